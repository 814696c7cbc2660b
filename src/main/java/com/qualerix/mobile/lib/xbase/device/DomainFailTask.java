/*
 * A Runnable that DefaultSkillByDomainCallback queues when the default-skill lookup fails; it
 * passes the error code and message unchanged to the parent's by-domain callback.
 */
package com.qualerix.mobile.lib.xbase.device;

final class DomainFailTask implements Runnable {

    final DefaultSkillByDomainCallback parent;
    final String errorCode;
    final String errorMsg;

    DomainFailTask(DefaultSkillByDomainCallback parent, String errorCode, String errorMsg) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void run() {
        parent.callback.onGetDefaultSkillByDomainFailed(errorCode, errorMsg);
    }
}

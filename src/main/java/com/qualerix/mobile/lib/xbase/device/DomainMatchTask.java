/*
 * A Runnable that DefaultSkillByDomainCallback queues once per domain entry. It compares the
 * entry's domain ID with the requested one and reports that entry to the parent's callback, either
 * as a success or as a "-1" failure.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.skill.DomainBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;

final class DomainMatchTask implements Runnable {

    final DefaultSkillByDomainCallback parent;
    final DomainBean domain;
    final DomainInfoBean domainInfo;

    DomainMatchTask(DefaultSkillByDomainCallback parent, DomainBean domain, DomainInfoBean domainInfo) {
        this.parent = parent;
        this.domain = domain;
        this.domainInfo = domainInfo;
    }

    @Override
    public final void run() {
        // equals is called on the requested ID, so a null domain ID in the entry simply does not
        // match.
        if (parent.domainId.equals(domain.getDomainId())) {
            parent.callback.onGetDefaultSkillByDomainSuccess(domainInfo);
        } else {
            parent.callback.onGetDefaultSkillByDomainFailed("-1", "not found domainInfo");
        }

    }
}

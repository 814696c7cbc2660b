/*
 * Bridges MediaPositionHelper's queue-finished signal to MediaEventHelper, which resumes its
 * position task once the seek queue has drained.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

final class MediaEventQueueFinishCallback implements MediaPositionHelper.TaskQueueFinishCallback {
    final MediaEventHelper eventHelper;

    MediaEventQueueFinishCallback(MediaEventHelper helper) {
        eventHelper = helper;
    }

    @Override
    public final void queueFinish() {
        eventHelper.resumePositionTask();
    }
}

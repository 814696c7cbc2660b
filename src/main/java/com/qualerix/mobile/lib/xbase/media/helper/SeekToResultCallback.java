/*
 * Resumes MediaPositionHelper's seek queue after each seek reply. A success first records the
 * returned offset on the current item, while a failure only logs. Either way, processSeekToQueue
 * sends the next queued seek or reports the queue finished.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;

final class SeekToResultCallback implements ISeekToCallback {

    final MediaPositionHelper helper;

    SeekToResultCallback(MediaPositionHelper helper) {
        this.helper = helper;
    }

    public final void onSucceed(MediaSeekToData data) {

        Logger.d((new StringBuilder("executeSeekTo success data =")).append(data.toString()).toString());
        // Recording the offset first means the next queued seek starts from the position the
        // player reported.
        MediaEventHelper.getInstance().updateCurrentItemOffset(data.getOffset());
        helper.processSeekToQueue();
    }

    public final void onFailed(String errorCode, String errorMsg) {

        Logger.e((new StringBuilder("errorCode=")).append(errorCode).append(" ;errorMsg=").append(errorMsg).toString());
        helper.processSeekToQueue();
    }
}

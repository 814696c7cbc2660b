package com.qualerix.mobile.lib.xbase.media.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the helper's current task on the main thread for each position tick.
 */
final class PositionTickHandler extends Handler {

    final MediaPositionHelper helper;

    PositionTickHandler(MediaPositionHelper helper, Looper looper) {
        super(looper);
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MediaPositionHelper.MSG_POSITION_TICK && helper.task != null) {
            helper.task.run();
        }
    }
}

/*
 * Runs on the scheduler thread and hands each tick to the main thread by sending message 1 on the
 * helper's tick handler.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

/**
 * 每次执行时向主线程Handler发送一次进度tick消息
 */
final class PositionTickTask implements Runnable {

    final MediaPositionHelper helper;

    PositionTickTask(MediaPositionHelper helper) {
        this.helper = helper;
    }

    public final void run() {
        helper.tickHandler.sendEmptyMessage(1);
    }

}

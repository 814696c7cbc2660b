/*
 * Reports a successful publish on the main thread; PublishActionListener posts it only when the
 * task's callback is non-null.
 */
package com.qualerix.mobile.lib.xbase.channel;

/**
 * MQTT 消息发布成功
 */
final class PublishSuccessTask implements Runnable {

    final PublishActionListener listener;

    PublishSuccessTask(PublishActionListener listener) {
        this.listener = listener;

    }

    @Override
    public final void run() {

        listener.task.callback.onSucceed();
    }


}

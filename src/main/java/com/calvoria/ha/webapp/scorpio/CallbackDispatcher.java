/*
 * Posted to the main thread's handler to deliver a built result to a callback off the caller's
 * thread. Any exception the callback throws is swallowed, so it never reaches the handler loop.
 */
package com.calvoria.ha.webapp.scorpio;

import org.json.JSONObject;

final class CallbackDispatcher implements Runnable {
    final LSNCallback callback;
    final int code;
    final String message;
    final JSONObject data;

    CallbackDispatcher(LSNCallback callback, int code, String message, JSONObject data) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            callback.onFinish(LSNStub.buildResult(code, message, data));
        } catch (Exception e1) {

        }
    }
}

/*
 * Binds one Handler to the main Looper. post queues the runnable behind the main thread's pending
 * work, even when it is called from the main thread.
 */
package com.qualerix.mobile.lib.base.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public final class ThreadDispatcher {

    private static final ThreadDispatcher instance = new ThreadDispatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ThreadDispatcher() {
    }

    public static ThreadDispatcher getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}

/*
 * Runs background work on a shared pool of five threads built by NamedThreadFactory, with up to
 * 100 tasks waiting in a bounded queue. Idle threads, core ones included, end after ten seconds,
 * so the pool can shrink to none.
 */
package com.calvoria.ha.webapp.scorpio.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncTaskExecutor {

    /**
     * 用于处理后台任务的线程池
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            5,
            5,
            10L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(100),
            new NamedThreadFactory());

    static {
        // Without this, the five core threads would stay alive forever, and the 10-second
        // keep-alive would apply to no thread at all.
        executor.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable runnable) {
        // If all five threads are busy and 100 tasks already wait, the default abort policy throws
        // RejectedExecutionException to the caller.
        executor.execute(runnable);
    }

    private static void postToMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Posting always defers the runnable to a later main-looper turn, even when the caller is
        // already on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static void shutdownExecutor() {
        if (executor == null) {
            return;
        }

        // The guard skips a second shutdown once one has begun; tasks already queued still run to
        // completion.
        if (!executor.isShutdown() && !executor.isTerminating()) {
            executor.shutdown();
        }
    }
}

/*
 * Thread factory that names each new thread "Task:" plus a counter starting at 1, giving Task:1,
 * Task:2 and so on.
 */
package com.qualerix.mobile.lib.base.thread;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class SecondaryTaskThreadFactory implements ThreadFactory {
    final TaskExecutor executor;

    /**
     * Atomic so that concurrent newThread calls still receive distinct numbers.
     */
    private final AtomicInteger threadNumber;

    SecondaryTaskThreadFactory(TaskExecutor executor) {
        this.executor = executor;
        threadNumber = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        return new Thread(
                runnable,
                "Task:" + threadNumber.getAndIncrement()
        );
    }
}

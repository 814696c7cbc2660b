/*
 * Creates plain threads named "Task:N", where N counts up from 1 separately in each factory
 * instance.
 */
package com.qualerix.mobile.lib.base.thread;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
    final TaskExecutor executor;

    private final AtomicInteger threadNumber;

    TaskThreadFactory(TaskExecutor executor) {
        this.executor = executor;
        threadNumber = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        // getAndIncrement returns the current value and then adds one, so concurrent callers never
        // share a number.
        return new Thread(
                runnable,
                "Task:" + threadNumber.getAndIncrement()
        );
    }
}

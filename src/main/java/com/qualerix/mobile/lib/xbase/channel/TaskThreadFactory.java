/*
 * Thread factory for the general task executor. Each thread is named "Task:" plus a counter that
 * starts at 1 per factory, and initTaskExecutor makes a new factory each time, so a recreated
 * executor restarts at 1.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
    final ChannelScheduler scheduler;

    private final AtomicInteger threadCount = new AtomicInteger(1);

    TaskThreadFactory(ChannelScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        return new Thread(runnable, "Task:" + threadCount.getAndIncrement());
    }
}

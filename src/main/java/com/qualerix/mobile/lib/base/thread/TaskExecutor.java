package com.qualerix.mobile.lib.base.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background work on a pool of "Task:n" threads, delayed work on a second pool, and main-thread
 * work through the {@link ThreadDispatcher}.
 */
public final class TaskExecutor {

    private static final TaskExecutor instance = new TaskExecutor();

    private final ExecutorService executor = Executors.newCachedThreadPool(new TaskThreadFactory(this));
    private final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1, new SecondaryTaskThreadFactory(this));

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public void post(Runnable runnable) {
        ThreadDispatcher.getInstance().post(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        post(runnable);
    }

    /**
     * Runs the callable on the pool; the returned Future is a FutureTask.
     */
    public <T> Future<T> submit(Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        executor.execute(task);
        return task;
    }

    /**
     * Runs the task once after the delay, unless it is cancelled first.
     */
    public Future<?> schedule(Runnable runnable, long delay, TimeUnit unit) {
        return scheduler.schedule(runnable, delay, unit);
    }

    public void cancel(Future<?> future) {
        if (future != null) {
            future.cancel(false);
        }
    }
}

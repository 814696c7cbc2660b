package com.qualerix.mobile.lib.base.thread;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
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
    private final Set<Future<?>> scheduled = ConcurrentHashMap.newKeySet();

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
    public Future<?> schedule(final Runnable runnable, long delay, TimeUnit unit) {
        final ScheduledFuture<?>[] future = new ScheduledFuture<?>[1];
        synchronized (future) {
            future[0] = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (future) {
                        scheduled.remove(future[0]);
                    }
                    runnable.run();
                }
            }, delay, unit);
            scheduled.add(future[0]);
        }
        return future[0];
    }

    public void cancel(Future<?> future) {
        if (future != null) {
            future.cancel(false);
            scheduled.remove(future);
        }
    }

    /**
     * Cancels every scheduled task that has not run yet.
     */
    public void cancelAll() {
        for (Future<?> future : scheduled) {
            cancel(future);
        }
    }

    /**
     * Stops the scheduled work. The pools stay up, as the whole process shares them.
     */
    public void shutdown() {
        cancelAll();
    }
}

/*
 * Checks the shared TaskExecutor from getInstance: submit runs a callable on one of its worker
 * threads and returns a FutureTask, and a cancelled scheduled task never fires while work
 * scheduled later still does. Both tests share that one instance.
 */
package com.qualerix.mobile.lib.base.thread;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskExecutorTest {

    private final TaskExecutor executor = TaskExecutor.getInstance();

    @Test
    public void submitRunsOnTaskThreadAsFutureTask() throws Exception {
        Future<String> future = executor.submit(new Callable<String>() {
            @Override
            public String call() {
                return Thread.currentThread().getName();
            }
        });
        // HttpRequest casts this to FutureTask.
        assertTrue(future instanceof FutureTask);
        // Worker threads carry the Task: prefix; the five-second bound keeps a stuck executor from
        // hanging the test.
        assertTrue(future.get(5, TimeUnit.SECONDS).startsWith("Task:"));
    }

    @Test
    public void cancelledTimeoutsNeverRun() throws Exception {
        final AtomicBoolean ran = new AtomicBoolean();
        Runnable mark = new Runnable() {
            @Override
            public void run() {
                ran.set(true);
            }
        };
        // Cancelled well before its 200 ms delay runs out.
        executor.cancel(executor.schedule(mark, 200, TimeUnit.MILLISECONDS));

        final CountDownLatch later = new CountDownLatch(1);
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                later.countDown();
            }
        }, 500, TimeUnit.MILLISECONDS);
        // The executor still runs work scheduled after a cancel.
        assertTrue(later.await(5, TimeUnit.SECONDS));
        // The 500 ms task has already run, so the 200 ms delay has passed too, and false here
        // means the cancelled task was dropped.
        assertFalse(ran.get());
    }
}

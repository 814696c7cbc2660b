/*
 * Lazily created singleton that owns two separate single-thread scheduled executors: one for
 * reconnect attempts and one for other delayed tasks. Each schedule call builds its executor again
 * if it is missing or shut down. Each stop call shuts it down at once and drops it, so schedule
 * and stop can alternate any number of times.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 调度器,用来实现各功能模块的定时任务执行
 */
public final class ChannelScheduler {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static ChannelScheduler instance;

    private ScheduledExecutorService reconnectExecutor;
    private ScheduledExecutorService taskExecutor;

    public static ChannelScheduler getInstance() {
        if (instance == null) {
            // The lock is the TaskExecutor class object, not this class, so any other code that
            // locks on it contends with this first creation.
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new ChannelScheduler();
                }
            }
        }
        return instance;
    }

    private ChannelScheduler() {
    }

    /********************* 执行重连任务 ********************/
    void scheduleReconnect(@NonNull Runnable command, TimeUnit unit) {
        Logger.d("Start to run ScheduleTask.");
        if (reconnectExecutor == null || reconnectExecutor.isShutdown()) {
            initReconnectExecutor();
        }
        // The delay is fixed at 5 in the caller's unit; for example, TimeUnit.SECONDS gives a
        // five-second wait.
        reconnectExecutor.schedule(command, 5, unit);
    }

    void stopReconnect() {
        if (reconnectExecutor != null && !reconnectExecutor.isShutdown()) {
            // shutdownNow cancels queued tasks and interrupts a running one. Nulling the field
            // makes the next scheduleReconnect create a fresh executor.
            reconnectExecutor.shutdownNow();
            reconnectExecutor = null;
        }
    }

    private void initReconnectExecutor() {
        Logger.d("Start to init reconnect Scheduled Executor.");
        reconnectExecutor = Executors.newSingleThreadScheduledExecutor(new ReconnectThreadFactory(this));
    }

    /********************* 其它任务 ********************/

    /**
     * 执行定时任务
     *
     * @param command 任务内容
     * @param unit    时间单位
     */
    void scheduleTask(@NonNull Runnable command, TimeUnit unit) {
        Logger.d("Start to run ScheduleTask.");
        if (taskExecutor == null || taskExecutor.isShutdown()) {
            initTaskExecutor();
        }
        // The delay is fixed at 30 in the caller's unit.
        taskExecutor.schedule(command, 30, unit);
    }

    void stopTask() {
        if (taskExecutor != null && !taskExecutor.isShutdown()) {
            taskExecutor.shutdownNow();
            taskExecutor = null;
        }
    }

    private void initTaskExecutor() {
        Logger.d("Start to init Scheduled Executor.");
        taskExecutor = Executors.newSingleThreadScheduledExecutor(new TaskThreadFactory(this));
    }
}

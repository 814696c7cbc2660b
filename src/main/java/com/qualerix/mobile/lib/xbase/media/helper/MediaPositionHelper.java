/*
 * Drives two parts of playback position: a once-per-second tick and a serial queue of 15-step seek
 * commands. startTask replaces any running scheduler with one that runs PositionTickTask every
 * second, and each run posts a message to a main-looper Handler. Seek commands are queued and sent
 * one at a time through MediaControl. SeekToResultCallback resumes the queue after each reply, and
 * when the queue drains the finish callback is told. The executing flag stays set while a seek is
 * in flight, so new entries wait instead of starting a second loop.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;
import com.qualerix.mobile.lib.xbase.media.control.MediaControl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 媒体播放位置管理类
 */
public final class MediaPositionHelper {

    /**
     * PositionTickTask sends the literal 1, so this value and that literal must stay equal.
     */
    public static final int MSG_POSITION_TICK = 1;
    Runnable task;
    private ScheduledExecutorService executor;

    private TaskQueueFinishCallback finishCallback;
    /**
     * 快进快退任务队列
     */
    private LinkedList<String> seekToQueue = new LinkedList<>();
    /**
     * Set on the first dequeue and cleared only when the queue drains, so it stays true while a
     * seek reply is awaited.
     */
    private boolean executing;
    private ISeekToCallback seekToCallback = new SeekToResultCallback(this);
    Handler tickHandler = new PositionTickHandler(this, Looper.getMainLooper());

    public void setFinishCallback(TaskQueueFinishCallback callback) {
        finishCallback = callback;
    }

    private void notifyQueueFinish() {
        if (finishCallback != null) {
            finishCallback.queueFinish();
        }
    }

    /**
     * Any earlier scheduler is stopped with shutdownNow first, so repeated calls leave a single
     * tick stream. The first tick fires after 1000 ms and then every 1000 ms.
     */
    public void startTask(Runnable task) {

        Logger.d("startTask is called ");
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        this.task = task;
        this.executor.scheduleAtFixedRate(new PositionTickTask(this), 1000, 1000,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Calling this with no task running only logs.
     */
    public void stopTask() {

        if (executor == null) {
            Logger.e("mExecuteTaskService is null do nothing");
            return;
        }
        executor.shutdownNow();
        executor = null;
    }

    /**
     * Empty commands are dropped. If no seek is in flight, the loop runs at once on the caller's
     * thread; otherwise the command waits for SeekToResultCallback to resume the queue.
     */
    public void enqueueSeekTo(@SeekToType String seekToTask) {
        if (TextUtils.isEmpty(seekToTask)) {
            Logger.e("handlerSeekToTask seekToType is empty");
            return;
        }
        seekToQueue.offer(seekToTask);
        if (!executing) {
            processSeekToQueue();
        }
    }

    /**
     * 循环执行队列直到该队列全部被清空
     */
    void processSeekToQueue() {

        // Each pass polls one command. For example, offset 100 and duration 300 with FF_15 give
        // 115, which is sent, and the method returns with executing still true. Offset 10 with
        // RW_15 gives -5, which is skipped, and the next entry is tried.
        while (!isSeekToQueueEmpty()) {

            executing = true;
            String seekToTask = seekToQueue.poll();
            if (TextUtils.isEmpty(seekToTask)) {
                Logger.e("dequeue is called  seekToTask is empty so continue");
                continue;
            }
            Logger.d("dequeue task is =" + seekToTask);
            int offset = MediaEventHelper.getInstance().getCurrentOffset();
            int duration = MediaEventHelper.getInstance().getCurrentDuration();
            int target = -1;
            switch (seekToTask) {
                case SeekToType.FF_15:
                    target = offset + 15;
                    break;

                case SeekToType.RW_15:
                    target = offset - 15;
                    break;
                default:
                    break;
            }

            // An unknown command leaves target at -1, so it is skipped like a target below 0 or
            // past the duration.
            if (target < 0 || duration < 0 || target > duration) {
                Logger.e("executeSeekTo target offset or duration illegal");
            } else {
                Logger.d("executeSeekTo targetOffset=" + target + " ;duration=" + duration);
                MediaManager.getInstance();
                MediaControl.seekTo(target, duration, seekToCallback);
                return;
            }
        }
        //到这就是当前队列为空
        executing = false;
        // Reached only when nothing valid remains: executing is cleared and the finish callback
        // fires.
        Logger.d("dequeue but queue is empty finish all seekTo task");
        if (finishCallback != null) {
            finishCallback.queueFinish();
        }
    }


    private void executeSeekTo(@SeekToType String seekToTask) {

        int offset = MediaEventHelper.getInstance().getCurrentOffset();
        int duration = MediaEventHelper.getInstance().getCurrentDuration();
        int target = -1;
        switch (seekToTask) {
            case SeekToType.FF_15:
                target = offset + 15;
                break;

            case SeekToType.RW_15:
                target = offset - 15;
                break;
            default:
                break;
        }

        if (target < 0 || duration < 0 || target > duration) {
            Logger.e("executeSeekTo target offset or duration illegal");
            processSeekToQueue();
        } else {
            Logger.d("executeSeekTo targetOffset=" + target + " ;duration=" + duration);
            MediaManager.getInstance();
            MediaControl.seekTo(target, duration, seekToCallback);
        }
    }


    private boolean isSeekToQueueEmpty() {
        // A null queue also counts as empty.
        return seekToQueue == null || seekToQueue.isEmpty();
    }

    /**
     * Source-only annotation that lets lint limit seek parameters to these two strings.
     */
    @StringDef({SeekToType.FF_15, SeekToType.RW_15})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeekToType {
        String FF_15 = "ff_15";
        String RW_15 = "fw_15";
    }

    public interface TaskQueueFinishCallback {
        void queueFinish();
    }
}

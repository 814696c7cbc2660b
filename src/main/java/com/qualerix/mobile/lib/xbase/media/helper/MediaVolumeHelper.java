/*
 * Keeps a cached (current, total) media volume for the current device and turns volume-key presses
 * into absolute setVolume commands, sent one at a time. A press is queued as a Boolean, true for
 * down. When nothing is in flight, executeVolumeTask polls presses, skips those that cannot change
 * the volume and sends the first useful target. The device's EventVolumeChange reply updates the
 * cache and resumes the queue, so each step starts from the last reported volume. Device-change,
 * status and channel-connect events reset the cache or ask the device for its volume.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.VolumeTemplate;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelConnect;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceChange;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceStatus;
import com.qualerix.mobile.lib.entity.event.device.EventVolumeChange;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.device.DeviceController;
import com.qualerix.mobile.lib.xbase.util.ChannelMsgUtil;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 媒体音量加减管理 按键任务通过队列依次执行
 */
public class MediaVolumeHelper {

    /**
     * Each press moves the volume by 5 on the device's scale, e.g. 10 becomes 15 for up and 5 for
     * down.
     */
    private static final int VOLUME_STEP = 5;
    private static final int MAX_VOLUME_TASKS = 30;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MediaVolumeHelper instance;
    /**
     * Pending presses in arrival order: true means down, false means up.
     */
    private LinkedList<Boolean> keyQueue;
    /**
     * first 当前音量 second 总音量
     */
    private AtomicReference<Pair<Integer, Integer>> volumePair = new AtomicReference<>(Pair.create(0, 15));
    /**
     * True while a setVolume reply is awaited, which stops submitVolumeTask from starting the loop
     * again. It is cleared when the loop finds the queue empty, or by initQueue.
     */
    private boolean queueRunning;

    /**
     * Registers with the default EventBus, so the singleton receives the subscribed events below
     * from creation on.
     */
    private MediaVolumeHelper() {
        EventBus.getDefault().register(this);
        keyQueue = new LinkedList<>();
    }

    public static MediaVolumeHelper getInstance() {
        if (instance == null) {
            synchronized (MediaVolumeHelper.class) {
                if (instance == null) {
                    instance = new MediaVolumeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * With no cached pair it asks the device for its volume and returns null, so the caller must
     * wait for onVolumeChange.
     */
    private Pair<Integer, Integer> getVolumePair() {
        Pair<Integer, Integer> pair = volumePair.get();
        if (volumePair == null || pair == null) {
            DeviceManager.getTtsCache();
            DeviceController.getVolume();
            return null;
        }

        return pair;
    }

    private void updateVolume(int currentVolume, int totalVolume) {

        Logger.d("updateQualerixVolume currentVolume=" + currentVolume + " totalVolume=" + totalVolume);
        volumePair.set(Pair.create(currentVolume, totalVolume));
    }

    /**
     * Drops pending presses and clears the running flag, so presses made for one device are not
     * applied to the next.
     */
    private void initQueue() {
        Logger.d("initQueue is called ");
        if (!CollectionUtils.isEmpty(keyQueue)) {
            keyQueue.clear();
        }
        queueRunning = false;
    }

    /**
     * 是否队列空
     *
     * @return true 空队列 false 非空队列
     */
    private boolean isKeyQueueEmpty() {
        return keyQueue == null || keyQueue.isEmpty();
    }

    /**
     * 依次取出队列中的音量任务 跳过无效任务 发送第一个有效任务后返回
     * 队列为空时标记队列结束
     */
    private void executeVolumeTask() {

        // Examples: cache (3, 15) with down gives -2, clamped to 0 and sent. (0, 15) with down is
        // skipped. (13, 15) with up gives 18, clamped to 15. (15, 15) with up is skipped. A
        // missing or offline device returns at once, leaving queueRunning true and the press still
        // queued.
        while (!isKeyQueueEmpty()) {

            queueRunning = true;
            final RKDevice currentDevice = DeviceManager.getInstance().getCurrentDevice();
            if (currentDevice == null) {
                Logger.d("currentDevice is offline can not enqueue volume task");
                return;
            }
            if (!currentDevice.isOnline()) {
                Logger.d("currentDevice is offline can not enqueue volume task");
                return;
            }
            //pop 之后size 减1
            Boolean isDown = keyQueue.poll();
            String isDownStr = isDown ? "Down" : "Up";
            Pair<Integer, Integer> volumePair = this.volumePair.get();
            int qualerixHopeVolume;
            int qualerixCuurentVolum;
            qualerixCuurentVolum = volumePair.first;
            // The target comes from the cached pair, which onVolumeChange refreshes before it
            // resumes the loop.
            qualerixHopeVolume = isDown ? qualerixCuurentVolum - VOLUME_STEP : qualerixCuurentVolum + VOLUME_STEP;
            Logger.d("volume key isDown=" + isDownStr + " qualerixHopeVolume ----->" + qualerixHopeVolume);
            if (qualerixHopeVolume < 0) {
                //当前音量为0说明Rokid本身音量已为0 此任务无效continue
                if (qualerixCuurentVolum == 0) {
                    Logger.w("setVolume qualerixHopeVolume <0 qualerixVolumeCopy==0 is the invalid task so continue dequeue");
                    continue;
                }
                qualerixHopeVolume = 0;
            }
            if (qualerixHopeVolume > volumePair.second) {
                if (qualerixCuurentVolum == volumePair.second) {
                    Logger.w("setVolume qualerixCuurentVolum=" + qualerixCuurentVolum + " qualerixHopeVolume=" + qualerixHopeVolume);
                    continue;
                }
                qualerixHopeVolume = volumePair.second;
            }
            //发送此任务 正在处理该任务
            DeviceManager.getTtsCache();
            // Returns with queueRunning still true; the device's volume reply calls
            // executeVolumeTask again.
            DeviceController.setVolume(qualerixHopeVolume);
            return;
        }
        //到了这说明队列任务全部执行完标记队列结束任务
        Logger.d("RKMediaVolumeHelper execute is called  queue task has been finish");
        queueRunning = false;
    }

    /**
     * Applies the same clamping to a single press. A press that cannot change the volume hands
     * control to the queue loop instead of sending anything.
     */
    private void adjustVolume(boolean isDown) {
        Pair<Integer, Integer> volumePair = this.volumePair.get();
        int qualerixHopeVolume;
        int qualerixCuurentVolum;
        qualerixCuurentVolum = volumePair.first;
        qualerixHopeVolume = isDown ? qualerixCuurentVolum - VOLUME_STEP : qualerixCuurentVolum + VOLUME_STEP;
        String isDownStr = isDown ? "Down" : "Up";
        Logger.d("volume key isDown=" + isDownStr + " qualerixHopeVolume ----->" + qualerixHopeVolume);
        if (qualerixHopeVolume < 0) {
            //当前音量为0说明Rokid本身音量已为0 此任务无效 继续执行队列
            if (qualerixCuurentVolum == 0) {
                Logger.w("setVolume qualerixHopeVolume <0 qualerixVolumeCopy==0 is the invalid task so continue dequeue");
                executeVolumeTask();
                return;
            }
            qualerixHopeVolume = 0;
        }
        if (qualerixHopeVolume > volumePair.second) {
            if (qualerixCuurentVolum == volumePair.second) {
                Logger.w("setVolume qualerixCuurentVolum=" + qualerixCuurentVolum + " qualerixHopeVolume=" + qualerixHopeVolume);
                executeVolumeTask();
                return;
            }
            qualerixHopeVolume = volumePair.second;
        }
        DeviceManager.getTtsCache();
        DeviceController.setVolume(qualerixHopeVolume);
    }

    /**
     * 提交音量任务 队列中超过30个任务时拒绝提交
     *
     * @param isDown false up true down
     */
    private void submitVolumeTask(boolean isDown) {

        // The size is checked before the offer, so the queue can hold 31 entries; a press made at
        // that size is dropped.
        Logger.d("submitVolumeTask volume Key Down=" + isDown);
        if (keyQueue.size() > MAX_VOLUME_TASKS) {
            Logger.e("Volume task have 30 task reject submit ");
            return;
        }
        keyQueue.offer(isDown);
        if (!queueRunning) {
            executeVolumeTask();
        }
    }

    /**
     * 当前设备切换后清空音量任务 重置音量并重新请求当前音量
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDeviceChange(EventCurrentDeviceChange event) {
        // Runs on a background thread. It clears pending presses, resets the cache to (0, 15) and
        // asks the new device for its real volume.
        Logger.d("RKMediaVolumeHelper received onDeviceChange ");
        initQueue();
        volumePair = new AtomicReference<>(Pair.create(0, 15));
        DeviceManager.getTtsCache();
        DeviceController.getVolume();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onCurrentDeviceStatus(@NonNull EventCurrentDeviceStatus event) {
        // Being sticky, it also receives the last posted status when registering. Only an online
        // status triggers a volume request.
        Logger.d("RKMediaVolumeHelper onCurrentDeviceStatus " +
                "event deviceId=" + event.getDeviceId() +
                " online=" + event.isOnline());
        if (event.isOnline()) {
            DeviceManager.getTtsCache();
            DeviceController.getVolume();
        }
        return;
    }

    /**
     * channel连接后 无论当前设备是否可用 都重新请求当前音量
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onRCConnected(EventChannelConnect event) {
        // Being sticky, a connect posted before this object registered still triggers the request.
        Logger.d("RKMediaVolumeHelper received EventChannelConnect");
        DeviceManager.getTtsCache();
        DeviceController.getVolume();
    }

    /**
     * 收到当前设备的音量变化后更新音量 并继续执行队列中的音量任务
     *
     * @param event 当前音量的变化
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onVolumeChange(EventVolumeChange event) {
        Logger.d("RKMediaVolumeHelper receiver the EventVolumeChange");
        // Volume reports from other devices are ignored so they cannot change the cache.
        if (!ChannelMsgUtil.isCurrentDeviceMsg(event.getFrom())) {
            Logger.e("RKMediaVolumeHelper received  volumeChange is not currentDevice ignore");
            return;
        }
        VolumeTemplate volumeTemplate = event.getVolumeTemplate();
        if (volumeTemplate == null) {
            Logger.e("RKMediaVolumeHelper received volumeTemplate is null ignore");
            return;
        }

        String qualerixCurrentVolume = volumeTemplate.getMediaCurrent();
        String qualerixMediaTotalVolume = volumeTemplate.getMediaTotal();
        Logger.d("RKMediaVolumeHelper receiver the EventVolumeChange " +
                "qualerixCurrentVolume=" + qualerixCurrentVolume +
                " qualerixMediaTotalVolume=" + qualerixMediaTotalVolume);
        int currentVolume = 0;
        int totalVolume = 0;
        // For example, "7" and "15" store (7, 15). If current fails to parse, total is never
        // parsed and (0, 0) is stored. If only total fails, "7" and "x" store (7, 0). The finally
        // block always updates the cache and resumes the queue.
        try {
            currentVolume = Integer.valueOf(qualerixCurrentVolume);
            totalVolume = Integer.valueOf(qualerixMediaTotalVolume);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            updateVolume(currentVolume, totalVolume);
            //如果当前音量任务不为空 说明当前音量已为实际操作音量
            executeVolumeTask();
        }
    }

}

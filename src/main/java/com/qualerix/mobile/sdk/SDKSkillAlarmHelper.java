/*
 * Adapts alarm operations between the SDK's SDKAlarm model and the AlarmContentBean used by
 * AlarmSkill. Add, delete and update convert the caller's alarm and send it through AlarmSkill,
 * and the caller's IChannelPublishCallback reports the outcome. Listing is asynchronous and
 * stateful: getList stores the callback, schedules a 15-second AlarmListTimeoutTask and requests
 * the list. The list later arrives as an EventAlarmBean on EventBus, where onAlarmEvent cancels
 * the timeout, converts each entry and answers the stored callback once.
 */
package com.qualerix.mobile.sdk;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MapUtils;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.entity.event.skill.EventAlarmBean;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.sdk.bean.SDKAlarm;
import com.qualerix.mobile.sdk.callback.SDKGetAlarmListCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;
import com.qualerix.mobile.skill.lib.AlarmSkill;
import com.qualerix.mobile.skill.lib.SkillManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SDKSkillAlarmHelper {
    /**
     * Seconds until AlarmListTimeoutTask is due after a list request.
     */
    private static final int TIMEOUT = 15;
    /**
     * The single pending list callback; null means no request is waiting, so alarm events are
     * ignored. Being package-private, it and the Future below are reachable from other classes in
     * this package.
     */
    SDKGetAlarmListCallback alarmListCallback;
    Future<?> alarmListTimeout;

    /**
     * Registers once per instance; without it onAlarmEvent never receives list results.
     */
    SDKSkillAlarmHelper() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void getList(@NonNull String deviceId, @NonNull final SDKGetAlarmListCallback callback) {
        SDKUTCenter.skillAlarmList(deviceId);
        // Only one request is tracked. A second getList before the event overwrites both the
        // callback and the timeout Future, and the next EventAlarmBean answers only the latest
        // caller.
        alarmListCallback = callback;
        // Scheduled before the request is sent, so even an immediate answer can cancel it.
        alarmListTimeout = TaskExecutor.getInstance().schedule(new AlarmListTimeoutTask(this), TIMEOUT, TimeUnit.SECONDS);
        SkillManager.getAlarmManager();
        AlarmSkill.requestAlarmList(deviceId);
    }

    @Subscribe
    public void onAlarmEvent(EventAlarmBean event) {
        // Default @Subscribe mode delivers on the posting thread. Events arriving with no request
        // waiting, or after the callback was cleared, are dropped.
        if (null == alarmListCallback) {
            return;
        }
        // Only this list's timeout is cancelled; other tasks on the shared TaskExecutor, such as
        // ping or remind list timeouts, keep running.
        TaskExecutor.getInstance().cancel(alarmListTimeout);

        // A null or empty alarm list yields an empty list rather than null. Null entries stay null
        // through alarmToSDKAlarm.
        List<SDKAlarm> sdkAlarmList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(event.getAlarmList())) {
            for (AlarmContentBean alarm : event.getAlarmList()) {
                sdkAlarmList.add(alarmToSDKAlarm(alarm));
            }
        }
        alarmListCallback.onSucceed(sdkAlarmList);
        // Cleared after answering, so a later alarm event is not delivered to this caller a second
        // time.
        alarmListCallback = null;
    }

    /**
     * 添加闹钟
     *
     * @param deviceId : 设备ID
     * @param alarm    : 闹钟
     * @param callback : 回调
     */
    public void add(@NonNull String deviceId, SDKAlarm alarm, IChannelPublishCallback callback) {
        // A null alarm fails before anything is reported to SDKUTCenter; the callback is optional.
        if (null == alarm) {
            Logger.e("The alarm is null.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }

        SDKUTCenter.skillAlarmAdd(deviceId, JsonUtils.toJson(alarm));
        SkillManager.getAlarmManager();
        // The repeat type travels both inside the converted bean and as a separate argument.
        AlarmSkill.addAlarmFromBean(deviceId, sdkAlarmToAlarm(alarm), alarm.getRepeatType(),
                callback);
    }

    /**
     * 删除闹钟
     *
     * @param deviceId : 设备ID
     * @param alarm    : 闹钟
     * @param callback : 回调
     */
    public void delete(@NonNull String deviceId, SDKAlarm alarm, IChannelPublishCallback callback) {
        if (null == alarm) {
            Logger.e("The alarm is null.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }
        SDKUTCenter.skillAlarmDelete(deviceId, JsonUtils.toJson(alarm));
        SkillManager.getAlarmManager();
        AlarmSkill.deleteAlarm(deviceId, sdkAlarmToAlarm(alarm), callback);
    }

    /**
     * 更新闹钟
     *
     * @param deviceId    : 设备ID
     * @param alarm       : 老的闹钟
     * @param newSDKAlarm : 新闹钟
     * @param callback    : 回调
     */
    public void update(@NonNull String deviceId, SDKAlarm alarm, SDKAlarm newSDKAlarm, IChannelPublishCallback
            callback) {
        if (null == alarm || newSDKAlarm == null) {
            Logger.e("The alarm is null.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }
        SDKUTCenter.skillAlarmUpdate(deviceId, JsonUtils.toJson(alarm), JsonUtils.toJson(newSDKAlarm));
        SkillManager.getAlarmManager();
        // The old alarm is converted whole to identify what to change. From the new alarm only
        // hour, minute, repeat type and ext are sent; its id, year, month, day and repeat text are
        // not used.
        AlarmSkill.updateAlarm(deviceId, sdkAlarmToAlarm(alarm), newSDKAlarm.getHour(),
                newSDKAlarm.getMinute(), newSDKAlarm.getRepeatType(), newSDKAlarm.getExt(), callback);
    }

    private SDKAlarm alarmToSDKAlarm(AlarmContentBean bean) {
        // Null input maps to null. The bean's date field becomes repeatText, and an empty ext is
        // replaced with a new HashMap.
        return null == bean ? null : SDKAlarm.builder()
                .id(bean.getId())
                .year(bean.getYear())
                .month(bean.getMonth())
                .day(bean.getDay())
                .hour(bean.getHour())
                .minute(bean.getMinute())
                .repeatType(bean.getRepeatType())
                .repeatText(bean.getDate())
                .ext(MapUtils.isNotEmpty(bean.getExt()) ? bean.getExt() : new HashMap<String, String>())
                .build();
    }

    /**
     * Inverse of alarmToSDKAlarm: repeatText goes back into date, and the repeat type is set
     * through setRepeatType after build rather than on the builder.
     */
    private AlarmContentBean sdkAlarmToAlarm(SDKAlarm sdkAlarm) {
        if (null == sdkAlarm) {
            return null;
        }
        AlarmContentBean bean = AlarmContentBean.builder()
                .id(sdkAlarm.getId())
                .year(sdkAlarm.getYear())
                .month(sdkAlarm.getMonth())
                .day(sdkAlarm.getDay())
                .hour(sdkAlarm.getHour())
                .minute(sdkAlarm.getMinute())
                .date(sdkAlarm.getRepeatText())
                .ext(MapUtils.isNotEmpty(sdkAlarm.getExt()) ? sdkAlarm.getExt() : new HashMap<String, String>())
                .build();
        bean.setRepeatType(sdkAlarm.getRepeatType());
        return bean;
    }
}

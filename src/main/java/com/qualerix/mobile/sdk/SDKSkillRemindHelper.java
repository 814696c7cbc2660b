/*
 * Adapts reminder listing and deletion between SDKRemind and the AlarmContentBean used by
 * RemindSkill, carrying the reminder's content text in both directions. getList keeps one pending
 * callback with a 15-second RemindListTimeoutTask and asks RemindSkill for the list. It also
 * passes RemindSkill a RemindListPublishCallback built from this helper and the caller's callback.
 * The list itself arrives as an EventRemindBean on EventBus, where onRemindEvent converts it and
 * answers the stored callback once.
 */
package com.qualerix.mobile.sdk;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.MapUtils;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.entity.event.skill.EventRemindBean;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.sdk.bean.SDKRemind;
import com.qualerix.mobile.sdk.callback.SDKGetRemindListCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;
import com.qualerix.mobile.skill.lib.RemindSkill;
import com.qualerix.mobile.skill.lib.SkillManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SDKSkillRemindHelper {
    private static final int TIMEOUT = 15;
    /**
     * Pending list callback; null means no request is waiting and reminder events are ignored. A
     * second getList replaces both it and the timeout Future before any answer arrives.
     */
    SDKGetRemindListCallback remindListCallback;
    Future<?> remindListTimeout;

    /**
     * Registers once so that onRemindEvent receives list results.
     */
    SDKSkillRemindHelper() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void getList(@NonNull String deviceId, @NonNull final SDKGetRemindListCallback callback) {
        SDKUTCenter.skillRemindList(deviceId);
        remindListCallback = callback;
        // The callback is stored and the timeout scheduled before the request goes out, so an
        // immediate event still finds both.
        remindListTimeout = TaskExecutor.getInstance().schedule(new RemindListTimeoutTask(this), TIMEOUT, TimeUnit.SECONDS);
        SkillManager.getRemindManager();
        // Besides the event path, the publish itself reports through RemindListPublishCallback,
        // which holds this helper and the same caller callback.
        RemindSkill.requestRemindList(deviceId, new RemindListPublishCallback(this, callback));
    }

    @Subscribe
    public void onRemindEvent(EventRemindBean event) {
        if (null == remindListCallback) {
            return;
        }
        // Only this list's timeout is cancelled, not the alarm or ping timeouts on the shared
        // executor.
        TaskExecutor.getInstance().cancel(remindListTimeout);

        // A null or empty list gives an empty list; the callback is then cleared, so each request
        // is answered only once.
        List<SDKRemind> sdkRemindList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(event.getRemindList())) {
            for (AlarmContentBean remind : event.getRemindList()) {
                sdkRemindList.add(remindToSDKRemind(remind));
            }
        }
        remindListCallback.onSucceed(sdkRemindList);
        remindListCallback = null;
    }

    public void delete(@NonNull String deviceId, SDKRemind remind, IChannelPublishCallback callback) {
        // A null reminder fails without logging and without a report to SDKUTCenter.
        if (null == remind) {
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }
        SDKUTCenter.skillRemindDelete(deviceId, JsonUtils.toJson(remind));
        SkillManager.getRemindManager();
        RemindSkill.deleteRemind(deviceId, sdkRemindToRemind(remind), callback);
    }

    private SDKRemind remindToSDKRemind(AlarmContentBean bean) {
        // Same mapping as for alarms plus the content field: date becomes repeatText, and an empty
        // ext becomes a new HashMap.
        return null == bean ? null : SDKRemind.builder()
                .id(bean.getId())
                .year(bean.getYear())
                .month(bean.getMonth())
                .day(bean.getDay())
                .hour(bean.getHour())
                .minute(bean.getMinute())
                .repeatType(bean.getRepeatType())
                .repeatText(bean.getDate())
                .content(bean.getContent())
                .ext(MapUtils.isNotEmpty(bean.getExt()) ? bean.getExt() : new HashMap<String, String>())
                .build();
    }

    /**
     * Reverse mapping, content included; the repeat type is set after build through setRepeatType.
     */
    private AlarmContentBean sdkRemindToRemind(SDKRemind sdkRemind) {
        if (null == sdkRemind) {
            return null;
        }
        AlarmContentBean bean = AlarmContentBean.builder()
                .id(sdkRemind.getId())
                .year(sdkRemind.getYear())
                .month(sdkRemind.getMonth())
                .day(sdkRemind.getDay())
                .hour(sdkRemind.getHour())
                .minute(sdkRemind.getMinute())
                .date(sdkRemind.getRepeatText())
                .content(sdkRemind.getContent())
                .ext(MapUtils.isNotEmpty(sdkRemind.getExt()) ? sdkRemind.getExt() : new HashMap<String, String>())
                .build();
        bean.setRepeatType(sdkRemind.getRepeatType());
        return bean;
    }
}

/*
 * Builds alarm commands for a device and sends them over the channel as "forward" messages from
 * the current account's user id to the given device id. Each command checks its inputs, fills an
 * NLP bean with the alarm domain, an intent and slot data, turns it into JSON and publishes it;
 * the list request forwards a service-request bean instead. Date and time slots are JSON strings
 * nested inside the serialized bean, so that part of the payload is encoded twice. The public
 * operations are static and keep no state between calls; the lazily created instance is only used
 * by the topic request.
 */
package com.qualerix.mobile.skill.lib;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.RequestBuilder;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.channel.NlpMsgBean;
import com.qualerix.mobile.lib.entity.bean.channel.ServiceRequestBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmAddSlots;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmDateTime;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmDeleteSlots;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmSelectThemeSlots;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmSpecificTime;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmTopicResult;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmUpdateSlots;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.skill.lib.callback.IGetAlarmTopicCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 描述：和闹钟技能相关的功能
 */
public class AlarmSkill {

    /**
     * Path appended to the app service base URL to fetch the alarm topic list.
     */
    private static final String topicPath = "/conf/alarm_topic";
    /**
     * Version sent in the service-request payload of requestAlarmList.
     */
    private static final String version = "1";
    private static final String alarmServiceName = "com.qualerix.alarm1.service.IGetAlarmsService";
    /**
     * volatile makes the instance written inside the lock visible to threads that read it on the
     * unlocked fast path.
     */
    private static volatile AlarmSkill instance = null;

    //Double-Check Pattern
    static AlarmSkill getInstance() {
        // The first null check skips locking once the instance exists; the second, made under the
        // class lock, keeps two racing threads from each creating one.
        if (instance == null) {
            synchronized (AlarmSkill.class) {
                if (instance == null) {
                    instance = new AlarmSkill();
                }
            }
        }
        return instance;
    }

    private AlarmSkill() {
    }

    /**
     * 高端机请求闹钟列表
     *
     * @param qualerixId 设备 Id
     */
    public static void requestAlarmList(String qualerixId) {
        Logger.i("requestAlarmList is called ");
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("requestAlarmList qualerixId is null !");
            return;
        }
        // There is no callback here: an empty id only logs and returns, and publishMessage
        // receives null, so the caller hears nothing about the outcome.
        String from = RKAccountManager.getInstance().getUserId();
        //payload内容
        ServiceRequestBean serviceRequestBean = ServiceRequestBean.builder()
            .serviceName(alarmServiceName)
            .version(version)
            .domain("com.qualerix.alarm1")
            .build();
        // Unlike the other commands, the content is the request bean itself rather than a JSON
        // string, and getInfos is set to the service domain.
        ForwardMessage<ServiceRequestBean> forwardBean = new ForwardMessage<>();
        forwardBean.setFrom(from);
        forwardBean.setTo(qualerixId);
        forwardBean.setContent(serviceRequestBean);
        forwardBean.setDomain("com.qualerix.alarm1.service");
        forwardBean.setGetInfos("com.qualerix.alarm1.service");
        ChannelManager.getInstance().publishMessage(qualerixId, "forward", forwardBean, null);
    }

    /**
     * 高端机闹钟删除功能
     *
     * @param qualerixId           设备 Id
     * @param alarmContentBean  {@link AlarmContentBean}
     * @param publishCallback   {@link IChannelPublishCallback} 用于请求结果回调
     */
    public static void deleteAlarm(String qualerixId, AlarmContentBean alarmContentBean,
                                   IChannelPublishCallback publishCallback) {
        // The bean is checked before the id, and each failure path calls onFailed only when a
        // callback was passed.
        if (alarmContentBean == null) {
            Logger.e("deleteAlarm alarmContentBean is null ");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("deleteAlarm qualerixId is null !");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        String from = RKAccountManager.getInstance().getUserId();
        // Cancel intent; the alarm is identified only by its date, time and repeat fields, copied
        // unchanged from the bean.
        NlpMsgBean.MessageBean.NlpBean<AlarmDeleteSlots> nlpBeanNlpMsg = new NlpMsgBean.MessageBean.NlpBean<>();
        nlpBeanNlpMsg.setDomain("com.qualerix.alarm1");
        nlpBeanNlpMsg.setIntent("_cancel_alarm");
        nlpBeanNlpMsg.setVersion("1.0");
        AlarmDeleteSlots slots = new AlarmDeleteSlots();
        AlarmDateTime alarmDateTime = new AlarmDateTime();
        alarmDateTime.setAbsYear(alarmContentBean.getYear());
        alarmDateTime.setAbsMonth(alarmContentBean.getMonth());
        alarmDateTime.setAbsDay(alarmContentBean.getDay());
        alarmDateTime.setAbsHour(alarmContentBean.getHour());
        alarmDateTime.setAbsMinute(alarmContentBean.getMinute());
        // The repeat rule is read with getRepeat here, while updateAlarm reads getRepeatType from
        // the same bean.
        alarmDateTime.setRepeatType(alarmContentBean.getRepeat());
        // The date-time is serialized before it goes into the slots, so the final content holds
        // one JSON string inside another.
        slots.setDateTime(JsonUtils.toJson(alarmDateTime));
        nlpBeanNlpMsg.setSlots(slots);
        String nlpmsgstring = JsonUtils.toJson(nlpBeanNlpMsg);
        ForwardMessage<String> forwardBean = new ForwardMessage<>();
        forwardBean.setFrom(from);
        forwardBean.setTo(qualerixId);
        forwardBean.setContent(nlpmsgstring);
        forwardBean.setDomain("com.qualerix.alarm1");
        ChannelManager.getInstance().publishMessage(qualerixId, "forward", forwardBean, publishCallback);
    }

    /**
     * 添加闹钟功能
     *
     * @param qualerixId           设备 Id
     * @param hour              小时 0-23
     * @param minute            分钟 0-59
     * @param repeatType        重复规则标识
     * @param publishCallback   {@link IChannelPublishCallback} 用于请求结果回调
     */
    @Deprecated
    private static void addAlarmAt(String qualerixId, int hour, int minute, String repeatType, IChannelPublishCallback publishCallback) {
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("addAlarm qualerixId is null !");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        String from = RKAccountManager.getInstance().getUserId();
        NlpMsgBean.MessageBean.NlpBean<AlarmAddSlots> nlpBeanNlpMsg = new NlpMsgBean.MessageBean.NlpBean<>();
        nlpBeanNlpMsg.setDomain("com.qualerix.alarm1");
        nlpBeanNlpMsg.setIntent("_setup_alarm");
        nlpBeanNlpMsg.setVersion("1.0");
        AlarmAddSlots alarmAddSlots = new AlarmAddSlots();
        //获取当前系统时间
        final Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // Reads today's date and the current time from the default calendar.
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is why it is stored below with one added.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);
        int minute_of_hour = calendar.get(Calendar.MINUTE);
        // A one-off alarm (empty repeatType) whose time is not later than now moves to the next
        // day: at 14:30, hour 9 and minute 0 give 540 <= 870, so day goes up by one. A null
        // repeatType fails the equals check and is never shifted.
        if ("".equals(repeatType) && hour * 60 + minute <= hour_of_day * 60 + minute_of_hour) {
            //时间不晚于当前时间则day+1
            Logger.w("time is illegal day auto ++");
            day++;
        }
        //设置传值内容
        AlarmDateTime alarmDateTime = new AlarmDateTime();
        alarmDateTime.setAbsYear(year);
        alarmDateTime.setAbsMonth(month + 1);
        alarmDateTime.setAbsDay(day);
        alarmDateTime.setAbsHour(hour);
        alarmDateTime.setAbsMinute(minute);
        alarmDateTime.setRepeatType(repeatType);
        // Hours 12 and above, or negative, are marked AFTERNOON and 0 to 11 MORNING, so 11:59 is
        // MORNING and 12:00 is AFTERNOON.
        if (hour < 0 || hour >= 12) {
            alarmDateTime.setDayZone("AFTERNOON");
        } else {
            alarmDateTime.setDayZone("MORNING");
        }
        String dateTime = JsonUtils.toJson(alarmDateTime);
        alarmAddSlots.setDateTime(dateTime);
        // The add slots carry the date-time JSON plus isPhone set to true.
        alarmAddSlots.setIsPhone(true);
        nlpBeanNlpMsg.setSlots(alarmAddSlots);
        String nlpmsgstring = JsonUtils.toJson(nlpBeanNlpMsg);
        ForwardMessage<String> forwardBean = new ForwardMessage<>();
        forwardBean.setFrom(from);
        forwardBean.setTo(qualerixId);
        forwardBean.setContent(nlpmsgstring);
        forwardBean.setDomain("com.qualerix.alarm1");
        ChannelManager.getInstance().publishMessage(qualerixId, "forward", forwardBean, publishCallback);
    }

    /**
     * 高端机添加闹钟功能
     *
     * @param qualerixId           设备 Id
     * @param alarmContentBean  {@link AlarmContentBean}
     * @param repeatType        重复规则标识
     * @param publishCallback   {@link IChannelPublishCallback} 用于请求结果回调
     */
    public static void addAlarmFromBean(String qualerixId, AlarmContentBean alarmContentBean, String repeatType, IChannelPublishCallback publishCallback) {
        // A null bean and an empty id share one failure path and one log message.
        if (TextUtils.isEmpty(qualerixId) || alarmContentBean == null) {
            Logger.e("addAlarm qualerixId is null !");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        String from = RKAccountManager.getInstance().getUserId();
        NlpMsgBean.MessageBean.NlpBean<AlarmAddSlots> nlpBeanNlpMsg = new NlpMsgBean.MessageBean.NlpBean<>();
        nlpBeanNlpMsg.setDomain("com.qualerix.alarm1");
        nlpBeanNlpMsg.setIntent("_setup_alarm");
        nlpBeanNlpMsg.setVersion("1.0");
        AlarmAddSlots alarmAddSlots = new AlarmAddSlots();
        //获取当前系统时间
        final Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        //设置传值内容
        AlarmDateTime alarmDateTime = new AlarmDateTime();
        // All date fields come from the bean as they are; unlike addAlarmAt, no one is added to
        // the month and a past time is not moved to the next day.
        alarmDateTime.setAbsYear(alarmContentBean.getYear());
        alarmDateTime.setAbsMonth(alarmContentBean.getMonth());
        alarmDateTime.setAbsDay(alarmContentBean.getDay());
        alarmDateTime.setAbsHour(alarmContentBean.getHour());
        alarmDateTime.setAbsMinute(alarmContentBean.getMinute());
        // The repeat rule comes from the parameter, not from the bean.
        alarmDateTime.setRepeatType(repeatType);
        // Same day-zone rule as addAlarmAt, applied to the bean's hour.
        if (alarmContentBean.getHour() < 0 || alarmContentBean.getHour() >= 12) {
            alarmDateTime.setDayZone("AFTERNOON");
        } else {
            alarmDateTime.setDayZone("MORNING");
        }
        // The bean's extension data travels inside the date-time JSON.
        alarmDateTime.setExt(alarmContentBean.getExt());
        String dateTime = JsonUtils.toJson(alarmDateTime);
        alarmAddSlots.setDateTime(dateTime);
        alarmAddSlots.setIsPhone(true);
        nlpBeanNlpMsg.setSlots(alarmAddSlots);
        String nlpmsgstring = JsonUtils.toJson(nlpBeanNlpMsg);
        ForwardMessage<String> forwardBean = new ForwardMessage<>();
        forwardBean.setFrom(from);
        forwardBean.setTo(qualerixId);
        forwardBean.setContent(nlpmsgstring);
        forwardBean.setDomain("com.qualerix.alarm1");
        ChannelManager.getInstance().publishMessage(qualerixId, "forward", forwardBean, publishCallback);
    }

    /**
     * 高端机修改闹钟功能
     *
     * @param qualerixId           设备 Id
     * @param alarmContentBean  {@link AlarmContentBean} 原闹钟相关数据
     * @param hour              小时 0-23
     * @param minute            分钟 0-59
     * @param repeatType        重复规则标识
     * @param ext               扩展字段
     * @param publishCallback   {@link IChannelPublishCallback} 用于请求结果回调
     */
    public static void updateAlarm(String qualerixId, AlarmContentBean alarmContentBean, int hour, int minute,
                                   String repeatType, Map<String, String> ext, IChannelPublishCallback publishCallback) {
        // The bean is checked before the id, and either failure calls onFailed when a callback was
        // passed.
        if (alarmContentBean == null) {
            Logger.e("alarmContentBean is null ");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("qualerixId is null !");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        String from = RKAccountManager.getInstance().getUserId();
        NlpMsgBean.MessageBean.NlpBean<AlarmUpdateSlots> nlpBeanNlpMsg = new NlpMsgBean.MessageBean.NlpBean<>();
        nlpBeanNlpMsg.setDomain("com.qualerix.alarm1");
        nlpBeanNlpMsg.setIntent("_update_alarm");
        nlpBeanNlpMsg.setVersion("1.0");
        //设置传值内容
        int hourOfDay = alarmContentBean.getHour();
        int minuteOfHour = alarmContentBean.getMinute();
        AlarmUpdateSlots alarmSlots = new AlarmUpdateSlots();
        AlarmDateTime alarmDateTime = new AlarmDateTime();
        alarmDateTime.setAbsYear(alarmContentBean.getYear());
        alarmDateTime.setAbsMonth(alarmContentBean.getMonth());
        alarmDateTime.setAbsDay(alarmContentBean.getDay());
        alarmDateTime.setAbsHour(hourOfDay);
        alarmDateTime.setAbsMinute(minuteOfHour);
        alarmDateTime.setRepeatType(alarmContentBean.getRepeatType());
        alarmDateTime.setExt(alarmContentBean.getExt());
        String dateTime = JsonUtils.toJson(alarmDateTime);
        alarmSlots.setDateTime(dateTime);
        AlarmSpecificTime alarmSpecificTime = new AlarmSpecificTime();
        // The new hour and minute are sent as plain strings, so 7 and 5 become "7" and "5", with
        // no range check or zero padding.
        alarmSpecificTime.setAbsHour(String.valueOf(hour));
        alarmSpecificTime.setAbsMinute(String.valueOf(minute));
        alarmSpecificTime.setRepeatType(repeatType);
        alarmSpecificTime.setExt(ext);
        String alarmSpecificTimeJson = JsonUtils.toJson(alarmSpecificTime);
        alarmSlots.setSpecificTime(alarmSpecificTimeJson);
        nlpBeanNlpMsg.setSlots(alarmSlots);
        String nlpmsgstring = JsonUtils.toJson(nlpBeanNlpMsg);
        ForwardMessage<String> forwardBean = new ForwardMessage<>();
        forwardBean.setFrom(from);
        forwardBean.setTo(qualerixId);
        forwardBean.setContent(nlpmsgstring);
        forwardBean.setDomain("com.qualerix.alarm1");
        ChannelManager.getInstance().publishMessage(qualerixId, "forward", forwardBean, publishCallback);
    }

    /**
     * Sends an asynchronous request to the app service base URL plus topicPath; the parsed
     * AlarmTopicResult or any failure goes to AlarmTopicCallback, which reports to the given
     * callback.
     */
    private void requestAlarmTopic(IGetAlarmTopicCallback getAlarmTopicCallback) {
        RequestBuilder requestBuilder = HttpRequest.request();
        ConfigAccess.getInstance();
        requestBuilder
            .url(EnvConfig.getAppServiceUrl() + topicPath)
            .build()
            .enqueue(AlarmTopicResult.class, new AlarmTopicCallback(this, getAlarmTopicCallback));
    }

    /**
     * 下发指令的方式选择主题
     *
     * @param topic             主题编号
     * @param publishCallback   {@link IChannelPublishCallback} 用于请求结果回调
     */
    private static void selectTheme(int topic, IChannelPublishCallback publishCallback) {
        // Unlike the other commands, the target is the current device from DeviceManager rather
        // than a passed id; a missing device or an empty device id reports onFailed.
        String from = RKAccountManager.getInstance().getUserId();
        RKDevice currentDevice = DeviceManager.getInstance().getCurrentDevice();
        if (currentDevice == null) {
            Logger.e("requestAlarmList currentDevice is null !");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        String qualerixId = currentDevice.getRokiId();
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("requestAlarmList qualerixId is null !");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        NlpMsgBean.MessageBean.NlpBean<AlarmSelectThemeSlots> nlpBeanNlpMsg = new NlpMsgBean.MessageBean.NlpBean<>();
        nlpBeanNlpMsg.setDomain("com.qualerix.alarm1");
        nlpBeanNlpMsg.setIntent("_select_theme");
        nlpBeanNlpMsg.setVersion("1.0");
        AlarmSelectThemeSlots alarmSelectThemeSlots = new AlarmSelectThemeSlots();
        // The topic number is sent as its decimal string, so 3 becomes "3".
        alarmSelectThemeSlots.setTopic(String.valueOf(topic));
        nlpBeanNlpMsg.setSlots(alarmSelectThemeSlots);
        String nlpmsgstring = JsonUtils.toJson(nlpBeanNlpMsg);
        ForwardMessage<String> forwardBean = new ForwardMessage<>();
        forwardBean.setFrom(from);
        forwardBean.setTo(qualerixId);
        forwardBean.setContent(nlpmsgstring);
        forwardBean.setDomain("com.qualerix.alarm1");
        ChannelManager.getInstance().publishMessage(qualerixId, "forward", forwardBean, publishCallback);
    }

}

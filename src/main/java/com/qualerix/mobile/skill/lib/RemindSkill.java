/*
 * Builds reminder commands and sends them over the channel as "forward" messages from the current
 * account's user id to a device id. requestRemindList forwards a service-request bean to the
 * reminder service domain, while deleteRemind sends a cancel intent whose slots name the reminder
 * by id, date, time, repeat rule and content, serialized to JSON. Both call onFailed on bad input
 * when a callback is given, and otherwise hand the callback to publishMessage. The operations are
 * static; the lazily created instance holds no state.
 */
package com.qualerix.mobile.skill.lib;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.channel.NlpMsgBean;
import com.qualerix.mobile.lib.entity.bean.channel.ServiceRequestBean;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmDateTime;
import com.qualerix.mobile.lib.entity.bean.skill.RemindDeleteSlots;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;

/**
 * 描述：RemindSkill结合Rokid Channel服务实现提醒的各种方法
 */
public class RemindSkill {

    /**
     * Version sent in the service-request payload.
     */
    private static final String version = "1";
    private static final String remindServiceName = "com.qualerix.alarm1.service.IGetRemindsService";
    /**
     * volatile makes the instance created under the lock visible to threads on the unlocked fast
     * path.
     */
    private static volatile RemindSkill instance = null;

    //Double-Check Pattern
    static RemindSkill getInstance() {
        // The second check under the class lock keeps two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (RemindSkill.class) {
               if (instance == null) {
                   instance = new RemindSkill();
               }
            }
        }
        return instance;
    }

    private RemindSkill() {
    }

    public static void requestRemindList(String qualerix_id, IChannelPublishCallback publishCallback) {

        Logger.i("requestRemindList is called ");
        // An empty id logs and calls onFailed if a callback was passed; otherwise the same
        // callback reaches publishMessage with the request.
        if (TextUtils.isEmpty(qualerix_id)) {
            Logger.e("requestRemindList qualerixId is null !");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        String from = RKAccountManager.getInstance().getUserId();
        //payload内容
        ServiceRequestBean serviceRequestBean = ServiceRequestBean.builder()
                .serviceName(remindServiceName)
                .version(version)
                .domain("com.qualerix.alarm1.remind.service")
                .build();
        // The content is the bean itself rather than a JSON string; domain and getInfos both name
        // the reminder service domain, while deleteRemind uses the alarm domain.
        ForwardMessage<ServiceRequestBean> forwardBean = new ForwardMessage<>();
        forwardBean.setFrom(from);
        forwardBean.setTo(qualerix_id);
        forwardBean.setContent(serviceRequestBean);
        forwardBean.setDomain("com.qualerix.alarm1.remind.service");
        forwardBean.setGetInfos("com.qualerix.alarm1.remind.service");
        ChannelManager.getInstance().publishMessage(qualerix_id, "forward", forwardBean, publishCallback);
    }

    /**
     * 删除指定日期和时间的提醒
     * @param qualerixId - 设备Id
     * @param contentBean - 指示某个提醒
     * @param publishCallback - 指示删除是否成功
     */
    public static void deleteRemind(String qualerixId, AlarmContentBean contentBean, IChannelPublishCallback publishCallback) {
        // The user id is read before validation, so the account manager is consulted even when the
        // call then fails.
        String from = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(qualerixId)) {
            Logger.e("deleteRemind qualerixId is null !");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        if (contentBean == null) {
            Logger.e("deleteRemind AlarmContentBean is null");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
            return;
        }
        // TODO nlpmsg check
        NlpMsgBean.MessageBean.NlpBean<RemindDeleteSlots> nlpBeanNlpMsg = new NlpMsgBean.MessageBean.NlpBean<>();
        nlpBeanNlpMsg.setDomain("com.qualerix.alarm1");
        nlpBeanNlpMsg.setIntent("_cancel_remind");
        nlpBeanNlpMsg.setVersion("1.0");
        RemindDeleteSlots slots = new RemindDeleteSlots();
        // The id is sent as a string through String.valueOf, next to the date-time JSON and the
        // reminder's content text.
        slots.setId(String.valueOf(contentBean.getId()));
        AlarmDateTime alarmDateTime = new AlarmDateTime();
        alarmDateTime.setAbsYear(contentBean.getYear());
        alarmDateTime.setAbsMonth(contentBean.getMonth());
        alarmDateTime.setAbsDay(contentBean.getDay());
        alarmDateTime.setAbsHour(contentBean.getHour());
        alarmDateTime.setAbsMinute(contentBean.getMinute());
        // The repeat rule comes from getRepeat on the bean.
        alarmDateTime.setRepeatType(contentBean.getRepeat());
        slots.setDateTime(JsonUtils.toJson(alarmDateTime));
        slots.setContent(contentBean.getContent());
        nlpBeanNlpMsg.setSlots(slots);
        String nlpmsgstring = JsonUtils.toJson(nlpBeanNlpMsg);
        ForwardMessage<String> forwardBean = new ForwardMessage<>();
        forwardBean.setFrom(from);
        forwardBean.setTo(qualerixId);
        forwardBean.setContent(nlpmsgstring);
        forwardBean.setDomain("com.qualerix.alarm1");
        ChannelManager.getInstance().publishMessage(qualerixId, "forward", forwardBean, publishCallback);
    }
}

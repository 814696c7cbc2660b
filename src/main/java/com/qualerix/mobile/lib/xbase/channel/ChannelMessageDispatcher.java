/*
 * Turns channel messages, apparently MQTT traffic judging by the log text, into EventBus posts.
 * Each message is chosen by its lowercased topic and sent to a handler. The handler reads the
 * text, often parsing it as JSON, and posts one or more typed events built from the source device
 * id and the receiving account id. For the topics event, card, forward, custom_config and
 * get_battery, an EventAdjustDevice is posted next, naming the source device. On every branch of
 * the switch, the original bean itself is posted last. The battery and voice-account handlers also
 * change shared state held by DeviceManager and RKAccountManager.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.AlarmForward;
import com.qualerix.mobile.lib.entity.bean.channel.CardMsgBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.bean.channel.EventMsgBean;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.channel.VolumeTemplate;
import com.qualerix.mobile.lib.entity.bean.device.BluetoothEventTemplate;
import com.qualerix.mobile.lib.entity.bean.device.DeviceBattery;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.StartSysUpgradeBean;
import com.qualerix.mobile.lib.entity.bean.device.VersionInfo;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCCustomVtWordBean;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmResponseBean;
import com.qualerix.mobile.lib.entity.event.account.EventVoiceAccount;
import com.qualerix.mobile.lib.entity.event.channel.EventAdjustDevice;
import com.qualerix.mobile.lib.entity.event.channel.EventDevicePong;
import com.qualerix.mobile.lib.entity.event.channel.EventLogin;
import com.qualerix.mobile.lib.entity.event.device.BatteryEvent;
import com.qualerix.mobile.lib.entity.event.device.BluetoothEvent;
import com.qualerix.mobile.lib.entity.event.device.EventCustomConfigChange;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceReset;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceStartSysUpgrade;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceSysUpdate;
import com.qualerix.mobile.lib.entity.event.device.EventVolumeChange;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.lib.entity.event.skill.EventAlarmBean;
import com.qualerix.mobile.lib.entity.event.skill.EventRemindBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息处理的类<br>
 * 用户 MQTT收到的消息的转发<br>
 */
final class ChannelMessageDispatcher {

    /**
     * The private constructor leaves the class as a holder of static routing methods only.
     */
    private ChannelMessageDispatcher() {
    }

    /**
     * The method is synchronized on the class. Messages arriving on several threads are dispatched
     * one at a time, so the events from one message are never interleaved with those of another.
     * This also serialises the battery cache updates made below.
     */
    synchronized static void dispatchMessage(ChannelMessageBean mMessageBean) {
        String msgTopic;
        // A null bean, an empty topic or text, or a missing source device drops the message here,
        // and nothing is posted at all. The handlers below rely on this guard and read getText()
        // without a further null check, apart from their own emptiness tests.
        if ((mMessageBean != null) && !TextUtils.isEmpty(mMessageBean.getTopic()) && !TextUtils.isEmpty(mMessageBean.getText())
                && mMessageBean.getSourceDevice() != null) {
            msgTopic = mMessageBean.getTopic();
            // The receive device is dereferenced here without a null check. A message lacking it
            // throws before any dispatch happens.
            Logger.d("HandleMessage topic: " + msgTopic + " ;From: " + mMessageBean.getSourceDevice().getDeviceId()
                    + " ;To: " + mMessageBean.getReviceDevice().getAccountId() + " ;Text: " + mMessageBean.getText());
        } else {
            Logger.w("The MQTT message is empty. so do noting.");
            return;
        }

        // The topic is lowercased before matching, so "Card", "CARD" and "card" all take the card
        // branch. Each handler runs before the raw bean is posted. For example, a topic of
        // "Forward" runs dispatchForward, then postDeviceAdjust, then the final post of the bean.
        switch (msgTopic.toLowerCase()) {
            case "version":
                postDevicePong(mMessageBean);
                break;
            case "login":
                postLoginEvent(mMessageBean);
                break;
            case "event":
                dispatchEvent(mMessageBean);
                postDeviceAdjust(mMessageBean);
                break;
            case "card":
                postCardMessage(mMessageBean);
                postDeviceAdjust(mMessageBean);
                break;
            case "forward":
                dispatchForward(mMessageBean);
                postDeviceAdjust(mMessageBean);
                break;
            case "reset_settings":
                postSysReset(mMessageBean);
                break;
            case "sys_update":
                postSysUpgrade(mMessageBean);
                break;
            case "sys_update_available":
                postSysUpdate(mMessageBean);
                break;
            case "custom_config":
                dispatchCustomConfig(mMessageBean);
                postDeviceAdjust(mMessageBean);
                break;
            case "get_battery":
                dispatchBattery(mMessageBean);
                postDeviceAdjust(mMessageBean);
                break;
            case "create_voice_account":
                dispatchVoiceAccount(mMessageBean);
                break;
            // An unknown topic gets no typed event and no adjust event. Subscribers to
            // ChannelMessageBean still receive it through this post.
            default:
                EventBus.getDefault().post(mMessageBean);
                return;
        }
        // This is reached after every named case. Subscribers therefore see the typed events for a
        // message before the raw bean for that same message.
        EventBus.getDefault().post(mMessageBean);
    }

    /**
     * Answers the "version" topic. The text is passed through unparsed with the sender and
     * recipient ids. No adjust event follows for this topic.
     */
    private static void postDevicePong(ChannelMessageBean mMessageBean) {
        String from = mMessageBean.getSourceDevice().getDeviceId();
        String to = mMessageBean.getReviceDevice().getAccountId();
        String msgTxt = mMessageBean.getText();
        EventDevicePong mEventDevicePong = EventDevicePong.builder()
                .from(from)
                .to(to)
                .text(msgTxt)
                .build();
        Logger.d("Post the device pong Event from: " + from + " to" + to + "  msgTxt: " + msgTxt);
        EventBus.getDefault().post(mEventDevicePong);
    }

    /**
     * Carries only the source device id. The five topics that call this post it after their own
     * handler, so it fires even when that handler dropped the message on bad JSON.
     */
    private static void postDeviceAdjust(ChannelMessageBean mMessageBean) {
        EventAdjustDevice mEventAdjustDevice = EventAdjustDevice.builder()
                .deviceId(mMessageBean.getSourceDevice().getDeviceId())
                .build();
        Logger.d("Post the device adjust Event deviceId: " + mEventAdjustDevice.getDeviceId());
        EventBus.getDefault().post(mEventAdjustDevice);
    }

    /**
     * Builds the login event from the sender id and the raw text only. The recipient account id is
     * not included here.
     */
    private static void postLoginEvent(ChannelMessageBean mMessageBean) {
        String from = mMessageBean.getSourceDevice().getDeviceId();
        String msgTxt = mMessageBean.getText();
        EventLogin eventLogin = EventLogin.builder()
                .form(from)
                .text(msgTxt).build();
        Logger.d("Post the login Event from: " + from + " ;msgTxt: " + msgTxt);
        EventBus.getDefault().post(eventLogin);
    }

    /**
     * Handles "sys_update_available" by parsing the text as a VersionInfo.
     */
    private static void postSysUpdate(ChannelMessageBean mMessageBean) {
        String msgTxt = mMessageBean.getText();
        String from = mMessageBean.getSourceDevice().getDeviceId();
        String to = mMessageBean.getReviceDevice().getAccountId();
        VersionInfo mVersionInfo = null;
        // If parsing gives null, the event is still built and posted, with a null versionInfo.
        // Subscribers must allow for that.
        if (!TextUtils.isEmpty(msgTxt)) {
            mVersionInfo = JsonUtils.fromJson(msgTxt, VersionInfo.class);
        }
        EventDeviceSysUpdate mEventDeviceSysUpdate = EventDeviceSysUpdate.builder()
                .from(from)
                .to(to)
                .versionInfo(mVersionInfo)
                .build();
        Logger.i("Post the sys update Event from: " + from + " to" + to + "  msgTxt: " + msgTxt);
        EventBus.getDefault().post(mEventDeviceSysUpdate);
    }

    /**
     * Handles "sys_update" by parsing the text as a StartSysUpgradeBean. As with the update
     * handler, a null parse result is still posted inside the event.
     */
    private static void postSysUpgrade(ChannelMessageBean mMessageBean) {
        String msgTxt = mMessageBean.getText();
        String from = mMessageBean.getSourceDevice().getDeviceId();
        String to = mMessageBean.getReviceDevice().getAccountId();
        StartSysUpgradeBean mBean = null;
        if (!TextUtils.isEmpty(msgTxt)) {
            mBean = JsonUtils.fromJson(msgTxt, StartSysUpgradeBean.class);
        }
        EventDeviceStartSysUpgrade mEventDeviceStartSysUpgrade = EventDeviceStartSysUpgrade.builder()
                .from(from)
                .to(to)
                .startSysUpgradeBean(mBean)
                .build();
        Logger.i("Post the sys start to update Event from: " + from + " to" + to + "  msgTxt: " + msgTxt);
        EventBus.getDefault().post(mEventDeviceStartSysUpgrade);
    }

    /**
     * Handles "reset_settings". The raw text is used as the status string, with no JSON parsing.
     */
    private static void postSysReset(ChannelMessageBean mMessageBean) {
        String msgTxt = mMessageBean.getText();
        String from = mMessageBean.getSourceDevice().getDeviceId();
        String to = mMessageBean.getReviceDevice().getAccountId();
        EventDeviceReset mEventDeviceReset
                = EventDeviceReset.builder()
                .from(from)
                .to(to)
                .status(msgTxt)
                .build();
        Logger.i("Post the sys reset Event from: " + from + " to" + to + "  msgTxt: " + msgTxt);
        EventBus.getDefault().post(mEventDeviceReset);
    }

    /**
     * Wraps the raw card text together with its topic and both ids. The card content is not parsed
     * here.
     */
    private static void postCardMessage(ChannelMessageBean mMessageBean) {
        String msgTxt = mMessageBean.getText();
        String from = mMessageBean.getSourceDevice().getDeviceId();
        String to = mMessageBean.getReviceDevice().getAccountId();
        String topic = mMessageBean.getTopic();
        Logger.i("Post the card message from: " + from + "  topic: " + topic + "  content: " + msgTxt);
        // The date is taken from the local clock when the message is handled, not from anything in
        // the message.
        CardMsgBean mCardMsgBean = CardMsgBean.builder()
                .content(msgTxt)
                .topic(topic)
                .date(new Date())
                .from(from)
                .to(to)
                .build();
        EventBus.getDefault().post(mCardMsgBean);
    }

    /**
     * Forward text is a JSON envelope holding a domain and a string content. Only the
     * "com.qualerix.alarm1" domain is acted on; other domains are logged and dropped.
     */
    private static void dispatchForward(ChannelMessageBean message) {
        String content = message.getText();
        //查询转发的数据信息：domain 和 content
        final ForwardMessage<String> forwardBean = JsonUtils.fromJsonParameterized(content, ForwardMessage.class, String.class);
        String from = message.getSourceDevice().getDeviceId();
        String to = message.getReviceDevice().getAccountId();
        // A malformed envelope or one lacking a domain ends the handling here. The caller still
        // posts the adjust event and the raw bean.
        if ((forwardBean == null) || TextUtils.isEmpty(forwardBean.getDomain())) {
            Logger.e("dispatcheForward forwardBean is null or domain is null do nothing.");
            return;
        }

        // The local content now changes from the whole envelope text to the inner content string.
        // Everything below parses this inner value, not the original message text.
        content = forwardBean.getContent();
        String domain = forwardBean.getDomain();
        if (TextUtils.isEmpty(domain)) {
            Logger.e("domain is empty !");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            Logger.e("content is empty ignore ");
            return;
        }

        Logger.i("dispatcheForward domain: " + domain + " ;from: " + from + " ;to: " + to + " ;content:" + content);
        // The domain is matched exactly and with case, unlike the topic. Any other domain falls to
        // the empty default, and nothing is posted by this method.
        switch (domain) {
            case "com.qualerix.alarm1":
                AlarmForward mAlarmForward = AlarmForward.builder()
                        .content(content)
                        .from(from)
                        .to(to)
                        .domain(domain)
                        .build();
                Logger.d("HandleAlarmMsg is called; " + mAlarmForward.toString());
                String alarmContent = mAlarmForward.getContent();
                // The inner content is a second JSON object. Its own domain chooses between the
                // alarm list and the remind list.
                AlarmResponseBean alarmResponseBean = JsonUtils.fromJson(alarmContent, AlarmResponseBean.class);
                if (alarmResponseBean == null) {
                    Logger.e("The alarmResponseBean is null.");
                    return;
                }

                if (TextUtils.isEmpty(alarmResponseBean.getDomain())) {
                    Logger.e("The domain is empty.");
                    return;
                }

                // A missing info value is replaced by the empty string before the list parse. The
                // list passed on is then whatever fromJsonList returns for empty input.
                String info = alarmResponseBean.getInfo();
                if (TextUtils.isEmpty(info)) {
                    info = "";
                }
                List<AlarmContentBean> alarmContentBeanList = JsonUtils.fromJsonList(info, AlarmContentBean.class);
                // Two inner domains are recognised. The "service" domain posts an EventAlarmBean
                // with the topic fields, and the "remind.service" domain posts an EventRemindBean
                // with only the sender. Any other inner domain posts nothing.
                switch (alarmResponseBean.getDomain()) {
                    case "com.qualerix.alarm1.service":
                        Logger.d("Post the alarm list.");
                        // The alarm event takes its sender from the AlarmForward built above. That
                        // value is the same source device id read from the message.
                        EventAlarmBean eventAlarmBean = EventAlarmBean.builder()
                                .from(mAlarmForward.getFrom())
                                .topic(alarmResponseBean.getTopic())
                                .topicName(alarmResponseBean.getTopicName())
                                .alarmList(alarmContentBeanList)
                                .build();
                        EventBus.getDefault().post(eventAlarmBean);
                        break;
                    case "com.qualerix.alarm1.remind.service":
                        Logger.d("Post the remind list.");
                        // The remind event carries the same parsed list as the alarm case, but has
                        // no topic or topic name.
                        EventRemindBean eventRemindBean = EventRemindBean.builder()
                                .from(mAlarmForward.getFrom())
                                .remindList(alarmContentBeanList).build();
                        EventBus.getDefault().post(eventRemindBean);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles the "event" topic. The text must be JSON with a non-empty event name and type;
     * otherwise nothing is posted here. A parse failure logs and returns, and the caller's adjust
     * and raw posts still happen.
     */
    private static void dispatchEvent(ChannelMessageBean mChannelMessageBean) {
        String msgTxt = mChannelMessageBean.getText();
        String from = mChannelMessageBean.getSourceDevice().getDeviceId();
        String to = mChannelMessageBean.getReviceDevice().getAccountId();
        if (TextUtils.isEmpty(msgTxt)) {
            Logger.e("dispatcheEvent msgTxt is empty");
            return;
        }

        EventMsgBean eventMsgBean = JsonUtils.fromJson(msgTxt, EventMsgBean.class);
        if (eventMsgBean == null) {
            Logger.e("dispatcheEvent eventMsgBean is null ");
            return;
        }

        String eventName = eventMsgBean.getEvent();
        if (TextUtils.isEmpty(eventName)) {
            Logger.e("dispatcheEvent event is null ignore");
            return;
        }

        String eventType = eventMsgBean.getType();
        if (TextUtils.isEmpty(eventType)) {
            Logger.e(" dispatcheEvent eventMsgBean type is null");
            return;
        }

        String template = eventMsgBean.getTemplate();
        // The type is matched with case and exactly: only "Media", "Volume" and "Bluetooth"
        // produce events. Other types are dropped quietly after the checks above.
        switch (eventType) {
            case "Media":
                // Media events need an appid in addition to the name and type. The version is
                // copied as given and may be empty.
                String appId = eventMsgBean.getAppid();
                if (TextUtils.isEmpty(appId)) {
                    Logger.e("dispatcheEvent appId is empty media event msg ignore");
                    return;
                }
                //获取字段version值
                String version = eventMsgBean.getVersion();
                // The template is a JSON string nested inside the event JSON, so it is parsed a
                // second time here. If it cannot be turned into a MediaEventTemplate, no media
                // event is posted.
                MediaEventTemplate mMediaEventTemplate = JsonUtils.fromJson(template, MediaEventTemplate.class);
                if (mMediaEventTemplate == null) {
                    return;
                }
                EventMediaV3 mEventMediaV3 = new EventMediaV3.Builder()
                        .from(from)
                        .to(to)
                        .appid(appId)
                        .event(eventName)
                        .version(version)
                        .template(mMediaEventTemplate)
                        .build();
                Logger.d("Start to post the message: " + mEventMediaV3.toString());
                EventBus.getDefault().post(mEventMediaV3);
                break;
            case "Volume":
                // Volume handling is delegated. That method parses the same nested template string
                // into a VolumeTemplate.
                postVolumeEvent(from, to, template, eventName);
                break;
            case "Bluetooth":
                // Unlike the media and volume paths, the Bluetooth path posts its event even when
                // the template parse gives null. The event then carries a null template.
                BluetoothEventTemplate mBluetoothEventTemplate = JsonUtils.fromJson(template, BluetoothEventTemplate.class);
                Logger.d("receive bluetooth event, event:", eventName.toString());
                BluetoothEvent mBluetoothEvent = new BluetoothEvent();
                mBluetoothEvent.setFrom(from);
                mBluetoothEvent.setTo(to);
                mBluetoothEvent.setEvent(eventName);
                mBluetoothEvent.setTemplate(mBluetoothEventTemplate);
                EventBus.getDefault().post(mBluetoothEvent);
                break;
            default:
                break;
        }
    }

    /**
     * 处理闹铃的返回消息
     *
     * @param mAlarmForward 闹铃的返回信息
     */
    private static void handleAlarmForward(@NonNull AlarmForward mAlarmForward) {
        Logger.d("HandleAlarmMsg is called; " + mAlarmForward.toString());
        String alarmContent = mAlarmForward.getContent();
        AlarmResponseBean alarmResponseBean = JsonUtils.fromJson(alarmContent, AlarmResponseBean.class);
        if (alarmResponseBean == null) {
            Logger.e("The alarmResponseBean is null.");
            return;
        }

        if (TextUtils.isEmpty(alarmResponseBean.getDomain())) {
            Logger.e("The domain is empty.");
            return;
        }

        String info = alarmResponseBean.getInfo();
        if (TextUtils.isEmpty(info)) {
            info = "";
        }
        List<AlarmContentBean> alarmContentBeanList = JsonUtils.fromJsonList(info, AlarmContentBean.class);
        switch (alarmResponseBean.getDomain()) {
            case "com.qualerix.alarm1.service":
                Logger.d("Post the alarm list.");
                EventAlarmBean eventAlarmBean = EventAlarmBean.builder()
                        .from(mAlarmForward.getFrom())
                        .topic(alarmResponseBean.getTopic())
                        .topicName(alarmResponseBean.getTopicName())
                        .alarmList(alarmContentBeanList)
                        .build();
                EventBus.getDefault().post(eventAlarmBean);
                break;
            case "com.qualerix.alarm1.remind.service":
                Logger.d("Post the remind list.");
                EventRemindBean eventRemindBean = EventRemindBean.builder()
                        .from(mAlarmForward.getFrom())
                        .remindList(alarmContentBeanList).build();
                EventBus.getDefault().post(eventRemindBean);
                break;
            default:
                break;
        }
    }

    /**
     * 处理音乐相关的message
     *
     * @param from     from设备的id
     * @param to       to设备的id
     * @param template 音乐相关的模板
     * @param event    音乐事件
     */
    private static void postMediaEvent(String from, String to, String appId, String template, String event, String version) {

        MediaEventTemplate mediaEventTemplate = JsonUtils.fromJson(template, MediaEventTemplate.class);

        if (mediaEventTemplate == null) {
            return;
        }
        EventMediaV3 mEventMediaV3 = new EventMediaV3.Builder()
                .from(from)
                .to(to)
                .appid(appId)
                .event(event)
                .version(version)
                .template(mediaEventTemplate)
                .build();
        Logger.d("Start to post the message: " + mEventMediaV3.toString());
        EventBus.getDefault().post(mEventMediaV3);

    }


    /**
     * 处理音量加减
     *
     * @param from     from设备的id
     * @param to       to设备的id
     * @param template 音量变化的模板
     * @param event    音量变化事件
     */
    private static void postVolumeEvent(String from, String to, String template, String event) {
        Logger.i("handleVolumeEvent from=" + from + " to=" + to + " template=" + template);
        // The template must parse into a VolumeTemplate. If it does not, nothing is posted and
        // only an error is logged.
        VolumeTemplate volumeTemplate = JsonUtils.fromJson(template, VolumeTemplate.class);
        if (volumeTemplate == null) {
            Logger.e("handleVolumeEvent  volumeTemplate is null ");
            return;
        }
        // The event name is copied unchanged alongside the parsed template. Subscribers tell
        // volume up from volume down by that name, not by anything checked here.
        EventVolumeChange eventVolumeChange = EventVolumeChange.builder()
                .from(from)
                .to(to)
                .volumeTemplate(volumeTemplate)
                .event(event).build();
        Logger.d("Start to post the message: " + eventVolumeChange.toString());
        EventBus.getDefault().post(eventVolumeChange);
    }

    /**
     * 解析自定义配置中的唤醒词，并发送配置变更事件
     */
    private static void dispatchCustomConfig(ChannelMessageBean mMessageBean) {
        String text = mMessageBean.getText();
        if (TextUtils.isEmpty(text)) {
            Logger.w("The message is empty.");
            return;
        }

        // Only the "vt_words" key is read from the config JSON. Its value is a string holding a
        // JSON array, which is parsed on its own in the next step.
        String vt_words = JsonUtils.getStringByKey(text, "vt_words");
        if (TextUtils.isEmpty(vt_words)) {
            Logger.w("CustomConfig not contain vt_words string.");
            return;
        }

        EventCustomConfigChange eventCustomConfigChange = new EventCustomConfigChange();
        // The parsed list goes into a new event with no sender or recipient set. Config changes
        // are therefore announced without saying which device sent them.
        List<RCCustomVtWordBean> rcCustomVtWordBeanList = JsonUtils.fromJsonList(vt_words, RCCustomVtWordBean.class);
        eventCustomConfigChange.setVt_words(rcCustomVtWordBeanList);
        Logger.d("post CustomConfig event:", eventCustomConfigChange.toString());
        EventBus.getDefault().post(eventCustomConfigChange);
    }


    /**
     * 蓝牙等事件处理
     *
     * @param from          from设备的id
     * @param to            to设备的id
     * @param template      蓝牙相关的模板
     * @param eventName     蓝牙事件
     */
    private static void postBluetoothEvent(String from, String to, String template, String eventName) {
        BluetoothEventTemplate mBluetoothEventTemplate = JsonUtils.fromJson(template, BluetoothEventTemplate.class);
        Logger.d("receive bluetooth event, event:", eventName.toString());
        BluetoothEvent mBluetoothEvent = new BluetoothEvent();
        mBluetoothEvent.setFrom(from);
        mBluetoothEvent.setTo(to);
        mBluetoothEvent.setEvent(eventName);
        mBluetoothEvent.setTemplate(mBluetoothEventTemplate);
        EventBus.getDefault().post(mBluetoothEvent);
    }

    /**
     * 电池电量改变事件处理
     */
    private static void dispatchBattery(ChannelMessageBean mMessageBean) {
        String msgTxt = mMessageBean.getText();
        String from = mMessageBean.getSourceDevice().getDeviceId();
        String to = mMessageBean.getReviceDevice().getAccountId();
        if (TextUtils.isEmpty(msgTxt)) {
            Logger.e("dispatchBattery msgTxt is empty");
            return;
        }

        // The whole message text is the battery JSON, which is parsed directly into a
        // DeviceBattery.
        DeviceBattery battery = JsonUtils.fromJson(msgTxt, DeviceBattery.class);
        if (battery == null) {
            Logger.e("dispatchBattery battery is null ");
            return;
        }
        Logger.d("receive battery event,battery:", battery.toString());
        // The cached device list from DeviceManager is shared state, and it is changed in place
        // below. When it is empty, no BatteryEvent can be posted, whatever the message holds.
        List<RKDevice> cachedDeviceList = DeviceManager.getInstance().getCachedDevices();
        if (CollectionUtils.isEmpty(cachedDeviceList)) {
            Logger.d("cache device list is empty, do nothing");
            return;
        }

        // Devices are matched by comparing the source device id with getRokiId. Only the first
        // match is considered.
        for (RKDevice device : cachedDeviceList) {
            if (from.equals(device.getRokiId())) {
                // An event is posted only when the cache has no battery yet or the percentage
                // differs. For example, a cached 80 and an incoming 80 posts nothing. An incoming
                // 75 instead replaces the cached bean and posts one BatteryEvent.
                if (device.getBattery() == null || (device.getBattery() != null && device.getBattery().getPercent() != battery.getPercent())) {
                    //更新cache中的电量
                    device.setBattery(battery);
                    BatteryEvent mBatteryEvent = new BatteryEvent();
                    mBatteryEvent.setFrom(from);
                    mBatteryEvent.setTo(to);
                    mBatteryEvent.setBattery(battery);
                    EventBus.getDefault().post(mBatteryEvent);
                    Logger.d("post event ", mBatteryEvent.toString());
                }
                // Because of this break, once the matching device is handled, no later device in
                // the list is checked.
                break;
            }
        }

    }

    /**
     * 处理创建语音账号的消息
     */
    private static void dispatchVoiceAccount(ChannelMessageBean mMessageBean) {
        String msgTxt = mMessageBean.getText();
        String from = mMessageBean.getSourceDevice().getDeviceId();
        String to = mMessageBean.getReviceDevice().getAccountId();
        if (TextUtils.isEmpty(msgTxt)) {
            Logger.e("dispatchVoiceAccount msgTxt is empty");
            return;
        }

        // The text is parsed straight into the event class. The parsed object is then posted
        // itself, rather than being wrapped in another event.
        EventVoiceAccount messageBeanReceive = JsonUtils.fromJson(msgTxt, EventVoiceAccount.class);
        if (messageBeanReceive == null) {
            Logger.e("dispatchVoiceAccount json parse error ");
            return;
        }
        // Voice account details are stored with RKAccountManager only when the message reports
        // success. A failure result is still posted below, so subscribers can react to it.
        if (messageBeanReceive.isSuccess()) {
            RKAccountManager.getDeviceManager().addVoiceAccountInfo(messageBeanReceive.getVoice());
        }
        // The sender and recipient come from the channel message, not from the JSON. They are set
        // after parsing, so any such values in the text are overwritten.
        messageBeanReceive.setFrom(from);
        messageBeanReceive.setTo(to);

        Logger.d("post event dispatchVoiceAccount " + messageBeanReceive);
        EventBus.getDefault().post(messageBeanReceive);
    }

    /**
     * 电池电量改变事件处理
     *
     * @param from    from设备的id
     * @param to      to设备的id
     * @param battery 电池电量
     */
    private static void dispatchBatteryEvent(String from, String to, DeviceBattery battery) {

        Logger.d("receive battery event,battery:", battery.toString());
        List<RKDevice> cachedDeviceList = DeviceManager.getInstance().getCachedDevices();
        if (CollectionUtils.isEmpty(cachedDeviceList)) {
            Logger.d("cache device list is empty, do nothing");
            return;
        }

        for (RKDevice device : cachedDeviceList) {
            if (from.equals(device.getRokiId())) {
                if (device.getBattery() == null || (device.getBattery() != null && device.getBattery().getPercent() != battery.getPercent())) {
                    //更新cache中的电量
                    device.setBattery(battery);
                    BatteryEvent mBatteryEvent = new BatteryEvent();
                    mBatteryEvent.setFrom(from);
                    mBatteryEvent.setTo(to);
                    mBatteryEvent.setBattery(battery);
                    EventBus.getDefault().post(mBatteryEvent);
                    Logger.d("post event ", mBatteryEvent.toString());
                }
                break;
            }
        }

    }

}

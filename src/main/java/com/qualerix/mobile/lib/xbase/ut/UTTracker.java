/*
 * Records analytics events along two separate paths that share only the static delegate field. On
 * the upload path, a UTRequestData is started from UTRequestBuilder.buildBaseRequest(). It gets a
 * dotted event id, a display name and up to five label/value pairs in the k0..k4 and v0..v4 slots,
 * and is then uploaded through a new UTRequest builder. On the delegate path, each report logs a
 * line, builds a new string map and passes it to the delegate's onEvent with a camelCase event
 * name and the application from LibInitializer. Upload-path reports never touch the delegate, and
 * delegate-path reports only log until init stores a non-null delegate.
 */
package com.qualerix.mobile.lib.xbase.ut;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.ut.bean.UTRequest;
import com.qualerix.mobile.lib.xbase.ut.bean.UTRequestData;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so callers use the class directly. Every delegate-path report reads the
 * same delegate field below.
 */
public final class UTTracker {

    /**
     * Written only by init and read by every delegate-path report. While it is null, those reports
     * write their log line and then return without forwarding anything. The upload-path reports
     * never read it, so they work whether or not init has run.
     */
    private static UTUmenDelegate delegate;

    /**
     * Uploads a wrong-answer event for a voice interaction, tagged with the device id and, when
     * the device is known, its type id. It is the only report in this class that attaches a
     * caller-supplied HttpCallback, so the caller can observe the upload's outcome. Every other
     * upload here is sent without a callback.
     */
    private static void reportWrongSkill(@NonNull final String deviceId,
                                         final String appId,
                                         final String tts,
                                         final String asr,
                                         final String content,
                                         final String msgStamp,
                                         final HttpCallback callback) {
        // The base builder supplies the fields common to every upload event. The event-specific
        // fields below are set on top of it.
        UTRequestData.UTRequestDataBuilder builder = UTRequestBuilder.buildBaseRequest();
        // deviceId is annotated non-null, but a null or empty value can still reach this line at
        // run time. It is then sent as an empty string instead of failing.
        builder.deviceId(!TextUtils.isEmpty(deviceId) ? deviceId : "");

        // The lookup uses the raw id as passed. An empty or unknown id yields null here, and the
        // type id is then simply not set.
        RKDevice device = DeviceManager.getInstance().getDeviceById(deviceId);
        // Both the device and its basic info must be present. If either is missing, deviceTypeId
        // keeps whatever the base builder gave it.
        if (device != null && device.getBasic_info() != null) {
            final String deviceTypeId = device.getBasic_info().getDevice_type_id();
            // An empty or null type id from the device record is sent as an empty string, like
            // every other optional text field in the upload reports.
            builder.deviceTypeId(TextUtils.isEmpty(deviceTypeId) ? "" : deviceTypeId);
        }

        // All five pairs are used: appId, tts, asr, content, msgStamp in k0..k4 with their values
        // in v0..v4. For example, appId null and asr "play music" send v0 "" and v2 "play music",
        // so every value slot is filled.
        UTRequestData data = builder.eventId("mobile.vui.skill.wrong")
                .eventName("助手做错了")
                .k0("appId")
                .v0(TextUtils.isEmpty(appId) ? "" : appId)
                .k1("tts")
                .v1(TextUtils.isEmpty(tts) ? "" : tts)
                .k2("asr")
                .v2(TextUtils.isEmpty(asr) ? "" : asr)
                .k3("content")
                .v3(TextUtils.isEmpty(content) ? "" : content)
                .k4("msgStamp")
                .v4(TextUtils.isEmpty(msgStamp) ? "" : msgStamp)
                .build();

        // Each call builds a new request holding exactly one data item. The callback is attached
        // before upload so it belongs to this request.
        UTRequest.newBuilder()
                .addUTData(data)
                .callback(callback)
                .upload();
    }

    /**
     * Uploads a click on the discovery search button. It sets no label/value pairs, only the event
     * id and name on top of the base fields.
     */
    private static void reportDiscoverySearchClick() {

        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.discovery.index.search")
                .eventName("点击发现搜索按钮")
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();

    }

    /**
     * 上传自定义的UT 上传
     *
     * @param eventId   UT 事件 ID
     * @param eventName UT 事件名称
     * @param map       UT 需要上传的参数
     */
    private static void reportCustomEvent(String eventId, String eventName,
                                          Map<String, String> map) {
        // The event id and name are logged exactly as given, including null.
        Logger.d("UT,eventId: " + eventId + ";eventName:" + eventName);
        // Unlike the fixed-event reports, the id and name come from the caller with no empty
        // check. The k/v slots start as the base builder left them and may be overwritten by the
        // loop below.
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId(eventId)
                .eventName(eventName)
                .build();
        // A null or empty map sends the event with only its id and name. Each recognized key
        // targets a different field, so HashMap iteration order does not change the result.
        if (null != map && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                fillRequestEntry(data, entry);
            }
        }

        // fillRequestEntry changed the data object in place before it is added here, so every
        // accepted map entry is part of the upload.
        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * 填入自定义的UTRequestData 中自定义的 K,V 的键值对
     *
     * @param data  待填入的数据
     * @param entry 需要填入的 Entry
     */
    private static void fillRequestEntry(UTRequestData data, Map.Entry<String, String> entry) {
        // An entry with a null or empty key is skipped with an error log. The caller's loop
        // continues with the remaining entries.
        if (null == entry || TextUtils.isEmpty(entry.getKey())) {
            Logger.e("entry is empty do nothing");
            return;
        }

        final String key = entry.getKey();
        // A null or empty value becomes an empty string, so a recognized key always overwrites its
        // field, even when the value is blank.
        final String value = TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue();

        // Only the ten exact, case-sensitive names k0..k4 and v0..v4 are accepted. For example,
        // {"k0":"page","v0":"home"} sets label k0 to "page" and value v0 to "home". "K0" or "page"
        // as a key falls to the default branch and is ignored.
        switch (key) {
            case "k0":
                data.setK0(value);
                break;
            case "k1":
                data.setK1(value);
                break;
            case "k2":
                data.setK2(value);
                break;
            case "k3":
                data.setK3(value);
                break;
            case "k4":
                data.setK4(value);
                break;
            case "v0":
                data.setV0(value);
                break;
            case "v1":
                data.setV1(value);
                break;
            case "v2":
                data.setV2(value);
                break;
            case "v3":
                data.setV3(value);
                break;
            case "v4":
                data.setV4(value);
                break;
            // Unrecognized keys are dropped without logging, unlike empty keys, which log an error
            // above.
            default:
                break;
        }
    }

    /**
     * Uploads a bar component click with uri, appId and url in slots 0 to 2. Slots 3 and 4 keep
     * whatever the base builder set.
     */
    private static void reportMediaBarClick(String uri, String appId, String url) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.component.bar")
                .eventName("点击通栏组件")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("url")
                .v2(TextUtils.isEmpty(url) ? "" : url)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uses the same three-slot layout as the bar click (uri, appId, url). The two reports are told
     * apart only by their event id and name.
     */
    private static void reportMediaBannerClick(String uri, String appId, String url) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.component.banner")
                .eventName("点击Banner组件item")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("url")
                .v2(TextUtils.isEmpty(url) ? "" : url)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a row item click with uri, appId and title in slots 0 to 2. Each null or empty
     * argument is sent as an empty string.
     */
    private static void reportMediaRowClick(String uri, String appId, String title) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.component.row")
                .eventName("点击row组件item")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("title")
                .v2(TextUtils.isEmpty(title) ? "" : title)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads an item click on the more-list page with uri, appId and title. The layout matches
     * the row click, but the event id is distinct.
     */
    private static void reportMediaMoreListItemClick(String uri, String appId, String title) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.more.list.item")
                .eventName("点击多媒体页面列表item")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("title")
                .v2(TextUtils.isEmpty(title) ? "" : title)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a list-page item click with uri, appId and title in slots 0 to 2.
     */
    private static void reportMediaListItemClick(String uri, String appId, String title) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.list.list.item")
                .eventName("点击meidiaList页面列表item")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("title")
                .v2(TextUtils.isEmpty(title) ? "" : title)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a list component item click using four slots: uri, appId, groupTitle, then title in
     * k3/v3. The item's title and its group's title are therefore sent in separate fields.
     */
    private static void reportMediaComponentListClick(String uri, String appId, String groupTitle, String title) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.component.list")
                .eventName("点击list组件item")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("groupTitle")
                .v2(TextUtils.isEmpty(groupTitle) ? "" : groupTitle)
                .k3("title")
                .v3(TextUtils.isEmpty(title) ? "" : title)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uses the same four-slot layout as the list component click: uri, appId, groupTitle, title.
     */
    private static void reportMediaCategoryItemClick(String uri, String appId, String groupTitle, String title) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.component.category.item")
                .eventName("点击分栏中的内容")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("groupTitle")
                .v2(TextUtils.isEmpty(groupTitle) ? "" : groupTitle)
                .k3("title")
                .v3(TextUtils.isEmpty(title) ? "" : title)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a category more-button click. Only the group applies here, so the layout stops at
     * groupTitle in slot 2.
     */
    private static void reportMediaCategoryMoreClick(String uri, String appId, String groupTitle) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.component.category.more")
                .eventName("点击分栏中更多按钮")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("groupTitle")
                .v2(TextUtils.isEmpty(groupTitle) ? "" : groupTitle)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a search button click with uri, appId, type and url in slots 0 to 3. type is passed
     * through as text, with only the empty check applied.
     */
    private static void reportMediaSearchClick(String uri, String appId, String type, String url) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.component.search")
                .eventName("点击搜索按钮")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("type")
                .v2(TextUtils.isEmpty(type) ? "" : type)
                .k3("url")
                .v3(TextUtils.isEmpty(url) ? "" : url)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a playback-source switch click with uri, appId and title in slots 0 to 2.
     */
    private static void reportSwitchSourceClick(String uri, String appId, String title) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.switchSource")
                .eventName("点击切换播放源")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .k2("title")
                .v2(TextUtils.isEmpty(title) ? "" : title)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player click carrying only the uri in slot 0. Slots 1 to 4 keep the base builder's
     * values.
     */
    private static void reportPlayerClick(String uri) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player")
                .eventName("点击播放器")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player play action. This and the player reports that follow share the layout uri
     * in k0/v0 and appId in k1/v1, and differ only in event id and name.
     */
    private static void reportPlayerPlay(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.play")
                .eventName("点击播放器继续播放")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player pause with the same uri/appId layout as play.
     */
    private static void reportPlayerPause(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.pause")
                .eventName("点击播放器暂停")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player cancel-like action with uri and appId. Its event id ends in cancelLike,
     * which pairs it with the like report below.
     */
    private static void reportPlayerCancelLike(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.cancelLike")
                .eventName("点击播放器取消收藏")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player like action with uri and appId.
     */
    private static void reportPlayerLike(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.like")
                .eventName("点击播放器收藏")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player dislike action with uri and appId.
     */
    private static void reportPlayerDislike(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.dislike")
                .eventName("点击播放器拉黑")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player repeat-on action. The cancelRepeat report below records the matching off
     * action.
     */
    private static void reportPlayerRepeat(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.repeat")
                .eventName("点击播放器循环")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player repeat-off action with uri and appId.
     */
    private static void reportPlayerCancelRepeat(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.cancelRepeat")
                .eventName("点击取消播放器循环")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player volume-control click. Only uri and appId are sent, not any volume level.
     */
    private static void reportPlayerVolume(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.volume")
                .eventName("点击播放器音量控制")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player previous-track action with uri and appId.
     */
    private static void reportPlayerPrevious(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.previous")
                .eventName("点击播放器播放上一首")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a player next-track action with uri and appId.
     */
    private static void reportPlayerNext(String uri, String appId) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.media.player.next")
                .eventName("点击播放器播放下一首")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("appId")
                .v1(TextUtils.isEmpty(appId) ? "" : appId)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a push arrival with title in slot 0 and url in slot 1. The delegate path has its own
     * notification report further down, with the same two keys.
     */
    private static void reportPushArrived(String title, String url) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.push.arrived")
                .eventName("收到push")
                .k0("title")
                .v0(TextUtils.isEmpty(title) ? "" : title)
                .k1("url")
                .v1(TextUtils.isEmpty(url) ? "" : url)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a push click using the same title/url layout as arrival, distinguished by event id.
     */
    private static void reportPushClicked(String title, String url) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.push.clicked")
                .eventName("点击push")
                .k0("title")
                .v0(TextUtils.isEmpty(title) ? "" : title)
                .k1("url")
                .v1(TextUtils.isEmpty(url) ? "" : url)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a device-switch entry click with only the uri.
     */
    private static void reportDeviceSwitchClick(String uri) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.vui.switchdevice")
                .eventName("点击设备切换")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads the choice of one device in the switch list, with uri, deviceId and deviceName in
     * slots 0 to 2.
     */
    private static void reportDeviceItemClick(String uri, String deviceId, String deviceName) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.vui.switchdevice.itemClick")
                .eventName("点击选择某个设备")
                .k0("uri")
                .v0(TextUtils.isEmpty(uri) ? "" : uri)
                .k1("deviceId")
                .v1(TextUtils.isEmpty(deviceId) ? "" : deviceId)
                .k2("deviceName")
                .v2(TextUtils.isEmpty(deviceName) ? "" : deviceName)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a wake-up switch toggle with deviceType in slot 0 and the caller's action text in
     * slot 1. The action text is passed through apart from the empty check.
     */
    private static void reportWakeupSwitchBtn(String deviceType, String action) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.index.switchBtn")
                .eventName("点击唤醒应答首页开关")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .k1("action")
                .v1(TextUtils.isEmpty(action) ? "" : action)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a voice choice for the wake-up response, with deviceType and type in slots 0 and 1.
     */
    private static void reportWakeupSwitchVoice(String deviceType, String type) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.index.switchVoice")
                .eventName("选择唤醒应答选择声音")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .k1("type")
                .v1(TextUtils.isEmpty(type) ? "" : type)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a wake-up add-button click with deviceType only. Its display name is the same text
     * as the extend click below, so the two are separated only by event id.
     */
    private static void reportWakeupAddClick(String deviceType) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.index.add")
                .eventName("点击唤醒应答点扩展按钮")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a wake-up extend-button click with deviceType in slot 0.
     */
    private static void reportWakeupExtendClick(String deviceType) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.index.extend")
                .eventName("点击唤醒应答点扩展按钮")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads the play action under the wake-up extend menu, with deviceType only.
     */
    private static void reportWakeupExtendPlayClick(String deviceType) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.index.extend.play")
                .eventName("点击唤醒应答点扩展按钮试听")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads the re-record action under the wake-up extend menu, with deviceType only.
     */
    private static void reportWakeupExtendRerecordClick(String deviceType) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.index.extend.rerecord")
                .eventName("点击唤醒应答点扩展按钮重新录制")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads the delete action under the wake-up extend menu, with deviceType only. The
     * pop-window report below carries the action chosen in the window.
     */
    private static void reportWakeupExtendDeleteClick(String deviceType) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.index.extend.delete")
                .eventName("点击唤醒应答点扩展按钮删除")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a pop-window action in the wake-up delete flow, with deviceType and the caller's
     * action text in slots 0 and 1.
     */
    private static void reportWakeupPopWindow(String deviceType, String action) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.index.popwindow")
                .eventName("点击唤醒应答点扩展按钮删除弹窗")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .k1("action")
                .v1(TextUtils.isEmpty(action) ? "" : action)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a record-button press on the wake-up edit page, with deviceType only.
     */
    private static void reportWakeupRecordClick(String deviceType) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.edit.record")
                .eventName("点击开始录音长按开始录音按钮")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a save click after recording is done, with deviceType only.
     */
    private static void reportWakeupDoneSave(String deviceType) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.done.save")
                .eventName("点击录制完成保存按钮")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * Uploads a re-record click after recording is done, with deviceType only. This is the last
     * report in the class that uses the upload path.
     */
    private static void reportWakeupDoneRerecord(String deviceType) {
        UTRequestData data = UTRequestBuilder.buildBaseRequest()
                .eventId("mobile.wakeup.done.rerecord")
                .eventName("点击录制完成重新录制按钮")
                .k0("deviceType")
                .v0(TextUtils.isEmpty(deviceType) ? "" : deviceType)
                .build();

        UTRequest.newBuilder()
                .addUTData(data)
                .upload();
    }

    /**
     * 初始化 UT
     */
    public static void init(UTUmenDelegate delegate) {
        // Logged on every call, including when the argument is null.
        Logger.d("Start to initialize the UT.");
        // The delegate is stored before the null check. init(null) therefore clears any earlier
        // delegate, and every delegate-path report after that only logs.
        UTTracker.delegate = delegate;
        // initialize runs once per init call. Calling init again with another delegate replaces
        // the field and initializes the new one, and nothing here is called on the one it
        // replaced.
        if (null != UTTracker.delegate) {
            UTTracker.delegate.initialize();
        }

    }

    /**
     * 上报 Page 开启
     *
     * @param context 上下文
     */
    private static void reportPageResume(@NonNull Context context) {
        // Only the context's runtime class name is logged, not the context itself.
        Logger.d("UT :" + context.getClass().getName());
        if (null != delegate) {
            // Resume and pause are forwarded independently. Nothing here checks that a resume is
            // later followed by a pause for the same context.
            delegate.onResume(context);
        }
    }

    /**
     * 上报 Page 结束
     *
     * @param context 上下文
     */
    private static void reportPagePause(@NonNull Context context) {
        Logger.d("UT :" + context.getClass().getName());
        if (null != delegate) {
            // Forwards the same context object to onPause that the caller provides. No state is
            // kept between the resume and pause calls.
            delegate.onPause(context);
        }
    }

    /**
     * Marks a page start by a string name instead of a context. The name is logged and passed to
     * onPageStart unchanged.
     */
    private static void reportPageStart(@NonNull String page) {
        Logger.d("UT :" + page);
        if (null != delegate) {
            delegate.onPageStart(page);
        }
    }

    /**
     * Passes the name to onPageEnd. Nothing here matches it against an earlier start with the same
     * name.
     */
    private static void reportPageEnd(@NonNull String page) {
        Logger.d("UT :" + page);
        if (null != delegate) {
            delegate.onPageEnd(page);
        }
    }

    /**
     * Launch 显示 banner的统计
     */
    private static void reportLaunchAdShow(String name, String imageUrl, String linkUrl) {
        Logger.d("UT: launchAdShow");
        // A new map is built on each call, so the delegate never sees entries from an earlier
        // report. Null arguments are stored as null values, which HashMap allows.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("imageUrl", imageUrl);
        map.put("linkUrl", linkUrl);
        if (null != delegate) {
            // Delegate-path events pass the application from LibInitializer as the context, not an
            // activity. Only this forward depends on init having stored a delegate; the log line
            // above is written regardless.
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "launchAdShow", map);
        }
    }

    /**
     * Launch 点击banner的统计
     */
    private static void reportLaunchAdClick(String name, String imageUrl, String linkUrl) {
        Logger.d("UT: launchAdClick");
        // Sends the same three keys as the show report (name, imageUrl, linkUrl) under the click
        // event name.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("imageUrl", imageUrl);
        map.put("linkUrl", linkUrl);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "launchAdClick", map);
        }
    }

    /**
     * 账户登录
     */
    private static void reportAccountLogin(@NonNull String page) {
        // The format uses positional arguments: %1$s is the event name and %2$s the page. Many
        // reports below log in the same pattern.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "accountLogin", page));
        Map<String, String> map = new HashMap<>();
        // Sends the single key page. The login, register, password and device-add reports that
        // follow share this one-key shape.
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "accountLogin", map);
        }
    }

    /**
     * 账户注册
     */
    private static void reportAccountRegister(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "accountRegister", page));
        // One key, page, under the register event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "accountRegister", map);
        }
    }

    /**
     * 账户忘记密码
     */
    private static void reportAccountForgotPassword(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "accountForgotPassword", page));
        // One key, page, under the forgotten-password event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "accountForgotPassword", map);
        }
    }

    /**
     * 点击Alien按钮
     */
    private static void reportDeviceAddAlien(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceAddAlien", page));
        // Sends page only. This and the next three device-add reports differ only in event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceAddAlien", map);
        }
    }

    /**
     * 点击Pebble按钮
     */
    private static void reportDeviceAddPebble(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceAddPebble", page));
        // Sends page only, under its own device-add event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceAddPebble", map);
        }
    }

    /**
     * 点击Mini按钮
     */
    private static void reportDeviceAddMini(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceAddMini", page));
        // Sends page only, under its own device-add event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceAddMini", map);
        }
    }

    /**
     * 点击DevKit按钮
     */
    private static void reportDeviceAddDevKit(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceAddDevKit", page));
        // Sends page only, under its own device-add event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceAddDevKit", map);
        }
    }

    /**
     * 点击购买设备按钮
     */
    private static void reportDeviceBuyQualerix(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceBuyQualerix", page));
        // Sends page only, under the buy-device event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceBuyQualerix", map);
        }
    }

    /**
     * 点击帮助按钮
     */
    private static void reportDeviceHelp(@NonNull String page, boolean reconnect) {
        // toYesNo turns the flag into text: reconnect true is logged and sent as "yes", false as
        // "no".
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect: %3$s", "deviceHelp", page, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        // The reconnect key here and in the reports below always holds "yes" or "no", never a
        // boolean string.
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceHelp", map);
        }
    }

    /**
     * 点击蓝牙刷新
     */
    private static void reportDeviceBtRefresh(@NonNull String page, boolean reconnect) {
        // Sends page and reconnect as yes/no, under the event name deviceBTRefresh, whose casing
        // differs from the method name.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect: %3$s", "deviceBTRefresh", page, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceBTRefresh", map);
        }
    }

    /**
     * 点击设备触发邦定
     */
    private static void reportAlienStartup(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "alienStartup", page));
        // Sends page only, under the startup event for its device kind.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "alienStartup", map);
        }
    }

    /**
     * 点击设备触发邦定
     */
    private static void reportPebbleStartup(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "pebbleStartup", page));
        // Sends page only. The reconnect variant below uses the same event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "pebbleStartup", map);
        }
    }

    /**
     * 点击设备触发邦定
     */
    private static void reportPebbleStartupReconnect(@NonNull String page, boolean reconnect) {
        // Sends the same event name as reportPebbleStartup but adds a reconnect key. The two
        // reports can be told apart only by whether reconnect is present in the map.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect: %3$s", "pebbleStartup", page, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "pebbleStartup", map);
        }
    }

    /**
     * 点击设备触发邦定
     */
    private static void reportMiniStartup(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "miniStartup", page));
        // Sends page only, under its own startup event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "miniStartup", map);
        }
    }

    /**
     * 点击设备触发邦定
     */
    private static void reportMiniBlueLightShine(@NonNull String page) {
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "miniBlueLightShine", page));
        // Sends page only, under the blue-light event name.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "miniBlueLightShine", map);
        }
    }

    /**
     * 点击设备触发邦定
     */
    private static void reportMiniOrangeLightRotate(@NonNull String page, boolean reconnect) {
        // Sends page plus reconnect as yes/no, under the orange-light event name.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect: %3$s", "miniOrangeLightRotate", page, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "miniOrangeLightRotate", map);
        }
    }

    /**
     * WiFi发送连接
     */
    private static void reportDeviceWiFiConnect(@NonNull String page, String deviceType, boolean reconnect) {
        // Sends three keys: page, deviceType as given (possibly null), and reconnect as yes/no.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;deviceType: %3$s;reconnect: %4$s", "deviceWiFiConnect", page, deviceType, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("deviceType", deviceType);
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceWiFiConnect", map);
        }
    }

    /**
     * WiFi连接中刷新按钮
     */
    private static void reportDeviceWiFiRefresh(@NonNull String page, boolean reconnect) {
        // Sends page and reconnect as yes/no for the WiFi refresh button.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;reconnect:%3$s;", "deviceWiFiRefresh", page, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceWiFiRefresh", map);
        }
    }

    /**
     * 发送WiFi信息失败
     */
    private static void reportDeviceSendWifiFail(@NonNull String page) {
        // Sends page only when sending WiFi information fails.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceSendWifiFail", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceSendWifiFail", map);
        }
    }

    /**
     * 引导页完成
     */
    private static void reportDeviceGuideFinish(@NonNull String page) {
        // Sends page only when the guide completes.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceGuideFinish", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceGuideFinish", map);
        }
    }

    /**
     * 在引导页面跳过
     */
    private static void reportDeviceGuideSkip(@NonNull String page, @NonNull String index) {
        // The index is sent in the map but does not appear in this log line.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s", "deviceGuideSkip", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceGuideSkip", map);
        }
    }

    /**
     * Pebble配网超时
     */
    private static void reportDeviceAddPebbleTimeout(@NonNull String page) {
        // Sends page only, under the setup-timeout event name.
        Logger.d(String.format("UT: %1$s ;Uri: %2$s;", "deviceAddPebbleTimeout", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceAddPebbleTimeout", map);
        }
    }

    /**
     * 配网超时提示窗
     */
    private static void reportDeviceTimeoutDialog(@NonNull String page, boolean completed, String deviceType, boolean emptyList, boolean reconnect) {
        // completed selects the action text: true gives "completed" and false gives "readd".
        // emptyList is logged as the raw boolean.
        Logger.d(String.format(
                "UT: %1$s ;Uri: %2$s; hasDone:%3$s;;deviceType: %4$s; emptyList: %5$s;reconnect: %6$s",
                "deviceTimeoutDialog",
                page,
                completed ? "completed" : "readd",
                deviceType,
                emptyList,
                toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("action", completed ? "completed" : "readd");
        map.put("deviceType", deviceType);
        // emptyList is sent as "true" or "false" rather than through toYesNo, while reconnect in
        // the same map uses "yes"/"no". For example, completed=false, emptyList=true and
        // reconnect=false send action "readd", emptyList "true" and reconnect "no".
        map.put("emptyList", emptyList ? "true" : "false");
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceTimeoutDialog", map);
        }
    }

    /**
     * 邦定成功回到主页
     */
    private static void reportBindSuccessGoHome(String page, boolean reconnect) {
        // Sends page and reconnect as yes/no when a successful bind returns home.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;reconnect: %3$s",
                "bindSuccessGoHome", page, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindSuccessGoHome", map);
        }
    }

    /**
     * 蓝牙连接失败
     */
    private static void reportBleConnectFailed(String page, String deviceType) {
        // Sends page and deviceType as given for a Bluetooth connect failure.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; deviceType: %3$s;", "bleConnectFailed", page, deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bleConnectFailed", map);
        }
    }

    /**
     * 蓝牙连接超时
     */
    private static void reportBleConnectTimeout(String page, String deviceType) {
        // Uses the same two keys as the failure report, page and deviceType, under the timeout
        // event name.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; deviceType: %3$s;", "bleConnectTimeout", page, deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bleConnectTimeout", map);
        }
    }

    /**
     * 点击扫描到的蓝牙设备
     */
    private static void reportBleCellClick(String page, boolean reconnect) {
        // Sends page and reconnect as yes/no when a scanned Bluetooth entry is tapped.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;reconnect: %3$s", "bleCellClick", page, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bleCellClick", map);
        }
    }

    /**
     * 蓝牙相关动作消失的
     */
    private static void reportBtDismiss(String page, boolean reconnect) {
        // Sends page and reconnect as yes/no when a Bluetooth step is dismissed.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;reconnect: %3$s;", "btDismiss", page, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "btDismiss", map);
        }
    }

    /**
     * 卡片元素点击跳转
     */
    private static void reportCardItemList(@NonNull String page, String cardTitle, String cardIndex, String templateType, String itemTitle, String itemIndex, String url) {
        // Logs and sends seven values. Everything except page may be null and is stored as given,
        // with no empty-string normalization.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; cardTitle: %3$s; cardIndex: %4$s; templateType: %5$s; itemTitle: %6$s; itemIndex: %7$s; url: %8$s;",
                "cardItemList", page, cardTitle, cardIndex, templateType, itemTitle, itemIndex, url));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("cardTitle", cardTitle);
        map.put("cardIndex", cardIndex);
        map.put("templateType", templateType);
        map.put("itemTitle", itemTitle);
        map.put("itemIndex", itemIndex);
        map.put("url", url);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "cardItemList", map);
        }
    }

    /**
     * 卡片按钮点击跳转
     */
    private static void reportCardButtonList(@NonNull String page, String cardTitle, String cardIndex, String buttonTitle, String buttonIndex, String url) {
        // Sends six keys: page, cardTitle, cardIndex, buttonTitle, buttonIndex, url. The indexes
        // stay strings chosen by the caller.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; cardTitle: %3$s; cardIndex: %4$s; buttonTitle: %5$s;buttonIndex: %6$s; url: %7$s",
                "cardButtonList", page, cardTitle, cardIndex, buttonTitle, buttonIndex, url));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("cardTitle", cardTitle);
        map.put("cardIndex", cardIndex);
        map.put("buttonTitle", buttonTitle);
        map.put("buttonIndex", buttonIndex);
        map.put("url", url);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "cardButtonList", map);
        }
    }

    /**
     * 卡片中Banner点击
     */
    private static void reportCardBannerList(@NonNull String page, @NonNull String index, @NonNull String url) {
        // Sends three keys: page, index and url, all annotated non-null.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; url: %4$s", "cardBannerList", page, index, url));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("url", url);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "cardBannerList", map);
        }
    }

    /**
     * 开启Asr的
     */
    private static void reportOpenAsr(@NonNull String page) {
        // Sends page only, under the event name openASR.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "openASR", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "openASR", map);
        }
    }

    /**
     * ASR语句请求
     */
    private static void reportSendAsr(@NonNull String page, String text) {
        // Sends page and the recognized text as given, under sendASR.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;text: %3$s;", "sendASR", page, text));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("text", text);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "sendASR", map);
        }
    }

    /**
     * 开启TTS的
     */
    private static void reportOpenTts(@NonNull String page) {
        // Sends page only, under openTTS.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "openTTS", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "openTTS", map);
        }
    }

    /**
     * TTS输入文字的
     */
    private static void reportSendTts(@NonNull String page, String text) {
        // Sends page and the typed text, under sendTTS.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; text: %3$s; ", "sendTTS", page, text));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("text", text);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "sendTTS", map);
        }
    }

    /**
     * 快捷指令的
     */
    private static void reportHomeShortcutCmd(@NonNull String page) {
        // Sends page only, for the home shortcut command.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homeShortcutCmd", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "homeShortcutCmd", map);
        }
    }

    /**
     * 点击EditText的
     */
    private static void reportHomeEditTextClick(@NonNull String page) {
        // Sends page only, for the home text-field click.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homeEditTextClick", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "homeEditTextClick", map);
        }
    }

    /**
     * 点击切换按钮
     */
    private static void reportHomeChangeBtnClick(@NonNull String page) {
        // Sends page only, for the home change-button click.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "homeChangeBtnClick", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homeChangeBtnClick", map);
        }
    }

    /**
     * 点击列表的
     */
    private static void reportMediaList(@NonNull String page, String index, String title, String url) {
        // Sends page, index, title and url. index is a string chosen by the caller.
        Logger.d(String.format("UT - %1$s ; uri: %2$s; index: %3$s; title: %4$s; url: %5$s",
                "mediaList", page, index, title, url));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("title", title);
        map.put("url", url);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaList", map);
        }
    }

    /**
     * 点击搜索结果
     */
    private static void reportMediaV3Search(String appId, String dataType, String type, String url) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; type: %4$s; url: %5$s",
                "mediaV3Search", appId, dataType, type, url));
        Map<String, String> map = new HashMap<>();
        // nonNullOrEmpty applies only to appId and dataType here. type and url are stored as
        // given, so a null url stays null in the map.
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("type", type);
        map.put("url", url);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3Search", map);
        }
    }

    /**
     * 点击Banner
     */
    private static void reportMediaV3Banner(String appId, String dataType, int index, String url, String page) {
        // The index is an int, formatted with %s in the log.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; url: %5$s;url: %6$s",
                "mediaV3Banner", appId, dataType, index, url, page));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        // String.valueOf gives the decimal text of the int; for example, 3 becomes "3".
        map.put("index", String.valueOf(index));
        map.put("url", url);
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3Banner", map);
        }
    }

    /**
     * 多媒体-企业版-题目排行
     */
    private static void reportMediaV3Row(String appId, String dataType, int index, String title, String page) {
        // page is sent in the map but is not one of the five logged values.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title: %5$s",
                "mediaV3Row", appId, dataType, index, title));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("index", String.valueOf(index));
        map.put("title", title);
        map.put("page", page);

        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3Row", map);
        }
    }

    /**
     * 多媒体-企业版-题目分栏
     */
    private static void reportMediaV3Category(String appId, String dataType, String index, String title, String groupTitle) {
        // Here the index is already a String, unlike the banner and row reports, which take an
        // int.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title: %5$s; groupTitle: %6$s",
                "mediaV3Category", appId, dataType, index, title, groupTitle));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        // String.valueOf returns a non-null String index unchanged. A null index becomes the
        // four-letter text "null" instead of a null map value.
        map.put("index", String.valueOf(index));
        map.put("title", title);
        map.put("groupTitle", groupTitle);

        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3Category", map);
        }
    }

    /**
     * 多媒体-企业版-题目分栏更多
     */
    private static void reportMediaV3CategoryMore(String appId, String dataType, String groupTitle) {
        // Sends appId and dataType through nonNullOrEmpty, and groupTitle as given.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; groupTitle: %4$s",
                "mediaV3CategoryMore", appId, dataType, groupTitle));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("groupTitle", groupTitle);

        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3CategoryMore", map);
        }
    }

    /**
     * 多媒体-家庭版-视频搜索固定词
     */
    private static void reportMediaAllInSearch(String page) {
        // Sends page only, under mediaAllInSearch.
        Logger.d(String.format("UT - %1$s ; Uri: %2$s;", "mediaAllInSearch", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaAllInSearch", map);
        }
    }

    /**
     * 多媒体-家庭版-播放图标
     */
    private static void reportMediaPlayIcon(String uri) {
        Logger.d(String.format("UT - %1$s ; uri: %2$s;", "mediaPlayIcon", uri));
        Map<String, String> map = new HashMap<>();
        // The uri argument is stored under the key page, the same key other reports use for their
        // page value.
        map.put("page", uri);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaPlayIcon", map);
        }
    }

    /**
     * 多媒体-家庭版-视频分栏
     */
    private static void reportMediaAllInCategory(String index, String title, String groupTitle) {
        // Sends index, title and groupTitle with no appId or dataType.
        Logger.d(String.format("UT - %1$s ; index: %2$s; title: %3$s; groupTitle: %4$s",
                "mediaAllInCategory", index, title, groupTitle));
        Map<String, String> map = new HashMap<>();
        // A null index becomes the text "null" through String.valueOf, while null title and
        // groupTitle stay null.
        map.put("index", String.valueOf(index));
        map.put("title", title);
        map.put("groupTitle", groupTitle);

        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaAllInCategory", map);
        }
    }

    /**
     * 多媒体-家庭版-分栏更多
     */
    private static void reportMediaAllInCategoryMore(String groupTitle) {
        // Sends groupTitle only, as given.
        Logger.d(String.format("UT - %1$s ; groupTitle: %2$s; ",
                "mediaAllInCategoryMore", groupTitle));
        Map<String, String> map = new HashMap<>();
        map.put("groupTitle", groupTitle);

        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaAllInCategoryMore", map);
        }
    }

    /**
     * 多媒体-家庭版-视频通栏
     */
    private static void reportMediaAllInBar(String url) {
        // Sends url only, as given.
        Logger.d(String.format("UT - %1$s ; url: %2$s; ", "mediaAllInBar", url));
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaAllInBar", map);
        }
    }

    /**
     * 多媒体-企业版-视频列表题目
     */
    private static void reportMediaListClick(String index, String title, String groupTitle) {
        // Uses the same three keys as reportMediaAllInCategory, under mediaListClick.
        Logger.d(String.format("UT - %1$s ; index: %2$s; title: %3$s; groupTitle: %4$s", "mediaListClick", index, title, groupTitle));
        Map<String, String> map = new HashMap<>();
        // A null index becomes "null" here as well, through String.valueOf.
        map.put("index", String.valueOf(index));
        map.put("title", title);
        map.put("groupTitle", groupTitle);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaListClick", map);
        }
    }

    /**
     * 多媒体-企业版-视频列表更多
     */
    private static void reportMediaListMore(String groupTitle) {
        // Sends groupTitle only, under mediaListMore.
        Logger.d(String.format("UT - %1$s ; groupTitle: %2$s;", "mediaListMore", groupTitle));
        Map<String, String> map = new HashMap<>();
        map.put("groupTitle", groupTitle);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaListMore", map);
        }
    }

    /**
     * 多媒体-家庭视频-搜索历史词
     */
    private static void reportMediaAllSearchHistory(String appId, String keyword) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; keyword: %3$s; ", "mediaAllSearchHistory", appId, keyword));
        Map<String, String> map = new HashMap<>();
        // appId passes through nonNullOrEmpty, so null becomes "". keyword is stored as given.
        map.put("appId", nonNullOrEmpty(appId));
        map.put("keyword", keyword);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaAllSearchHistory", map);
        }
    }

    /**
     * 多媒体-家庭视频-搜索热词
     */
    private static void reportMediaAllSearchHot(String appId, String keyword) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; keyword: %3$s; ", "mediaAllSearchHot", appId, keyword));
        Map<String, String> map = new HashMap<>();
        // Uses the same two keys as the history report, appId normalized and keyword as given,
        // under mediaAllSearchHot.
        map.put("appId", nonNullOrEmpty(appId));
        map.put("keyword", keyword);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaAllSearchHot", map);
        }
    }

    /**
     * 多媒体-家庭视频-搜索
     */
    private static void reportMediaAllSearch(String appId, String keyword) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; keyword: %3$s; ", "mediaAllSearch", appId, keyword));
        Map<String, String> map = new HashMap<>();
        // Uses the same appId/keyword pair under mediaAllSearch.
        map.put("appId", nonNullOrEmpty(appId));
        map.put("keyword", keyword);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaAllSearch", map);
        }
    }

    /**
     * 多媒体-家庭视频-搜索结果
     */
    private static void reportMediaAllSearchResult(String appId, String keyword, String index) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; keyword: %3$s;index: %4$s;", "mediaAllSearchResult", appId, keyword, index));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("keyword", keyword);
        // Adds index as given to the appId/keyword pair. Unlike the category reports, it does not
        // pass through String.valueOf, so null stays null.
        map.put("index", index);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaAllSearchResult", map);
        }
    }

    /**
     * 多媒体-企业版-搜索历史词
     */
    private static void reportMediaV3SearchHistory(String appId, String dataType, String keyword) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; keyword: %4$s;", "mediaV3SearchHistory", appId, dataType, keyword));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        // appId and dataType are normalized to "" when null or empty. keyword is stored as given.
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("keyword", keyword);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3SearchHistory", map);
        }
    }

    /**
     * 多媒体-企业版-搜索取消
     */
    private static void reportMediaV3SearchCancel(String appId, String dataType) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s;", "mediaV3SearchCancel", appId, dataType));
        Map<String, String> map = new HashMap<>();
        // Sends only the two normalized keys, appId and dataType.
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3SearchCancel", map);
        }
    }

    /**
     * 多媒体-企业版-搜索结果
     */
    private static void reportMediaV3SearchResult(String appId, String dataType, String index, String title, String groupTitle) {
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; groupTitle: %6$s", "mediaV3SearchResult", appId, dataType, index, title, groupTitle));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        // index, title and groupTitle pass through unchanged, so unlike appId and dataType they
        // may arrive as null.
        map.put("index", index);
        map.put("title", title);
        map.put("groupTitle", groupTitle);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3SearchResult", map);
        }
    }

    /**
     * 多媒体-企业版-收藏卡片
     */
    private static void reportMediaV3FavoriteClick(String appId, String dataType, String index, String title, String groupTitle) {
        // Sends the same five keys as the search-result report, under mediaV3FavoriteClick.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; groupTitle: %6$s", "mediaV3FavoriteClick", appId, dataType, index, title, groupTitle));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("index", index);
        map.put("title", title);
        map.put("groupTitle", groupTitle);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3FavoriteClick", map);
        }
    }

    /**
     * 多媒体-企业版-收藏更多
     */
    private static void reportMediaV3FavoriteMore(String appId, String dataType, String index, String title, String intent, String itemTitle) {
        // Sends six keys. intent and itemTitle are added to the normalized appId and dataType plus
        // index and title.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; intent: %6$s; ItemTitle: %7$s", "mediaV3FavoriteMore", appId, dataType, index, title, intent, itemTitle));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("index", index);
        map.put("title", title);
        map.put("intent", intent);
        map.put("itemTitle", itemTitle);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3FavoriteMore", map);
        }
    }

    /**
     * 多媒体-企业版-历史播放卡片
     */
    private static void reportMediaV3HistoryClick(String appId, String dataType, String index, String title) {
        // Sends four keys: normalized appId and dataType, then index and title as given.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s", "mediaV3HistoryClick", appId, dataType, index, title));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("index", index);
        map.put("title", title);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3HistoryClick", map);
        }
    }

    /**
     * 多媒体-企业版-详情点击
     */
    private static void reportMediaV3DetailClick(String appId, String dataType, String index, String title, String groupTitle) {
        // Uses the same five-key layout as the favorite click, under mediaV3DetailClick.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; groupTitle: %6$s", "mediaV3DetailClick", appId, dataType, index, title, groupTitle));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("index", index);
        map.put("title", title);
        map.put("groupTitle", groupTitle);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3DetailClick", map);
        }
    }

    /**
     * 多媒体-企业版-详情更多
     */
    private static void reportMediaV3DetailMore(String appId, String dataType, String index, String title, String intent, String itemTitle) {
        // Uses the same six keys as the favorite-more report, under mediaV3DetailMore.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title: %5$s; intent: %6$s; itemTitle: %7$s", "mediaV3DetailMore", appId, dataType, index, title, intent, itemTitle));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("index", index);
        map.put("title", title);
        map.put("intent", intent);
        map.put("itemTitle", itemTitle);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3DetailMore", map);
        }
    }

    /**
     * 多媒体-企业版-详情控制项
     */
    private static void reportMediaV3DetailControlClick(String appId, String dataType, String index, String title, String intent) {
        // Sends five keys, ending with intent. There is no groupTitle or itemTitle.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title: %5$s; intent: %6$s;", "mediaV3DetailControlClick", appId, dataType, index, title, intent));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("index", index);
        map.put("title", title);
        map.put("intent", intent);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3DetailControlClick", map);
        }
    }

    /**
     * 多媒体-企业版-列表题目
     */
    private static void reportMediaV3ListClick(String appId, String dataType, String index, String title, String groupTitle) {
        // Uses the same five-key layout as the detail click, under mediaV3ListClick.
        Logger.d(String.format("UT - %1$s ; appId: %2$s; dataType: %3$s; index: %4$s; title:  %5$s; groupTitle: %6$s;", "mediaV3ListClick", appId, dataType, index, title, groupTitle));
        Map<String, String> map = new HashMap<>();
        map.put("appId", nonNullOrEmpty(appId));
        map.put("dataType", nonNullOrEmpty(dataType));
        map.put("index", index);
        map.put("title", title);
        map.put("groupTitle", groupTitle);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaV3ListClick", map);
        }
    }

    /**
     * 多媒体搜索结果
     */
    private static void reportMediaSearchResult(@NonNull String page, String appId, String type, String index) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s; type: %4$s; index: %5$s",
                "mediaSearchResult", page, appId, type, index));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        // Unlike the V3 reports, appId is stored here as given, without nonNullOrEmpty.
        map.put("appId", appId);
        map.put("type", type);
        map.put("index", index);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaSearchResult", map);
        }
    }

    /**
     * 多媒体播放
     */
    private static void reportMediaPlayerPlay(@NonNull String page, @NonNull String appId) {
        // Sends page and appId for a play action. This and the player reports below share this
        // two-key shape.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaPlayerPlay", page, appId));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaPlayerPlay", map);
        }
    }

    /**
     * 多媒体暂停
     */
    private static void reportMediaPlayerPause(@NonNull String page, @NonNull String appId) {
        // Sends page and appId under mediaPlayerPause.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaPlayerPause", page, appId));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaPlayerPause", map);
        }
    }

    /**
     * 点击切换播放源
     */
    private static void reportMediaSwitchSourceClick(@NonNull String name, @NonNull String appId) {
        // The name argument appears in the log's Uri position but is stored under the key name,
        // not page.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaSwitchSource", name, appId));
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaSwitchSource", map);
        }
    }

    /**
     * 多媒体点击喜欢
     */
    private static void reportMediaPlayerLike(@NonNull String page, @NonNull String appId) {
        // Sends page and appId under mediaPlayerLike.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaPlayerLike", page, appId));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaPlayerLike", map);
        }
    }

    /**
     * 多媒体点击取消喜欢
     */
    private static void reportMediaPlayerUnlike(@NonNull String page, @NonNull String appId) {
        // Sends page and appId under mediaPlayerUnlike.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaPlayerUnlike", page, appId));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaPlayerUnlike", map);
        }
    }

    /**
     * 多媒体点击拉黑
     */
    private static void reportMediaPlayerBlack(@NonNull String page, @NonNull String appId) {
        // Sends page and appId under mediaPlayerBlack.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaPlayerBlack", page, appId));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaPlayerBlack", map);
        }
    }

    /**
     * 多媒体播放下一首
     */
    private static void reportMediaPlayerNext(@NonNull String page, @NonNull String appId) {
        // Sends page and appId under mediaPlayerNext.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaPlayerNext", page, appId));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaPlayerNext", map);
        }
    }

    /**
     * 多媒体播放上一首
     */
    private static void reportMediaPlayerPrevious(@NonNull String page, @NonNull String appId) {
        // Sends page and appId under mediaPlayerPrevious.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaPlayerPrevious", page, appId));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaPlayerPrevious", map);
        }
    }

    /**
     * 多媒体播放点击歌手信息
     */
    private static void reportMediaPlayerArtistInfo(@NonNull String page, @NonNull String appId) {
        // Sends page and appId under mediaPlayerArtistInfo.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaPlayerArtistInfo", page, appId));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaPlayerArtistInfo", map);
        }
    }

    /**
     * 多媒体下拉
     */
    private static void reportMediaBasicPlayerDismiss(@NonNull String page, @NonNull String appId) {
        // Sends page and appId under mediaBasicPlayerDismiss.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; appId: %3$s;",
                "mediaBasicPlayerDismiss", page, appId));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("appId", appId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "mediaBasicPlayerDismiss", map);
        }
    }

    /**
     * 主页标签栏添加设备
     */
    private static void reportHomebaseAddDevice(@NonNull String page) {
        // Sends page only, under homebaseAddDevice.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "homebaseAddDevice", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseAddDevice", map);
        }
    }

    /**
     * 主页标签栏了解更多
     */
    private static void reportHomebaseKnowMore(@NonNull String page) {
        // Sends page only, under homebaseKnowMore.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "homebaseKnowMore", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseKnowMore", map);
        }
    }

    /**
     * A one-key page event whose name the caller supplies. The same string serves as the log label
     * and the delegate's event name.
     */
    private static void reportEventWithName(@NonNull String page, @NonNull String eventName) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                eventName, page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    eventName, map);
        }

    }

    /**
     * Sends page, index and name. name may be null and is stored as given.
     */
    private static void reportHomebaseDeviceList(@NonNull String page, @NonNull String index, String name) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;",
                "homebaseDeviceList", page, index, name));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("name", name);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseDeviceList", map);
        }
    }

    /**
     * 主页标签栏驱动设置
     */
    private static void reportHomebaseDriverSettings(@NonNull String page) {
        // Sends page only, under homebaseDriverSettings.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "homebaseDriverSettings", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseDriverSettings", map);
        }
    }

    /**
     * 主页标签栏驱动列表
     */
    private static void reportHomebaseDriverList(@NonNull String page, @NonNull String index, String name) {
        // Uses the same page/index/name layout as the device list, under homebaseDriverList.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;",
                "homebaseDriverList", page, index, name));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("name", name);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseDriverList", map);
        }
    }

    /**
     * 主页标签栏房间切换
     */
    private static void reportHomebaseRoomSwitch(@NonNull String page) {
        // Sends page only, under homebaseRoomSwitch.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "homebaseRoomSwitch", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseRoomSwitch", map);
        }
    }

    /**
     * 主页标签栏房间切换列表
     */
    private static void reportHomebaseSwitchRoomList(@NonNull String page, @NonNull String index) {
        // Sends page and index when a room is chosen from the switch list.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s",
                "homebaseSwitchRoomList", page, index));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseSwitchRoomList", map);
        }
    }

    /**
     * 主页标签栏房间管理
     */
    private static void reportHomebaseRoomSettings(@NonNull String page) {
        // Sends page only, under homebaseRoomSettings.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "homebaseRoomSettings", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseRoomSettings", map);
        }

    }

    /**
     * 主页标签栏添加房间
     */
    private static void reportHomebaseAddRoom(@NonNull String page) {
        // Sends page only, under homebaseAddRoom.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "homebaseAddRoom", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseAddRoom", map);
        }
    }

    /**
     * 主页标签栏删除房间
     */
    private static void reportHomebaseDeleteRoom(@NonNull String page) {
        // Sends page only, under homebaseDeleteRoom.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "homebaseDeleteRoom", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseDeleteRoom", map);
        }
    }

    /**
     * 主页标签栏房间列表
     */
    private static void reportHomebaseRoomList(@NonNull String page, @NonNull String index) {
        // Sends page and index, under homebaseRoomList.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s",
                "homebaseRoomList", page, index));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebaseRoomList", map);
        }
    }

    /**
     * 主页标签栏合作方驱动添加
     */
    private static void reportHomebasePartnerAddDriver(@NonNull String page, @NonNull String name) {
        // Sends page and the partner driver name.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; name: %3$s",
                "homebasePartnerAddDriver", page, name));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("name", name);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebasePartnerAddDriver", map);
        }
    }

    /**
     * 主页标签栏合作方驱动更多
     */
    private static void reportHomebasePartnerMoreDriver(@NonNull String page) {
        // Sends page only, under homebasePartnerMoreDriver.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "homebasePartnerMoreDriver", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                     "homebasePartnerMoreDriver", map);
        }
    }

    /**
     * 主页标签栏合作方隐藏
     */
    private static void reportHomebasePartnerHide(@NonNull String page) {
        // Sends page only, under homebasePartnerHide.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "homebasePartnerHide", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "homebasePartnerHide", map);
        }
    }

    /**
     * 主页标签栏场景了解更多
     */
    private static void reportSceneKnowMore(@NonNull String page) {
        // Sends page only, under sceneKnowMore.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "sceneKnowMore", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneKnowMore", map);
        }
    }

    /**
     * 主页标签栏场景添加场景
     */
    private static void reportSceneAddScene(@NonNull String page) {
        // Sends page only, under sceneAddScene.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "sceneAddScene", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneAddScene", map);
        }
    }

    /**
     * 主页标签栏场景删除场景
     */
    private static void reportSceneDeleteScene(@NonNull String page) {
        // Sends page only, under sceneDeleteScene.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "sceneDeleteScene", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneDeleteScene", map);
        }
    }

    /**
     * 主页标签栏场景列表
     */
    private static void reportSceneList(@NonNull String page, @NonNull String index, String name) {
        // Sends page, index and name for a scene list entry.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;",
                "sceneList", page, index, name));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("name", name);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneList", map);
        }
    }

    /**
     * 主页标签栏场景触发器列表
     */
    private static void reportSceneTriggerList(@NonNull String page, @NonNull String index) {
        // Sends page and index, under sceneTriggerList.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s;",
                "sceneTriggerList", page, index));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneTriggerList", map);
        }
    }

    /**
     * 主页标签栏场景添加触发器
     */
    private static void reportSceneAddTrigger(@NonNull String page) {
        // Sends page only, under sceneAddTrigger.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "sceneAddTrigger", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneAddTrigger", map);
        }
    }

    /**
     * 主页标签栏场景删除触发器
     */
    private static void reportSceneDeleteTrigger(@NonNull String page) {
        // Sends page only, under sceneDeleteTrigger.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "sceneDeleteTrigger", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneDeleteTrigger", map);
        }
    }

    /**
     * 主页标签栏场景command列表
     */
    private static void reportSceneCmdList(@NonNull String page, @NonNull String index) {
        // Sends page and index, under sceneCmdList.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s;",
                "sceneCmdList", page, index));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneCmdList", map);
        }
    }

    /**
     * 主页标签栏场景添加command项
     */
    private static void reportSceneAddCmd(@NonNull String page) {
        // Sends page only, under sceneAddCmd.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "sceneAddCmd", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneAddCmd", map);
        }
    }

    /**
     * 主页标签栏场景删除command项
     */
    private static void reportSceneDeleteCmd(@NonNull String page) {
        // Sends page only, under sceneDeleteCmd.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "sceneDeleteCmd", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneDeleteCmd", map);
        }
    }

    /**
     * 主页标签场景命令种类列表
     */
    private static void reportSceneCmdCategory(@NonNull String page, @NonNull String index, String name) {
        // name is sent in the map but left out of this log line.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s;",
                "sceneCmdCategory", page, index));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("name", name);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "sceneCmdCategory", map);
        }
    }

    /**
     * 主页标签栏APP列表
     */
    private static void reportAppList(@NonNull String page, @NonNull String index, String title, String url) {
        // Sends page, index, title and url for an app list entry.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; title: %4$s; url: %5$s",
                "appList", page, index, title, url));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("title", title);
        map.put("url", url);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appList", map);
        }
    }

    /**
     * 主页标签栏APP闹钟列表
     */
    private static void reportAppAlarmList(@NonNull String page, @NonNull String index) {
        // Sends page and index, under appAlarmList.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s;",
                "appAlarmList", page, index));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appAlarmList", map);
        }
    }

    /**
     * 主页标签栏APP添加闹钟
     */
    private static void reportAppAddAlarm(@NonNull String page) {
        // Sends page only, under appAddAlarm.
        Logger.d(String.format("UT: %1$s; Uri: %2$s",
                "appAddAlarm", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appAddAlarm", map);
        }
    }

    /**
     * 主页标签栏APP删除闹钟
     */
    private static void reportAppDeleteAlarm(@NonNull String page) {
        // Sends page only, under appDeleteAlarm.
        Logger.d(String.format("UT: %1$s; Uri: %2$s",
                "appDeleteAlarm", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appDeleteAlarm", map);
        }
    }

    /**
     * 主页标签栏APP闹钟主题
     */
    private static void reportAppAlarmTopic(@NonNull String page) {
        // Sends page only, under appAlarmTopic.
        Logger.d(String.format("UT: %1$s; Uri: %2$s",
                "appAlarmTopic", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appAlarmTopic", map);
        }
    }

    /**
     * 主页标签栏APP闹钟主题列表
     */
    private static void reportAppAlarmTopicList(@NonNull String page, @NonNull String index, String name) {
        // Sends page, index and name for a topic entry.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;",
                "appAlarmTopicList", page, index, name));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("name", name);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appAlarmTopicList", map);
        }
    }

    /**
     * 主页标签栏APP闹钟重复模式列表
     */
    private static void reportAppAlarmRepeatModeList(@NonNull String page, @NonNull String index, String name) {
        // Uses the same page/index/name layout for the repeat-mode list.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; name: %4$s;",
                "appAlarmRepeatModeList", page, index, name));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("name", name);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appAlarmRepeatModeList", map);
        }
    }

    /**
     * 主页标签栏APP删除提醒
     */
    private static void reportAppDeleteReminder(@NonNull String page) {
        // Sends page only, under appDeleteReminder.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "appDeleteReminder", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appDeleteReminder", map);
        }
    }

    /**
     * 设备与房间管理Tab-设备列表
     */
    private static void reportSettingsDeviceList(@NonNull String page, @NonNull String index, String type) {
        // Sends page, index and type for a settings device entry.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; type: %4$s",
                "settingsDeviceList", page, index, type));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("type", type);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingsDeviceList", map);
        }
    }

    /**
     * 设备与房间管理Tab-添加设备
     */
    private static void reportSettingsAddDevice(@NonNull String page) {
        // Sends page only, under settingsAddDevice.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "settingsAddDevice", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingsAddDevice", map);
        }
    }

    /**
     * 设备与房间管理Tab-了解更多
     */
    private static void reportSettingDeviceMore(@NonNull String page) {
        // Sends page only, under settingDeviceMore, whose name uses "setting" without the trailing
        // s.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "settingDeviceMore", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingDeviceMore", map);
        }
    }

    /**
     * 设备与房间管理Tab-设备设置
     */
    private static void reportDeviceSettingAction(@NonNull String page, String title, String deviceType) {
        // Sends page, title and deviceType. Only page is annotated non-null.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; title: %3$s; deviceType: %4$s",
                "deviceSettingAction", page, title, deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("title", title);
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "deviceSettingAction", map);
        }
    }

    /**
     * 设备与房间管理Tab-设备设置-唤醒词
     */
    private static void reportSettingsDeviceVtWord(@NonNull String page, String vtWord) {
        // The map key is VtWord with a capital V, unlike the camelCase keys elsewhere. A consumer
        // must read it with that exact spelling.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; VtWord: %3$s",
                "settingsDeviceVtWord", page, vtWord));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("VtWord", vtWord);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingsDeviceVtWord", map);
        }
    }

    /**
     * 设备与房间管理Tab-房间设置
     */
    private static void reportSettingsHomebaseRoomSettings(@NonNull String page) {
        // Sends page only, under settingsHomebaseRoomSettings.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "settingsHomebaseRoomSettings", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingsHomebaseRoomSettings", map);
        }
    }

    /**
     * 设备与房间管理Tab-驱动设置
     */
    private static void reportSettingsHomebaseDriverSettings(@NonNull String page) {
        // Sends page only, under settingsHomebaseDriverSettings.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "settingsHomebaseDriverSettings", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingsHomebaseDriverSettings", map);
        }
    }

    /**
     * 点击自主配网
     */
    private static void reportDistributionNetwork(@NonNull String page) {
        // Sends page only, under distributionNetwork.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "distributionNetwork", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "distributionNetwork", map);
        }
    }

    /**
     * 点击喜好设置
     */
    private static void reportSettingsFavorite(@NonNull String page) {
        // Sends page only, under settingsFavorite.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "settingsFavorite", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingsFavorite", map);
        }
    }

    /**
     * 点击退出登录
     */
    private static void reportLogout(@NonNull String page) {
        // Sends page only, under logout.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "logout", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "logout", map);
        }
    }

    /**
     * 点击设备切换
     */
    private static void reportDeviceSwitch(@NonNull String page) {
        // Sends page only, under deviceSwitch.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;",
                "deviceSwitch", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "deviceSwitch", map);
        }
    }

    /**
     * 切换设备列表
     */
    private static void reportSwitchDeviceList(@NonNull String page, @NonNull String index, String type) {
        // Sends page, index and type for an entry in the device switch list.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; type: %4$s;",
                "switchDeviceList", page, index, type));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("type", type);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "switchDeviceList", map);
        }
    }

    /**
     * 收到通知
     */
    private static void reportNotification(@NonNull String title, @NonNull String url) {
        // The log line holds no values. title and url go only into the map.
        Logger.d("UT: notification");
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("url", url);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "notification", map);
        }
    }

    /**
     * 打开通知
     */
    private static void reportNotificationOpened(@NonNull String title, @NonNull String url) {
        // Uses the same title/url keys as the received-notification report, under
        // notificationOpened.
        Logger.d("UT: notificationOpened");
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("url", url);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "notificationOpened", map);
        }
    }

    /**
     * 通知被关闭
     */
    private static void reportPushDisabled() {
        Logger.d("UT: pushIsDisabled");
        if (null != delegate) {
            // The map argument is null here, unlike reportDeviceOffline, which passes an empty map
            // for its parameter-free event.
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "pushIsDisabled", null);
        }
    }

    /**
     * 网络请求失败
     */
    public static void reportNetworkFailed(String request,
                                              String requestHeader,
                                              String response,
                                              String responseHeader,
                                              String responseBody) {
        // Public, like the other network, offline and login-failure reports, so code outside this
        // class can call it.
        Logger.d("UT: networkFailed");
        // One UUID per call is placed in front of all five values, so every field of a single
        // failure report carries the same id. For example, with id u and request "GET /x", the
        // value becomes "u - GET /x". A null argument becomes "u - null" through string
        // concatenation.
        final String postfix = UUIDUtils.generateUUID() + " - ";
        Map<String, String> map = new HashMap<>();
        map.put("requestHeader", postfix + requestHeader);
        map.put("request", postfix + request);
        map.put("responseHeader", postfix + responseHeader);
        map.put("response", postfix + response);
        map.put("responseBody", postfix + responseBody);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "networkFailed", map);
        }
    }

    /**
     * 网络请求超时
     */
    public static void reportNetworkTimeout(String request,
                                               String requestHeader) {
        Logger.d("UT: networkTimeout");
        // Uses the same prefix scheme as reportNetworkFailed, but only for requestHeader and
        // request, since a timeout has no response to send.
        final String postfix = UUIDUtils.generateUUID() + " - ";
        Map<String, String> map = new HashMap<>();
        map.put("requestHeader", postfix + requestHeader);
        map.put("request", postfix + request);

        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "networkTimeout", map);
        }
    }

    /**
     * 设备离线
     */
    public static void reportDeviceOffline() {
        Logger.d("UT: deviceOffline");
        // An empty map is passed, not null.
        HashMap<String, String> map = new HashMap<>();
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "deviceOffline", map);
        }
    }

    /**
     * 账户登录失败
     */
    public static void reportAccountLoginFailed(@NonNull String message) {
        Logger.d("UT: accountLoginFailed");
        // Each call gets a fresh UUID. For example, message "bad password" with id u is sent as "u
        // - bad password".
        final String postfix = UUIDUtils.generateUUID() + " - ";
        Map<String, String> map = new HashMap<>();
        map.put("message", postfix + message);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "accountLoginFailed", map);
        }
    }

    /**
     * 左侧菜单
     */
    private static void reportLeftMenu(String page, String index, String title) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s; index: %3$s; title: %4$s;",
                "leftMenu", page, index, title));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("index", index);
        map.put("title", title);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "leftMenu", map);
        }
    }

    /**
     * push 的弹窗
     */
    private static void reportPushDialog(boolean enter) {
        // enter true logs and sends action "enter", false sends "dismiss". The update dialog
        // report below uses the same mapping.
        Logger.d(String.format("UT: %1$s; action: %2$s;",
                "pushDialog", enter ? "enter" : "dismiss"));
        Map<String, String> map = new HashMap<>();
        map.put("action", enter ? "enter" : "dismiss");
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "pushDialog", map);
        }
    }

    /**
     * 升级弹窗
     */
    private static void reportUpdateDialog(boolean enter) {
        Logger.d(String.format("UT: %1$s; action: %2$s;",
                "updateDialog", enter ? "enter" : "dismiss"));
        Map<String, String> map = new HashMap<>();
        // Uses the same enter/dismiss text as the push dialog, under updateDialog.
        map.put("action", enter ? "enter" : "dismiss");
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "updateDialog", map);
        }
    }

    /**
     * 5G WiFi 提示的操作
     */
    private static void reportWifi5GAlertAction(String action) {
        // Sends the caller's action text as given, with no mapping.
        Logger.d(String.format("UT: %1$s; action: %2$s", "wifi5GAlertAction", action));
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "wifi5GAlertAction", map);
        }
    }

    /**
     * 绑定配置
     */
    private static void reportBinderConfig(String linkUrl, boolean reconnect) {
        // Sends linkUrl as given and reconnect as yes/no.
        Logger.d(String.format("UT: %1$s; linkUrl: %2$s;reconnect: %3$s", "binderConfig", linkUrl, toYesNo(reconnect)));
        Map<String, String> map = new HashMap<>();
        map.put("linkUrl", linkUrl);
        map.put("reconnect", toYesNo(reconnect));
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "binderConfig", map);
        }
    }

    /**
     * 点击首页CoR入口
     */
    private static void reportAppHomeAsrCorEntry(String originText, String deviceType) {
        // Sends originText and deviceType as given, with no page key.
        Logger.d(String.format("UT: %1$s; OriginText: %2$s; DeviceType: %3$s", "appHomeAsrCorEntry", originText, deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("originText", originText);
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appHomeAsrCorEntry", map);
        }
    }

    /**
     * 设备重连
     *
     * @param deviceType 设备类型
     */
    private static void reportSettingDeviceReconnect(String deviceType) {
        // deviceType is logged under the action label but sent under the key deviceType.
        Logger.d(String.format("UT: %1$s; action: %2$s", "settingDeviceReconnect", deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingDeviceReconnect", map);
        }
    }

    /**
     * 点击首页CoR cell
     */
    private static void reportAppHomeAsrCorTouch(String targetText, String buttonName) {
        // Sends targetText and buttonName as given.
        Logger.d(String.format("UT: %1$s; TargetText: %2$s; ButtonName: %3$s", "appHomeAsrCorTouch", targetText, buttonName));
        Map<String, String> map = new HashMap<>();
        map.put("targetText", targetText);
        map.put("buttonName", buttonName);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appHomeAsrCorTouch", map);
        }
    }

    /**
     * 不再提示
     */
    private static void reportAppHomeAsrCorNoMoreTip(String buttonName) {
        // Sends buttonName only, under appHomeAsrCorNoMoreTip.
        Logger.d(String.format("UT: %1$s; ButtonName: %2$s", "appHomeAsrCorNoMoreTip", buttonName));
        Map<String, String> map = new HashMap<>();
        map.put("buttonName", buttonName);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appHomeAsrCorNoMoreTip", map);
        }
    }

    /**
     * 首页 ASR 历史
     */
    private static void reportAppHomeAsrHistory(@NonNull String page) {
        // Only the event name is logged; the page goes into the map.
        Logger.d(String.format("UT: %1$s", "appHomeAsrHistory"));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appHomeAsrHistory", map);
        }
    }

    /**
     * 设备设置快捷指令
     */
    private static void reportSettingDeviceShortcut(String page, String title, String deviceType) {
        // Sends page, title and deviceType. None of them is annotated non-null here.
        Logger.d(String.format("UT: %1$s; Uri: %2$s;title: %3$s; deviceType: %4$s;",
                "settingDeviceShortcut", page, title, deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("title", title);
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingDeviceShortcut", map);
        }
    }

    /**
     * 设置项点击
     */
    private static void reportSettingAction(@NonNull String page, String title) {
        // Sends page and title, under settingAction.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; title: %3$s;", "settingAction", page, title));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("title", title);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingAction", map);
        }
    }

    /**
     * 点击首页CoR弹窗
     */
    private static void reportAppHomeAsrPopAlert(String buttonName) {
        // Sends buttonName only, under appHomeAsrPopAlert.
        Logger.d(String.format("UT: %1$s; ButtonName: %2$s", "appHomeAsrPopAlert", buttonName));
        Map<String, String> map = new HashMap<>();
        map.put("buttonName", buttonName);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "appHomeAsrPopAlert", map);
        }
    }

    /**
     * 设置-账户
     */
    private static void reportSettingAccount(@NonNull String page) {
        Logger.d(String.format("UT: %1$s; Uri: %2$s;", "settingAccount", page));
        // The page appears in the log, but the map passed to the delegate stays empty.
        HashMap<String, String> map = new HashMap<>();
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "settingAccount", map);
        }
    }

    /**
     * 账户设置项点击
     */
    private static void reportAccountSettingAction(@NonNull String page, String title) {
        // Sends page and title, under accountSettingAction.
        Logger.d(String.format("UT: %1$s; Uri: %2$s; title: %3$s;", "accountSettingAction", page, title));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("title", title);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    "accountSettingAction", map);
        }
    }

    /**
     * 上报带参数的自定义事件
     */
    private static void reportEventMap(String eventId, Map<String, String> map) {
        // The caller's map and event id are passed on unchanged, including null. This method
        // neither copies nor checks them.
        Logger.d("UT: " + eventId);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(),
                    eventId, map);
        }
    }

    /**
     * 添加一台设备
     */
    private static void reportBindAddDevice(String deviceType) {
        // Sends deviceType only, under bindAddDevice.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindAddDevice", deviceType));

        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindAddDevice", map);
        }
    }

    /**
     * 连接检测到某一台设备
     */
    private static void reportBindConnectDevice(String deviceType, String page) {
        // Sends deviceType and page, under bindConnectDevice.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; page: %3$s;", "bindConnectDevice", deviceType, page));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindConnectDevice", map);
        }
    }

    /**
     * 扫描页状态遇到可连接设备
     */
    private static void reportBindDetectConnectableDevice(String page) {
        // Sends page only, under bindDetectConnectableDevice.
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "bindDetectConnectableDevice", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindDetectConnectableDevice", map);
        }
    }

    /**
     * 设备端播放提示音
     */
    private static void reportBindHeardPromptTone(String deviceType, String page) {
        // Sends deviceType and page. The log labels the page as uri.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; uri: %3$s;", "bindHeardPromptTone", deviceType, page));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindHeardPromptTone", map);
        }
    }

    /**
     * 设备端没有声音
     */
    private static void reportBindUnHeardPromptTone(String deviceType, String page) {
        // Uses the same two keys as the heard-tone report, under bindUnHeardPromptTone.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; uri: %3$s;", "bindUnHeardPromptTone", deviceType, page));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindUnHeardPromptTone", map);
        }
    }

    /**
     * WiFi下拉列表选择当前账号的WiFi
     */
    private static void reportBindChooseWiFiAccount(String deviceType) {
        // Sends deviceType only, under bindChooseWiFiAccount.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindChooseWiFiAccount", deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindChooseWiFiAccount", map);
        }
    }

    /**
     * 手动选择其他WiFi的列表
     */
    private static void reportBindChooseWiFiList(String deviceType) {
        // Sends deviceType only, under bindChooseWiFiList.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindChooseWiFiList", deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindChooseWiFiList", map);
        }
    }

    /**
     * WiFi密码输入框的明密文切换
     */
    private static void reportBindWiFiPasswordVisible(String pwdState) {
        // Sends the caller's pwdState text as given. Only the visibility state is sent, not any
        // password.
        Logger.d(String.format("UT: %1$s; pwdState: %2$s;", "bindWiFiPasswordVisible", pwdState));
        Map<String, String> map = new HashMap<>();
        map.put("pwdState", pwdState);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindWiFiPasswordVisible", map);
        }
    }

    /**
     * 选择WiFi中，选到手机端连接的5G WiFi
     */
    private static void reportBindUnsupport5G(String deviceType) {
        // Sends deviceType only, under bindUnsupport5G.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindUnsupport5G", deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindUnsupport5G", map);
        }

    }

    /**
     * 点击发送连接
     */
    private static void reportBindSendWiFi(String deviceType) {
        // Sends deviceType only, under bindSendWiFi.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindSendWiFi", deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindSendWiFi", map);
        }
    }

    /**
     * 网络连接超时
     */
    private static void reportBindTimeout(String deviceType, String timeout) {
        // The timeout arrives as a string and is stored as given. The log labels it timeOut, but
        // the map key is timeout.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; timeOut: %3$s;", "bindTimeout", deviceType, timeout));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        map.put("timeout", timeout);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindTimeout", map);
        }
    }

    /**
     * 绑定成功后点击进入app按钮
     */
    private static void reportBindSuccessEnterApp(String deviceType) {
        // Sends deviceType only, under bindSuccessEnterApp.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindSuccessEnterApp", deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindSuccessEnterApp", map);
        }

    }

    /**
     * 绑定成功后点击配置QQ音乐服务
     */
    private static void reportBindQQMusicService(String deviceType) {
        // Sends deviceType only, under the music-service event name.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindQQMusicService", deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindQQMusicService", map);
        }
    }

    /**
     * 点击切换提示音
     */
    private static void reportBindFailureChoosePromptTone(String deviceType, String tts) {
        // Sends deviceType and tts, under bindFailureChoosePromptTone.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; tts: %3$s;", "bindFailureChoosePromptTone", deviceType, tts));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        map.put("tts", tts);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindFailureChoosePromptTone", map);
        }
    }

    /**
     * 绑定失败后点击下一步
     */
    private static void reportBindFailureNextStep(String deviceType) {
        // Sends deviceType only, under bindFailureNextStep.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindFailureNextStep", deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindFailureNextStep", map);
        }
    }

    /**
     * 看到5G异常提示的用户界面
     */
    private static void reportBindExceptionUnsupport5G(String deviceType, String operate) {
        // Sends deviceType and the caller's operate text, under bindExceptionUnsupport5G.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; operate: %3$s;", "bindExceptionUnsupport5G", deviceType, operate));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        map.put("operate", operate);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindExceptionUnsupport5G", map);
        }
    }

    /**
     * 看到密码为空提示的用户界面
     */
    private static void reportBindExceptionPasswordEmpty(String deviceType, String operate) {
        // Uses the same deviceType/operate pair, under bindExceptionPasswordEmpty.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; operate: %3$s;", "bindExceptionPasswordEmpty", deviceType, operate));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        map.put("operate", operate);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindExceptionPasswordEmpty", map);
        }
    }

    /**
     * 看到WiFi发送连接异常提示的用户界面
     */
    private static void reportBindExceptionWiFiSendFail(String deviceType) {
        // Sends deviceType only, with no operate key, under bindExceptionWiFiSendFail.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s;", "bindExceptionWiFiSendFail", deviceType));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindExceptionWiFiSendFail", map);
        }
    }

    /**
     * 看到手机网络异常提示的用户界面
     */
    private static void reportBindExceptionPhoneNetwork(String deviceType, String operate) {
        // Sends deviceType and operate, under bindExceptionPhoneNetwork.
        Logger.d(String.format("UT: %1$s; deviceType: %2$s; operate: %3$s;", "bindExceptionPhoneNetwork", deviceType, operate));
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        map.put("operate", operate);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "bindExceptionPhoneNetwork", map);
        }

    }

    /**
     * banner核心指标埋点
     */
    private static void reportDeviceContactPhoneBanner(String page) {
        // Sends page only, under deviceContactPhoneBanner.
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactPhoneBanner", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceContactPhoneBanner", map);
        }
    }

    /**
     * 点击添加联系人
     */
    private static void reportDeviceContactAddContacts(String operate) {
        // Sends the operate text only, with no page.
        Logger.d(String.format("UT: %1$s; operate: %2$s;", "deviceContactAddContacts", operate));
        Map<String, String> map = new HashMap<>();
        map.put("operate", operate);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceContactAddContacts", map);
        }
    }

    /**
     * 点击扩展管理
     */
    private static void reportDeviceContactExpendManage(String page) {
        // Sends page only, under deviceContactExpendManage.
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactExpendManage", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceContactExpendManage", map);
        }
    }

    /**
     * 点击修改联系人
     */
    private static void reportDeviceContactModifyContacts(String page) {
        // Sends page only, under deviceContactModifyContacts.
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactModifyContacts", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceContactModifyContacts", map);
        }
    }

    /**
     * 点击删除联系人
     */
    private static void reportDeviceContactDeleteContacts(String page) {
        // Sends page only, under deviceContactDeleteContacts.
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactDeleteContacts", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceContactDeleteContacts", map);
        }
    }

    /**
     * 保存信息
     */
    private static void reportDeviceContactSaveContacts(String page) {
        // Sends page only, under deviceContactSaveContacts.
        Logger.d(String.format("UT: %1$s; uri: %2$s;", "deviceContactSaveContacts", page));
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "deviceContactSaveContacts", map);
        }
    }

    /**
     * 新手指引
     */
    private static void reportNoviceGuideShow() {
        Logger.d("UT noviceGuideShow is called ");
        Map<String, String> map = new HashMap<>();
        // The phoneNum value is whatever RKAccountManager.getUserName() returns at call time, read
        // through its singleton instance.
        map.put("phoneNum", RKAccountManager.getInstance().getUserName());
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "noviceGuideShow", map);
        }
    }

    private static void reportNoviceGuideOne() {
        // Uses the two-argument onEvent overload with no map, as do the other guide steps and
        // reportHomeIndexShow.
        Logger.d("UT noviceGuideOne is called ");
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "noviceGuideOne");
        }
    }

    private static void reportNoviceGuideTwo() {
        // Sends the event name only, with no map argument.
        Logger.d("UT noviceGuideTwo is called ");
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "noviceGuideTwo");
        }
    }

    private static void reportNoviceGuideThird() {
        // Sends the event name only, with no map argument.
        Logger.d("UT noviceGuideThird is called ");
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "noviceGuideThird");
        }
    }

    private static void reportNoviceGuideFour() {
        // Sends the event name only, with no map argument.
        Logger.d("UT noviceGuideFour is called ");
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "noviceGuideFour");
        }
    }


    private static void reportHomeIndexShow() {
        // Sends the event name only, through the same two-argument overload as the guide steps.
        Logger.d("UT homeIndexShow is called ");
        if (null != delegate) {
            delegate.onEvent(LibInitializer.getInstance().getApplication(), "homeIndexShow");
        }
    }

    /**
     * Maps both null and "" to "" and returns any other text unchanged; for example, null gives ""
     * and "abc" gives "abc".
     */
    private static String nonNullOrEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Turns a flag into "yes" or "no" for the reconnect keys. It is not used for emptyList, which
     * is sent as "true"/"false".
     */
    private static String toYesNo(boolean expr) {
        return expr ? "yes" : "no";
    }

}

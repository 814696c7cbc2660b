/*
 * Turns SDK actions into analytics events and uploads each one at once. Every public method takes
 * a builder from UTDataBuilders (the base one, or the device one when a device id is involved),
 * sets a fixed event key and bizName text, and copies its arguments as strings into up to three
 * key/value slots. It then builds a UTRequestData and uploads it in a new UTRequest that holds
 * only that item. Device events also set qualerixId on the request. The class keeps no state, so
 * the methods need no call order.
 */
package com.qualerix.mobile.sdk.ut;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.xbase.ut.bean.UTRequest;
import com.qualerix.mobile.lib.xbase.ut.bean.UTRequestData;

public class SDKUTCenter {

    /**
     * Only static methods are offered, and the private constructor stops any instance from being
     * made.
     */
    private SDKUTCenter() {
    }

    /**
     * Records SDK start-up with the literal "1.3.1" in value1. UTDataBuilders writes its own copy
     * of the same literal into sdkVersion, so a version change must update both.
     */
    public static void sdkInit() {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.init")
                .bizName("SDK \u542f\u52a8\uff0c\u521d\u59cb\u5316")
                .key1("sdkVersion")
                .value1("1.3.1")
                .build();
        // Each call makes its own UTRequest holding one event, so events go up one per request and
        // are never gathered across calls.
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * The userId argument goes into value1, while the base builder fills userId from
     * RKAccountManager at build time. The event therefore carries both values, and they can
     * differ.
     */
    public static void accountLogin(@NonNull String userId) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.account.login")
                .bizName("SDK \u7528\u6237\u540d\u5bc6\u7801\u767b\u5f55")
                .key1("userId")
                .value1(userId)
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * Same layout as accountLogin, and only the event key and bizName text tell a token login
     * apart from a password login.
     */
    public static void accountTokenLogin(@NonNull String userId) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.account.tokenLogin")
                .bizName("SDK Token\u767b\u5f55")
                .key1("userId")
                .value1(userId)
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * As with the login events, value1 holds the argument while the base builder's userId comes
     * from RKAccountManager as it stands when this runs.
     */
    public static void accountLogout(@NonNull String userId) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.account.logout")
                .bizName("SDK \u7528\u6237\u767b\u51fa")
                .key1("userId")
                .value1(userId)
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    public static void binderBleScan(@NonNull String type) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.binder.ble.scan")
                .bizName("\u84dd\u7259\u626b\u63cf")
                .key1("type")
                .value1(type)
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    public static void binderBleConnect(@NonNull String name) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.binder.ble.connect")
                .bizName("\u84dd\u7259\u8fde\u63a5")
                .key1("name")
                .value1(name)
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * The password itself never goes into the event: value2 is "******" when pwd has text and ""
     * when it is null or empty, so pwd "abc" is sent as "******". A null or empty bssid is sent as
     * "", while ssid is copied as given.
     */
    public static void binderBleSendData(@NonNull String ssid, String pwd, String bssid) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.binder.ble.sendData")
                .bizName("\u53d1\u9001\u6570\u636e")
                .key1("ssid")
                .value1(ssid)
                .key2("pwd")
                .value2(TextUtils.isEmpty(pwd) ? "" : "******")
                .key3("bssid")
                .value3(TextUtils.isEmpty(bssid) ? "" : bssid)
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * Account-level, so it sets no keys and no qualerixId, and only the base fields and the event
     * key are sent.
     */
    public static void deviceList() {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.device.list")
                .bizName("\u83b7\u53d6\u8bbe\u5907\u5217\u8868")
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * The device id is attached three times: as the builder's deviceId, as value1, and as the
     * request's qualerixId. Device events below follow the same pattern.
     */
    public static void deviceBaseInfo(@NonNull String deviceId) {
        // createDeviceBuilder also looks the id up in DeviceManager and adds deviceTypeId when the
        // device is known. An unknown id still yields an event with deviceId but no type.
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.device.baseInfo")
                .bizName("\u8bbe\u5907\u57fa\u672c\u4fe1\u606f")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        // qualerixId is set on the request, not the event data, so the upload can be routed per
        // device.
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Only the device id is recorded, and no location data passes through this event.
     */
    public static void deviceLocation(@NonNull String deviceId) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.device.location")
                .bizName("\u8bbe\u5907\u5730\u7406\u4fe1\u606f")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Only the device id is recorded. The new nickname is not among the arguments, so it does not
     * appear in the event.
     */
    public static void deviceUpdateNick(@NonNull String deviceId) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.device.updateNick")
                .bizName("\u66f4\u65b0\u6635\u79f0")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * The version value itself is not an argument, so only the device id is sent.
     */
    public static void deviceVersion(@NonNull String deviceId) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.device.version")
                .bizName("\u7cfb\u7edf\u7248\u672c")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Same single-field layout as deviceVersion, and only the event key tells the two apart.
     */
    public static void deviceUpdate(@NonNull String deviceId) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.device.update")
                .bizName("\u7cfb\u7edf\u5347\u7ea7")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Carries only deviceId in value1, the same as deviceUnbind.
     */
    public static void deviceReset(@NonNull String deviceId) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.device.reset")
                .bizName("\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\t")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * deviceTypeId is looked up in DeviceManager when this runs. If the id is no longer known
     * there, the event carries deviceId but no deviceTypeId.
     */
    public static void deviceUnbind(@NonNull String deviceId) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.device.unbind")
                .bizName("\u89e3\u7ed1\u8bbe\u5907")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Only deviceId is logged, and nothing about the size or content of the result is sent.
     */
    public static void skillAlarmList(@NonNull String deviceId) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.skill.alarm.list")
                .bizName("\u83b7\u53d6\u95f9\u949f\u5217\u8868")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * The alarm string goes into value2 exactly as passed, so its format is whatever the caller
     * supplies.
     */
    public static void skillAlarmAdd(@NonNull String deviceId, @NonNull String alarm) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.skill.alarm.add")
                .bizName("\u6dfb\u52a0\u95f9\u949f")
                .key1("deviceId")
                .value1(deviceId)
                .key2("alarm")
                .value2(alarm)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Same slots as skillAlarmAdd, and only the event key and bizName differ.
     */
    public static void skillAlarmDelete(@NonNull String deviceId, @NonNull String alarm) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.skill.alarm.delete")
                .bizName("\u5220\u9664\u95f9\u949f")
                .key1("deviceId")
                .value1(deviceId)
                .key2("alarm")
                .value2(alarm)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * The old alarm is written through key2/value2 and the new alarm through key3/value3.
     */
    public static void skillAlarmUpdate(@NonNull String deviceId, @NonNull String oldAlarm, @NonNull String newAlarm) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.skill.alarm.update")
                .bizName("\u66f4\u65b0\u95f9\u949f")
                .key1("deviceId")
                .value1(deviceId)
                .key2("oldAlarm")
                .value2(oldAlarm)
                .key3("newAlarm")
                .value3(newAlarm)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Device-scoped with only deviceId in value1, like skillAlarmList.
     */
    public static void skillRemindList(@NonNull String deviceId) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.skill.remind.list")
                .bizName("\u83b7\u53d6\u63d0\u9192\u5217\u8868")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * remind goes into value2 as passed, matching the layout of skillAlarmDelete.
     */
    public static void skillRemindDelete(@NonNull String deviceId, @NonNull String remind) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.skill.remind.delete")
                .bizName("\u5220\u9664\u63d0\u9192")
                .key1("deviceId")
                .value1(deviceId)
                .key2("remind")
                .value2(remind)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Not tied to a device, so it uses the base builder and sets no qualerixId.
     */
    public static void vuiCardList() {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.vui.card.list")
                .bizName("\u83b7\u53d6Card\u5217\u8868")
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * The asr text is sent in full in value2, unlike the password in binderBleSendData, which is
     * masked.
     */
    public static void vuiASR(@NonNull String deviceId, @NonNull String asr) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.vui.asr")
                .bizName("\u53d1\u9001 ASR")
                .key1("deviceId")
                .value1(deviceId)
                .key2("asr")
                .value2(asr)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Same layout as vuiASR, with the tts text in value2.
     */
    public static void vuiTTS(@NonNull String deviceId, @NonNull String tts) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.vui.tts")
                .bizName("\u53d1\u9001 TTS")
                .key1("deviceId")
                .value1(deviceId)
                .key2("tts")
                .value2(tts)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * The ASR correction events are account-level and not tied to a device, so none of them set
     * qualerixId.
     */
    public static void asrCorrectCreate(@NonNull String originText, @NonNull String targetText) {
        // Both texts are copied into value1 and value2 unchanged. An empty string is sent as it
        // is, with no substitution like the one in binderBleSendData.
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.asrError.create")
                .bizName("\u521b\u5efaAsr\u7ea0\u9519")
                .key1("originText")
                .value1(originText)
                .key2("targetText")
                .value2(targetText)
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * Only originText is recorded, in value1. There is no result slot, so the event does not show
     * whether a correction was found.
     */
    public static void asrCorrectFind(@NonNull String originText) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.asrError.find")
                .bizName("\u67e5\u8be2\u8be5Asr\u662f\u5426\u6709\u7ea0\u9519\u5386\u53f2")
                .key1("originText")
                .value1(originText)
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * asrId is turned into text with String.valueOf, so 42L is sent as "42". The id takes value1,
     * which moves the texts to value2 and value3, one slot later than in asrCorrectCreate.
     */
    public static void asrCorrectUpdate(long asrId, @NonNull String originText, @NonNull String targetText) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.asrError.update")
                .bizName("\u66f4\u65b0Asr\u7ea0\u9519")
                .key1("asrId")
                .value1(String.valueOf(asrId))
                .key2("originText")
                .value2(originText)
                .key3("targetText")
                .value3(targetText)
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * Only the id is sent, and no range is checked, so -1L would go out as "-1".
     */
    public static void asrCorrectDelete(long asrId) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.asrError.delete")
                .bizName("\u5220\u9664Asr\u7ea0\u9519")
                .key1("asrId")
                .value1(String.valueOf(asrId))
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * Paging values are sent as text with no range check, so pageNumber 1 and pageSize 20 become
     * "1" and "20", and zero or negative values pass through unchanged.
     */
    public static void asrCorrectHistory(int pageNumber, int pageSize) {
        UTRequestData utRequestData = UTDataBuilders.createBaseBuilder()
                .eventKey("mobile.sdk.asrError.history")
                .bizName("\u83b7\u53d6\u7ea0\u9519\u5386\u53f2\u5217\u8868")
                .key1("pageNumber")
                .value1(String.valueOf(pageNumber))
                .key2("pageSize")
                .value2(String.valueOf(pageSize))
                .build();
        UTRequest.newBuilder().addUTData(utRequestData).upload();
    }

    /**
     * Uploaded under the vui.topic event key, with deviceId, topic and txt filling value1 to
     * value3 in that order.
     */
    public static void sendMessage(@NonNull String deviceId, @NonNull String topic, @NonNull String txt) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.vui.topic")
                .bizName("\u53d1\u9001 TOPIC")
                .key1("deviceId")
                .value1(deviceId)
                .key2("topic")
                .value2(topic)
                .key3("txt")
                .value3(txt)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    /**
     * Only the device id is recorded, and the current mode is not part of the event.
     */
    public static void getNightMode(@NonNull String deviceId) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.device.getNightMode")
                .bizName("\u591c\u95f4\u6a21\u5f0f")
                .key1("deviceId")
                .value1(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }

    public static void updateNightMode(@NonNull String deviceId, String startTime, String endTime) {
        UTRequestData utRequestData = UTDataBuilders.createDeviceBuilder(deviceId)
                .eventKey("mobile.sdk.device.updateNightMode")
                .bizName("\u66f4\u65b0\u591c\u95f4\u6a21\u5f0f")
                .key1("deviceId")
                .value1(deviceId)
                .key2("startTime")
                .value2(startTime)
                .key3("endTime")
                .value3(endTime)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(utRequestData).upload();
    }
}

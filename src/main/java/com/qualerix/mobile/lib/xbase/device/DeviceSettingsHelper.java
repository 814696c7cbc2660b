/*
 * Sends device setting commands to a device as channel publish beans, addressed by device ID,
 * through ChannelManager. The settings are LED color and brightness, screensaver type, album
 * photos and timer. Each method checks its inputs first: the getters and the LED setters only log
 * and return when an argument is empty, while the screensaver setters also call the caller's
 * callback onFailed when one is given. The getters publish with no callback, so no reply reaches
 * their caller through these methods. updateScreenSaverInfo instead sends an RAPI request that
 * stores ssUpdated=true for the device, and ScreenSaverUpdateCallback receives the answer.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.channel.NlpMsgBean;
import com.qualerix.mobile.lib.entity.bean.device.ScreenSaverSlotsBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

import java.util.ArrayList;
import java.util.List;

public final class DeviceSettingsHelper {

    private static void getLedColor(String deviceId) {
        // TextUtils.isEmpty is true for both null and "", so an empty ID is dropped in the same
        // way as a null one.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getLedColor deviceId is null ");
            return;
        }

        ChannelPublishBean channelBean = ChannelPublishBean.builder()
                .b(deviceId)
                .c("get_led_color")
                .d("")
                .a();
        // With a null callback nothing reports back to the caller, and any answer from the device
        // is not handled here.
        ChannelManager.getInstance().publishBean(channelBean, null);
    }

    private static void setLedColor(String deviceId, String color) {

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("setLedColor deviceId is null ");
            return;
        }

        // Only emptiness is checked; the color string is sent without parsing or validation.
        if (TextUtils.isEmpty(color)) {
            Logger.e("setLedColor color is null ");
            return;
        }

        ChannelPublishBean channelBean = ChannelPublishBean.builder()
                .b(deviceId)
                .c("set_led_color")
                .d(color)
                .a();
        ChannelManager.getInstance().publishBean(channelBean, null);
    }

    private static void getLedBrightness(String deviceId) {

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getLedBrightness deviceId is null ");
            return;
        }

        // Unlike getLedColor, this builder chain has no d(...) step before a().
        ChannelPublishBean channelBean = ChannelPublishBean.builder()
                .b(deviceId)
                .c("get_led_brightness")
                .a();
        ChannelManager.getInstance().publishBean(channelBean, null);
    }

    private static void setLedBrightness(String deviceId, String brightness) {
        Logger.i("setLedBrightness is called");

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("setLedBrightness deviceId is null ");
            return;
        }

        // brightness is a String and no range is checked here, so any non-empty text is sent.
        if (TextUtils.isEmpty(brightness)) {
            Logger.e("setLedBrightness brightness is null ");

            return;
        }

        ChannelPublishBean channelBean = ChannelPublishBean.builder()
                .b(deviceId)
                .c("set_led_brightness")
                .d(brightness)
                .a();
        ChannelManager.getInstance().publishBean(channelBean, null);

    }

    private static void getScreenSaverType(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getScreenSaver deviceId is null ");
            return;
        }

        ChannelPublishBean channelBean = ChannelPublishBean.builder()
                .b(deviceId)
                .c("get_screensaver_type")
                .a();
        ChannelManager.getInstance().publishBean(channelBean, null);

    }

    private static void setSystemScreenSaver(String deviceId, String screenSaverType,
                                             IChannelPublishCallback callback) {
        Logger.d("setSystemScreenSaver deviceId=" + deviceId + " screenSaverType=" + screenSaverType);
        // One test covers both arguments, and a missing value fails through the callback before
        // anything is published.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(screenSaverType)) {
            Logger.e("setSystemScreenSaver deviceId is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        ChannelPublishBean channelBean = ChannelPublishBean.builder()
                .b(deviceId)
                .c("set_screensaver_type")
                .d(screenSaverType)
                .a();
        // Here the caller's callback goes to publishBean, so the outcome of the publish can reach
        // the caller, which the getters do not allow.
        ChannelManager.getInstance().publishBean(channelBean, callback);
    }

    /**
     * Encodes a one-entry kvMap with ssUpdated=true and sends it to the storeRokiInfos API, with
     * the device ID as rokiId under the "application_com_qualerix_album" namespace.
     */
    private void updateScreenSaverInfo(@NonNull String deviceId) {
        // The map is encoded into a single string first because the request takes it as one string
        // parameter named kvMap.
        String kvMap = new RapiParams.ParamsBuilder().putString("ssUpdated", "true").encode();

        RKRapiRequest request = new RKRapiRequest.Builder()
                .addStringParams("kvMap", kvMap)
                .addStringParams("namespace", "application_com_qualerix_album")
                .addStringParams("rokiId", deviceId)
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .build();

        // Passes this helper instance to the callback, which only logs the request's outcome.
        RapiManager.getInstance().sendRequest(request, new ScreenSaverUpdateCallback(this));
    }

    @SuppressWarnings("unchecked")
    private static void setScreenSaver(List<String> list, String deviceId, IChannelPublishCallback callback) {
        Logger.i("setScreenSaver is called");
        // A null list fails here, but an empty list passes the check and is sent.
        if (list == null || TextUtils.isEmpty(deviceId)) {
            Logger.e("setScreenSaver photoUrlList or deviceId is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // Builds the nested message nlp bean → message → list of nlp beans → slots → params, with
        // a single NlpBean whose slots carry type 101 and the URL list.
        NlpMsgBean nlpMsgBean = new NlpMsgBean();
        nlpMsgBean.setType("nlp");

        NlpMsgBean.MessageBean messageBean = new NlpMsgBean.MessageBean();
        List<NlpMsgBean.MessageBean.NlpBean> nlpBeans = new ArrayList<>();
        NlpMsgBean.MessageBean.NlpBean nlpBean = new NlpMsgBean.MessageBean.NlpBean();
        ScreenSaverSlotsBean slotsBean = new ScreenSaverSlotsBean();

        ScreenSaverSlotsBean.ParamsBean paramsBean = new ScreenSaverSlotsBean.ParamsBean();
        paramsBean.setUrl(list);

        slotsBean.setParams(paramsBean);
        slotsBean.setType(101);

        nlpBean.setDomain("com.qualerix.system.settings");
        nlpBean.setIntent("set_idle_type");
        nlpBean.setSlots(slotsBean);

        nlpBeans.add(nlpBean);

        messageBean.setNlp(nlpBeans);
        nlpMsgBean.setMessage(messageBean);

        // The message is serialized once here, and the resulting JSON string, not the bean, is
        // what gets published.
        String screenSaverPhotoList = JsonUtils.toJson(nlpMsgBean);

        Logger.d("The message: " + screenSaverPhotoList);

        ChannelPublishBean channelBean = ChannelPublishBean.builder()
                .b(deviceId)
                .c("set_album_screensaver")
                .d(screenSaverPhotoList)
                .a();
        ChannelManager.getInstance().publishBean(channelBean, callback);
    }

    private static void getScreenSaverTimer(String deviceId) {
        Logger.i("getScreenSaverTimer is called");

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getScreenSaverTimer deviceId is null ");
            return;
        }

        ChannelPublishBean channelBean = ChannelPublishBean.builder()
                .b(deviceId)
                .c("get_screensaver_timer")
                .a();
        ChannelManager.getInstance().publishBean(channelBean, null);
    }

    private static void setScreenSaverTimer(String deviceId, String time, IChannelPublishCallback callback) {
        Logger.i("setScreenSaverTimer is called");

        // time is sent as given, with no unit or numeric check; only emptiness is tested.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(time)) {
            Logger.e("deviceId or time is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        ChannelPublishBean channelBean = ChannelPublishBean.builder()
                .b(deviceId)
                .c("set_screensaver_timer")
                .d(time)
                .a();
        ChannelManager.getInstance().publishBean(channelBean, callback);
    }
}

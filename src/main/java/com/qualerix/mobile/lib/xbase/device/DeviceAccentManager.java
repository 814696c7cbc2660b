/*
 * Sends a device's accent settings to a remote store API and keeps the locally cached device in
 * step. Each request method checks its arguments and reports a missing one to the caller's
 * callback with the miss_argument code. It then serializes either one Accent under tts or a list
 * under ttsList into a kvMap JSON string and sends it to the same API in the basic_info namespace.
 * The callback adapters call back into updateCacheTts or updateCacheTtsList after a true result,
 * so the cache changes only once the server confirms. tryListeningTts instead publishes a sample
 * text to the device over the channel manager.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.R;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.Accent;
import com.qualerix.mobile.lib.entity.bean.device.BasicInfo;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IChangeTTSValueCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IDeleteCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISaveCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISelectAccentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams.ParamsBuilder;

import java.util.List;

/**
 * Module for the operations of device accent.
 */

final class DeviceAccentManager {

    /**
     * All four store requests use this API and the basic_info namespace; they differ only in the
     * kvMap key and its payload.
     */
    private static final String API_STORE_ROKI_INFOS = "com.qualerix.service.phone.storeRokiInfos";
    private static final String NAMESPACE_BASIC_INFO = "basic_info";

    /**
     * Key under which the device id is sent; it is also the name given in the missing-argument
     * message when deviceId is empty.
     */
    private static final String KEY_QUALERIX = "rokiId";
    private static final String KEY_TTS = "tts";
    private static final String KEY_TTS_LIST = "ttsList";

    private static final String ERROR_MISS_ARGUMENT = "miss_argument";
    /**
     * %1$1s inserts the missing argument's name with a minimum width of one, which leaves any
     * non-empty name unchanged.
     */
    private static final String ERROR_MISS_ARGUMENT_MSG = "miss argument\uff1a %1$1s";

    /**
     * Stores accent as the device's current tts value. deviceId is checked before accent, so when
     * both are missing the caller hears only about the device id. A failed check calls the
     * callback directly and returns without sending anything.
     */
    private static void changeTtsValue(String deviceId, Accent accent,
                                       IChangeTTSValueCallback changeTtsValueCallback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            changeTtsValueCallback.onChangeTTSValueFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, KEY_QUALERIX));
            return;
        }

        if (accent == null) {
            Logger.e("changeTTSValue deviceId or accent is empty");
            changeTtsValueCallback.onChangeTTSValueFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, "accent"));
            return;
        }

        // The accent is turned into JSON first and then encoded with the params, so kvMap holds
        // the accent JSON under the tts key.
        String kvMapJsonString = new ParamsBuilder()
                .putObject(KEY_TTS, JsonUtils.toJson(accent, Accent.class)).encode();

        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI(API_STORE_ROKI_INFOS)
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams(KEY_QUALERIX, deviceId)
                .addStringParams("namespace", NAMESPACE_BASIC_INFO)
                .addStringParams("kvMap", kvMapJsonString)
                .build();

        // The adapter keeps deviceId and accent so it can update the cache once the server answers
        // true.
        RapiManager.getInstance().sendRequest(rapiRequest,
                new ChangeTtsValueCallbackAdapter(deviceId, accent, changeTtsValueCallback));
    }


    /**
     * Publishes a sample text from the app's string resources to the device over the channel, with
     * type asr. There is no callback here, so an empty deviceId only logs and returns.
     */
    private static void tryListeningTts(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("tryListeningTTS deviceId is empty");
            return;
        }

        String text = LibInitializer.getInstance().getApplication()
                .getString(R.string.base_accent_try_listening_asr);
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .setDeviceId(deviceId)
                .setType("asr")
                .setText(text)
                .build();
        ChannelManager.getInstance().publishBean(channelPublishBean, null);
    }

    /**
     * Stores the whole accent list under ttsList. A list that CollectionUtils reports empty is
     * rejected before any request, so this method does not send an empty list.
     */
    private static void saveCustomAccent(String deviceId, List<Accent> accentList,
                                         ISaveCustomAccentCallback saveCallback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            saveCallback.onSaveCustomAccentFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, KEY_QUALERIX));
            return;
        }
        if (CollectionUtils.isEmpty(accentList)) {
            Logger.w("changeTTSValue deviceId or accent is empty");
            saveCallback.onSaveCustomAccentFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, "accents"));
            return;
        }

        // The TypeToken subclass passes the full generic type List<Accent> to JsonUtils.toJson,
        // not just List.
        AccentListToken token = new AccentListToken();
        String kvMapJsonString = new ParamsBuilder()
                .putObject(KEY_TTS_LIST, JsonUtils.toJson(accentList, token.getType())).encode();

        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI(API_STORE_ROKI_INFOS)
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams(KEY_QUALERIX, deviceId)
                .addStringParams("namespace", NAMESPACE_BASIC_INFO)
                .addStringParams("kvMap", kvMapJsonString)
                .build();

        // The adapter keeps the list that was sent; on success that list becomes the cached one.
        RapiManager.getInstance().sendRequest(rapiRequest,
                new SaveCustomAccentCallbackAdapter(deviceId, accentList, saveCallback));
    }

    /**
     * Sends the same request as changeTtsValue, with the accent under tts, but reports to an
     * ISelectAccentCallback through SelectAccentCallbackAdapter.
     */
    private static void selectAccent(String deviceId, Accent accentEntity,
                                     ISelectAccentCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onSelectAccentFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, KEY_QUALERIX));
            return;
        }

        if (accentEntity == null) {
            Logger.e("changeTTSValue accent is empty");
            callback.onSelectAccentFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, "accent"));
            return;
        }

        String kvMapJsonString = new ParamsBuilder()
                .putObject(KEY_TTS, JsonUtils.toJson(accentEntity, Accent.class)).encode();

        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI(API_STORE_ROKI_INFOS)
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams(KEY_QUALERIX, deviceId)
                .addStringParams("namespace", NAMESPACE_BASIC_INFO)
                .addStringParams("kvMap", kvMapJsonString)
                .build();

        RapiManager.getInstance().sendRequest(rapiRequest,
                new SelectAccentCallbackAdapter(deviceId, accentEntity, callback));
    }

    /**
     * Replaces the cached device's accent list with the result of JsonUtils.deepCopyList. If no
     * device is cached under deviceId it only logs a warning. The adapter still reports success
     * afterwards, because the server change has already been made.
     */
    static void updateCacheTtsList(String deviceId, List accentList) {
        RKDevice device = DeviceManager.getInstance().getCachedDevice(deviceId);
        if (device == null) {
            Logger.w("updateAccentsForCacheDevice Can't find the device by the deviceId: "
                    + deviceId);
            return;
        }
        Logger.d("basic info has been updated for device: " + deviceId
                + " nickName=" + device.getQualerixNick());
        List<Accent> ttsList = JsonUtils.deepCopyList(accentList, Accent.class);
        device.getBasic_info().setTtsList(ttsList);
    }

    /**
     * Sets the cached device's current accent to JsonUtils.deepCopy of the given one. A null
     * accent or a device missing from the cache only logs, and the calling adapter still reports
     * success.
     */
    static void updateCacheTts(String deviceId, Accent accent) {
        if (accent == null) {
            Logger.e("updateAccentsForCacheDevice accent empty ");
            return;
        }
        RKDevice device = DeviceManager.getInstance().getCachedDevice(deviceId);
        if (device == null) {
            Logger.w("updateAccentsForCacheDevice Can't find the device by the deviceId: "
                    + deviceId);
            return;
        }
        Logger.d("basic info has been updated for device: " + deviceId + " nickName=" + device
                .getQualerixNick());
        device.getBasic_info().setTts(JsonUtils.<Accent>deepCopy(accent));
    }

    /**
     * Removes entity from the device's accent list and uploads the remaining list. The new list
     * reaches the cache only through DeleteCustomAccentCallbackAdapter after a true result.
     */
    private static void deleteCustomAccent(String deviceId, Accent entity,
                                           IDeleteCustomAccentCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("deleteCustomAccent given deviceId is invalid");
            callback.onDeleteCustomAccentFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, KEY_QUALERIX));
            return;
        }
        if (entity == null) {
            Logger.e("deleteCustomAccent accent is empty");
            callback.onDeleteCustomAccentFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, "accent"));
            return;
        }
        // The list to prune comes from DeviceManager.getBasicInfo for this device, so it reflects
        // what this side holds when the call is made.
        BasicInfo basicInfo = DeviceManager.getInstance().getBasicInfo(deviceId);
        // When there is no basic info, the method reports a failure through the callback.
        if (basicInfo == null) {
            Logger.e("deleteCustomAccent basicInfo is empty");
            callback.onDeleteCustomAccentFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, NAMESPACE_BASIC_INFO));
            return;
        }

        List<Accent> accentList = JsonUtils.toList(basicInfo.getTtsList(), Accent.class);
        // An empty list has nothing to remove from, so the method fails with miss_argument naming
        // accents and sends no request.
        if (CollectionUtils.isEmpty(accentList)) {
            Logger.w("deleteCustomAccent accent list is empty");
            callback.onDeleteCustomAccentFailed(ERROR_MISS_ARGUMENT,
                    String.format(ERROR_MISS_ARGUMENT_MSG, "accents"));
            return;
        }
        // List.remove(Object) drops the first element that Accent.equals matches. For example, [A,
        // B, C] with an entity equal to B sends [A, C]. If nothing matches, the list is sent
        // unchanged and a true result still reports success.
        accentList.remove(entity);

        AccentListToken token = new AccentListToken();
        String kvMapJsonString = new ParamsBuilder()
                .putObject(KEY_TTS_LIST, JsonUtils.toJson(accentList, token.getType())).encode();

        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI(API_STORE_ROKI_INFOS)
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams(KEY_QUALERIX, deviceId)
                .addStringParams("namespace", NAMESPACE_BASIC_INFO)
                .addStringParams("kvMap", kvMapJsonString)
                .build();

        // The adapter receives the pruned list, which becomes the cached list on success.
        RapiManager.getInstance().sendRequest(rapiRequest,
                new DeleteCustomAccentCallbackAdapter(deviceId, accentList, callback));
    }
}

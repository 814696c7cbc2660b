/*
 * Exposes voice-interaction calls that each delegate to the HomeManager singleton and then record
 * a matching SDKUTCenter event. The two send methods first check the device id and, when it is
 * empty, fail the callback without sending or recording anything; sendTts also rewrites its text
 * before that check. The other methods pass their arguments straight through, and the UT event is
 * recorded right after the request is issued, whatever its later result.
 */
package com.qualerix.mobile.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.StringUtils;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.home.HomeManager;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorListCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorManageCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetCardsCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

/**
 * 语音交互相关，同时负责埋点
 */
public class SDKVuiManager {

    /**
     * The package-private constructor means only code in this package can create the manager.
     */
    SDKVuiManager() {
    }

    /**
     * 获取Card记录列表
     */
    public void getCardList(int start, int count, @NonNull IGetCardsCallback callback) {
        HomeManager.getInstance().getCardList(start, count, callback);
        SDKUTCenter.vuiCardList();
    }

    /**
     * 发送TTS内容
     *
     * @param text 文本信息
     */
    public void sendTts(@NonNull String deviceId, @NonNull String text, IChannelPublishCallback callback) {

        // Text that StringUtils.isStartsWithTts does not accept gets a "tts" prefix, so "hello"
        // becomes "ttshello"; the result then passes through StringUtils.lowerTts.
        if (!StringUtils.isStartsWithTts(text)) {
            text = "tts" + text;
        }
        text = StringUtils.lowerTts(text);
        // The id check comes after the text rewrite, and an empty id fails without any UT event;
        // the callback may be null, in which case the failure is only logged.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("The device id is empty.");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // UT埋点
        SDKUTCenter.vuiTTS(deviceId, text);

        // TTS text goes out through the same sendAsrText call as ASR text; only the prefix rewrite
        // and the UT event differ.
        HomeManager.getInstance().sendAsrText(deviceId, text, callback);

    }

    /**
     * 发送ASR内容
     *
     * @param text 文本信息
     */
    public void sendAsr(@NonNull String deviceId, @NonNull String text, IChannelPublishCallback callback) {
        // Unlike sendTts, the text is sent exactly as given.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("The device id is empty.");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // UT埋点
        SDKUTCenter.vuiASR(deviceId, text);

        HomeManager.getInstance().sendAsrText(deviceId, text, callback);
    }

    /*以下为ASR纠错相关接口*/

    /**
     * ASR纠错增加条目
     *
     * @param asr_origin   近义词
     * @param asr_standard 标准词
     */
    public void asrCorrectCreate(@NonNull String asr_origin, @NonNull String asr_standard, IGetAsrErrorCallback iGetASRErrorCallback) {
        // The UT event carries the same two words and is recorded after the create request is
        // issued.
        HomeManager.getInstance().createAsrError(asr_origin, asr_standard, iGetASRErrorCallback);
        SDKUTCenter.asrCorrectCreate(asr_origin, asr_standard);
    }

    /**
     * ASR纠错列表中查找条目
     *
     * @param asr_origin 近义词
     */
    public void asrCorrectFind(@NonNull String asr_origin, IGetAsrErrorCallback iGetASRErrorCallback) {
        HomeManager.getInstance().findAsrError(asr_origin, iGetASRErrorCallback);
        SDKUTCenter.asrCorrectFind(asr_origin);
    }

    /**
     * ASR纠错列表中修改条目
     *
     * @param id           词条的关联id
     * @param asr_origin   修改后的近义词
     * @param asr_standard 修改后的标准词
     */
    public void asrCorrectUpdate(long id, @NonNull String asr_origin, @NonNull String asr_standard, IGetAsrErrorManageCallback iGetAsrErrorManageCallback) {
        HomeManager.getInstance().updateAsrError(id, asr_origin, asr_standard, iGetAsrErrorManageCallback);
        SDKUTCenter.asrCorrectUpdate(id, asr_origin, asr_standard);
    }

    /**
     * ASR纠错列表中删除条目
     *
     * @param id 词条的关联id
     */
    public void asrCorrectDelete(long id, IGetAsrErrorManageCallback iGetAsrErrorManageCallback) {
        HomeManager.getInstance().deleteAsrError(id, iGetAsrErrorManageCallback);
        SDKUTCenter.asrCorrectDelete(id);
    }

    /**
     * 获取ASR纠错列表
     *
     * @param offset 起始位置
     * @param limit  条目最大值
     */
    public void asrCorrectHistory(int offset, int limit, IGetAsrErrorListCallback iAsrErrorListCallback) {
        // offset and limit go unchanged to both the list request and the UT event.
        HomeManager.getInstance().getAsrErrorList(offset, limit, iAsrErrorListCallback);
        SDKUTCenter.asrCorrectHistory(offset, limit);
    }

    /**
     * 发送消息
     *
     * @param deviceId 终端设备id
     */
    public void sendMessage(@NonNull String deviceId, @NonNull String topic, @NonNull String messageID, IChannelPublishCallback iChannelPublishCallback) {
        HomeManager.getInstance().sendMessage(deviceId, topic, messageID, iChannelPublishCallback);
        SDKUTCenter.sendMessage(deviceId, topic, messageID);
    }
}

/*
 * Keeps a process-wide cache of the user's voice accounts plus the gateway calls that change them.
 * Each private request method checks that RKAccountManager has a user id, posts a GetwayRequest
 * JSON body to a gateway path, and hands the reply to its own callback class. Those callbacks
 * write back into accountInfos and userId through the package-private members here.
 * broadcastVoiceLock sends the cached list and lock state to devices over ChannelManager, and
 * release clears the cache.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.account.GetVoiceAccountInfoListResponse;
import com.qualerix.mobile.lib.entity.bean.account.VoiceAccountInfo;
import com.qualerix.mobile.lib.entity.bean.account.VoiceNameBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.callback.IDelVoiceAccountInfoCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IGetVoiceAccountInfoListCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ISwitchVoiceLockCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IUpdateVoiceNameCallback;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VoiceAccountManager {

    private static volatile VoiceAccountManager instance;
    /**
     * Filled by VoiceAccountListCallback and edited by the local update, remove and add methods;
     * null until the first successful list query or add, and again after release.
     */
    List<VoiceAccountInfo> accountInfos;
    /**
     * The user id from the last successful list response, sent along in lock broadcasts.
     */
    String userId;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static VoiceAccountManager getInstance() {
        if (instance == null) {
            synchronized (VoiceAccountManager.class) {
                if (instance == null) {
                    instance = new VoiceAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reset by release; otherwise read and written only through the private accessors below.
     */
    private boolean loaded;

    private boolean isLoaded() {
        return loaded;
    }

    private void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Exact, case-sensitive match on voice name; an empty name or an empty cache gives false.
     */
    private boolean containsVoiceName(String VoiceName) {
        if (TextUtils.isEmpty(VoiceName)) {
            return false;
        }
        if (CollectionUtils.isEmpty(accountInfos)) {
            return false;
        }
        for (VoiceAccountInfo accountInfo : accountInfos) {
            if (VoiceName.equals(accountInfo.getVoiceName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建语音声纹账户
     *
     * @param voiceName
     * @param deviceId
     */
    private static void createVoiceAccount(String voiceName, String deviceId, final IChannelPublishCallback callback) {
        // Both checks report failure through callback.onFailed and send nothing.
        if (TextUtils.isEmpty(voiceName)) {
            Logger.e("startVoice voiceName is null");
            callback.onFailed();
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("startVoice deviceId is null ");
            callback.onFailed();
            return;
        }
        // Only the name goes into the message; deviceId picks the target of the publish.
        VoiceNameBean bean = new VoiceNameBean();
        bean.setName(voiceName);
        ChannelManager.getInstance().publishMessage(deviceId, "create_voice_account", bean, callback);
    }


    // Pushes the cached voice accounts and the lock state to every online device.
    void broadcastVoiceLock(boolean on) {
        final List<RKDevice> rkDevices = DeviceManager.getInstance().getCachedDevices();
        // With no cached devices nothing is built or sent.
        if (CollectionUtils.isEmpty(rkDevices)) return;
        // One message is built and shared by all devices; lockSwitch is 1 for on and 0 for off,
        // and it carries the cache as it stands, which may be null after release.
        GetVoiceAccountInfoListResponse getVoiceAccountInfoListResponse = GetVoiceAccountInfoListResponse.builder()
                .voiceAccountInfo(accountInfos).lockSwitch(on ? 1 : 0).userId(userId).build();
        for (RKDevice rkDevice : rkDevices) {
            if (rkDevice.isOnline()) {
                // Published with no callback, so delivery results are not reported; offline
                // devices are skipped and nothing here resends to them later.
                ChannelManager.getInstance().publishMessage(rkDevice.getRokiId(), "voice_account_lock", getVoiceAccountInfoListResponse, null);
            }
        }
    }

    /**
     * 切换音箱锁定状态
     */
    private void switchVoiceLock(boolean on, final ISwitchVoiceLockCallback callback) {
        // With no callback the request is not sent at all.
        if (callback == null) return;
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("switchVoiceLock userId  is null");
            callback.onSwitchFailed("-1", "userId is empty");
            return;
        }
        // The body carries the switch flag as 1 for on or 0 for off.
        String json = GetwayRequest.newBuilder()
                .addParam("switch", on ? 1 : 0)
                .build().toJson();
        BodyRequest request = (BodyRequest) HttpClient.post().url(ConfigAccess.getEnvConfig().getGatewayUrl() + "/v1/voiceaccount/VoiceAccount/voiceAccountLock");
        BodyRequest bodyRequest = request.setJson(json);
        // The reply is parsed as GetVoiceAccountInfoListResponse; VoiceLockSwitchCallback keeps
        // the requested state so it can broadcast the same value after success.
        bodyRequest.build()
                .execute(GetVoiceAccountInfoListResponse.class, new VoiceLockSwitchCallback(this, callback, on));
    }


    /**
     * 查询声纹账户列表
     *
     * @param callback
     */
    private void getVoiceAccountInfoList(final IGetVoiceAccountInfoListCallback callback) {
        if (callback == null) return;
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("startVoice userId  is null");
            callback.onGetFailed("-1", "userId is empty");
            return;
        }
        // No parameters are added beyond what the builder itself produces.
        String json = GetwayRequest.newBuilder().build().toJson();
        BodyRequest request = (BodyRequest) HttpClient.post().url(ConfigAccess.getEnvConfig().getGatewayUrl() + "/v1/voiceaccount/VoiceAccount/getVoiceAccountInfoList");
        BodyRequest bodyRequest = request.setJson(json);
        // The cache and userId are refreshed only inside VoiceAccountListCallback, after a
        // successful status.
        bodyRequest.build()
                .execute(GetVoiceAccountInfoListResponse.class, new VoiceAccountListCallback(this, callback));
    }

    /**
     * 更新声纹名称
     *
     * @param voiceAccountId
     * @param voiceName
     * @param callback
     */
    private void updateVoiceName(final String voiceAccountId, final String voiceName, final IUpdateVoiceNameCallback callback) {
        Logger.d("updateVoiceName is called voiceAccountId=" + voiceAccountId + " ;voiceName=" + voiceName);
        // Unlike the lock and list calls, callback is not null-checked here, so callers must pass
        // one.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("updateVoiceName userId  is null");
            callback.onUpdateFailed("-1", "userId is empty");
            return;
        }
        // Both the id and the new name must be non-empty before anything is sent.
        if (TextUtils.isEmpty(voiceAccountId) || TextUtils.isEmpty(voiceName)) {
            Logger.e("updateVoiceName voiceAccountId  or voiceName is null");
            callback.onUpdateFailed("-1", "voiceAccountId or voiceName is null");
            return;
        }
        Logger.d("updateVoiceName voiceAccountId=" + voiceAccountId + " ;voiceName=" + voiceName);
        String json = GetwayRequest.newBuilder()
                .addParam("voiceAccountId", voiceAccountId)
                .addParam("voiceName", voiceName)
                .build().toJson();
        BodyRequest request = (BodyRequest) HttpClient.post().url(ConfigAccess.getEnvConfig().getGatewayUrl() + "/v1/voiceaccount/VoiceAccount/updateVoiceName");
        BodyRequest bodyRequest = request.setJson(json);
        // The new name reaches the cache only through VoiceNameUpdateCallback, after the gateway
        // confirms the change.
        bodyRequest.build()
                .execute(GetwayResponse.class, new VoiceNameUpdateCallback(this, callback, voiceAccountId, voiceName));
    }


    /**
     * 删除声纹账户信息
     *
     * @param voiceAccountId
     * @param callback
     */
    private void deleteVoiceAccountInfo(final String voiceAccountId, final IDelVoiceAccountInfoCallback callback) {
        Logger.d("delVoiceAccountInfo is called voiceAccountId=" + voiceAccountId);
        // As with rename, callback must be non-null; the user id is checked before the account id.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("delVoiceAccountInfo userId  is null");
            callback.onDelFailed("-1", "userId is empty");
            return;
        }
        if (TextUtils.isEmpty(voiceAccountId)) {
            Logger.e("updateVoiceName voiceAccountId  is null");
            callback.onDelFailed("-1", "voiceAccountId is null");
            return;
        }
        String json = GetwayRequest.newBuilder()
                .addParam("voiceAccountId", voiceAccountId)
                .build().toJson();
        BodyRequest request = (BodyRequest) HttpClient.post().url(ConfigAccess.getEnvConfig().getGatewayUrl() + "/v1/voiceaccount/VoiceAccount/delVoiceAccountInfo");
        BodyRequest bodyRequest = request.setJson(json);
        // The cached entry is removed only after the gateway reports success.
        bodyRequest.build()
                .execute(GetwayResponse.class, new VoiceAccountDeleteCallback(this, callback, voiceAccountId));
    }

    /**
     * Release data
     */
    final void release() {
        Logger.d("VoiceAccountHelper release is called ");
        // Clears the cached list and the loaded flag; userId is left as it was.
        accountInfos = null;
        loaded = false;
    }


    /**
     * Renames only the first cached entry whose id matches; voiceAccountId must be non-null
     * whenever the cache has entries, since equals is called on it.
     */
    final void updateLocalVoiceName(String voiceAccountId, String voiceName) {
        if (CollectionUtils.isNotEmpty(accountInfos)) {
            for (VoiceAccountInfo accountInfo : accountInfos) {
                if (voiceAccountId.equals(accountInfo.getVoiceAccountId())) {
                    accountInfo.setVoiceName(voiceName);
                    break;
                }
            }
        }
    }


    /**
     * Removes every cached entry with the id, not just the first; an empty id or a null cache is a
     * no-op.
     */
    final void removeLocalVoiceAccount(String voiceAccountId) {
        if (TextUtils.isEmpty(voiceAccountId) || this.accountInfos == null) return;
        Iterator<VoiceAccountInfo> accountInfos
                = this.accountInfos.iterator();
        // Removal goes through the iterator so the list can shrink while it is walked without a
        // ConcurrentModificationException.
        while (accountInfos.hasNext()) {
            VoiceAccountInfo accountInfo = accountInfos.next();
            if (voiceAccountId.equals(accountInfo.getVoiceAccountId())) {
                accountInfos.remove();
            }
        }

    }

    /**
     * Adds the entry unless one with the same voice name is already cached.
     */
    public final void addVoiceAccountInfo(VoiceAccountInfo accountInfo) {
        if (accountInfo == null) return;
        // An empty or null cache, including after release, is replaced by a new list first.
        if (CollectionUtils.isEmpty(accountInfos)) {
            accountInfos = new ArrayList<>();
        }

        boolean has = false;
        for (VoiceAccountInfo accountInfo1 : accountInfos) {
            // The new entry's voice name must be non-null, since equals is called on it; the loop
            // checks every entry with no early exit.
            if (accountInfo.getVoiceName().equals(accountInfo1.getVoiceName())) {
                has = true;
            }
        }
        if (!has) {
            accountInfos.add(accountInfo);
        }
    }
}

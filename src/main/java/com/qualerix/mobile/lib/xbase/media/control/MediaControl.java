/*
 * Routes media playback commands for the current device's app to a native path, a cloud path, or
 * both. Most commands read the current app bean from MediaManager, while pause, resume and
 * playMedia take it from the caller. Commands act on whichever of the bean's native and cloud app
 * ids is non-empty, so an app with both ids gets both calls; seekTo is cloud only. requestPlayInfo
 * asks the gateway what is playing and hands the answer to PlayInfoCallback, which may call back
 * into closeCurrentMedia. playMedia trims the track list to a window around the chosen track
 * before sending it.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.PlayInfoResponse;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;
import com.qualerix.mobile.lib.xbase.media.helper.MediaEventHelper;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.HashMap;
import java.util.List;

/**
 * Media Control
 */

public class MediaControl {
    /**
     * Single shared instance, created lazily by getInstance; volatile so that a thread seeing it
     * non-null also sees it fully constructed under double-checked locking.
     */
    private static volatile MediaControl mInstance = null;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private MediaControl() {

    }

    public static MediaControl getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (MediaControl.class) {
                if (mInstance == null) {
                    mInstance = new MediaControl();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取播放数据（获取播放内容）
     */
    public final void requestPlayInfo() {
        // 先获取设备ID
        String deviceId = DeviceManager.getInstance().getCurrentDeviceId();
        // With no current device the method returns without sending anything, so PlayInfoCallback
        // never runs and the current media is not closed.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        // 拼装请求数据
        String json = GetwayRequest.newBuilder()
                .addParam("DeviceId", deviceId)
                .build().toJson();

        BodyRequest request = HttpClient.getInstance().post(GetwayConstants.Api.MEDIA_PLAYINFO);
        // The device id is passed to PlayInfoCallback as its from value, which it later stamps on
        // the parsed template; the request body is the gateway JSON carrying only DeviceId.
        request.setJson(json).build().enqueue(PlayInfoResponse.class, new PlayInfoCallback(this, deviceId));
    }

    /**
     * 关闭当前媒体
     */
    static void closeCurrentMedia() {
        // Closes the cloud-side media first and then asks the native control for its play info;
        // PlayInfoCallback calls this when the response has no skill or no skill id, or when the
        // request fails.
        CloudMediaControl.getInstance().closeMedia();
        MediaNativeControl.getInstance().requestPlayInfo();
    }

    /**
     * 暂停当前媒体
     */
    private static void pauseCurrent() {

        // Uses the app bean MediaManager reports as current; a null bean only logs an error.
        // Native and cloud ids are checked independently, so both pause calls can run, and the
        // cloud one carries the current playback offset from MediaEventHelper.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("media pause appBean is null ");
            return;
        }

        String localAppId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(localAppId)) {
            MediaNativeControl.getInstance().sendPause(localAppId);
        }

        String cloudAppID = appBean.getCloudAppId();
        if (!TextUtils.isEmpty(cloudAppID)) {
            CloudMediaControl.getInstance().pause(appBean.getRequestUrl(), appBean.getRequestDomain(),
                    MediaEventHelper.getInstance().getCurrentOffset());
        }
    }


    /**
     * callBack is dereferenced on the null-bean and native paths, so it must not be null; a bean
     * with neither id set never invokes it.
     */
    public static void pause(InternalAppBean appBean, IControlCallBack callBack) {
        if (appBean == null) {
            Logger.e("media pause appBean is null ");
            callBack.onFailed("ERROR_PAUSE_FAILED", "The appId is invalid..");
            return;
        }

        String appId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(appId)) {
            MediaNativeControl.getInstance().sendPause(appId);

            // Success for the native path is reported at once, built locally with the signed-in
            // user as from and the current device as to, without waiting for any reply from the
            // native side.
            RCBaseBean baseBean=new RCBaseBean();
            baseBean.setFrom(RKAccountManager.getInstance().getUserId());
            baseBean.setTo(DeviceManager.getInstance().getCurrentDeviceId());

            callBack.onSucceed(baseBean);
            // Clearing the local reference means that when the cloud id is also set, the cloud
            // pause is sent with null instead of the caller's callback, so the caller is notified
            // only once, by the native success above.
            callBack = null;
        }

        String cloudAppId = appBean.getCloudAppId();
        if (!TextUtils.isEmpty(cloudAppId)) {
            // Only when the native id is empty does the caller's callback reach the cloud pause.
            CloudMediaControl.getInstance().pause(appBean.getRequestUrl(), appBean.getRequestDomain(),
                    MediaEventHelper.getInstance().getCurrentOffset(), callBack);
        }
    }

    /**
     * 继续当前媒体
     */
    public static void resume(InternalAppBean appBean, IControlCallBack callBack) {

        // Unlike pause, a null bean here only logs; callBack is not notified.
        if (appBean == null) {
            Logger.e("media resume appBean is null ");
            return;
        }

        String localAppId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(localAppId)) {
            MediaNativeControl.getInstance().sendResume(localAppId);

            RCBaseBean baseBean=new RCBaseBean();
            baseBean.setFrom(RKAccountManager.getInstance().getUserId());
            baseBean.setTo(DeviceManager.getInstance().getCurrentDeviceId());

            // As in pause, the native path reports success immediately and clears callBack, so a
            // cloud resume for the same bean carries null and the caller is not notified twice.
            callBack.onSucceed(baseBean);
            callBack = null;
        }

        String cloudAppID = appBean.getCloudAppId();
        if (!TextUtils.isEmpty(cloudAppID)) {
            CloudMediaControl.getInstance().resume(appBean.getRequestUrl(), appBean.getRequestDomain(),
                    MediaEventHelper.getInstance().getCurrentOffset(), callBack);
        }
    }

    /**
     * 继续当前媒体
     */
    private static void resumeCurrent() {

        // Same dispatch as pauseCurrent but for resume: the current bean's native and cloud ids
        // are each checked, and the cloud call carries the current offset.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("media resume appBean is null ");
            return;
        }

        String localAppId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(localAppId)) {
            MediaNativeControl.getInstance().sendResume(localAppId);
        }

        String cloudAppID = appBean.getCloudAppId();
        if (!TextUtils.isEmpty(cloudAppID)) {
            CloudMediaControl.getInstance().resume(appBean.getRequestUrl(), appBean.getRequestDomain(),
                    MediaEventHelper.getInstance().getCurrentOffset());
        }
    }

    /**
     * 跳转到指定时间播放
     *
     * @param offset   当前播放的位置
     * @param duration 总时长
     */
    public static void seekTo(int offset, int duration, final ISeekToCallback callBack) {

        // Only the cloud path supports seeking: a null bean or an empty cloud id makes the method
        // return without any request, and callBack is never called in either case.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("media seekTo appBean is null ");
            return;
        }

        String cloudAppId = appBean.getCloudAppId();
        if (!TextUtils.isEmpty(cloudAppId)) {
            CloudMediaControl cloudControl = CloudMediaControl.getInstance();
            String requestUrl = appBean.getRequestUrl();
            String requestDomain = appBean.getRequestDomain();

            // These become the business parameters of the signed seek_to request, built under the
            // bean's request domain.
            HashMap<String, Object> params = new HashMap<>();
            params.put("offset", offset);
            params.put("duration", duration);

            String json = new CloudRequestHelper.Builder().setIntent("seek_to").setDomain(requestDomain)
                    .setBusinessParams(params).addCommonParams().build().sign().toJsonStr();

            // Posted to the bean's own request URL with a version 3.0.0 header; the
            // MediaSeekToData reply goes to SeekToCallback together with the cloud control and the
            // caller's callback.
            BodyRequest request = HttpClient.getInstance().post(requestUrl);
            ((BodyRequest) request.addHeader("version", "3.0.0")).setJson(json).build()
                    .enqueue(MediaSeekToData.class, new SeekToCallback(cloudControl, callBack));
        }
    }

    /**
     * 下一曲
     */
    private static void playNext(HttpCallback<RCBaseBean> callBack) {
        // callBack is passed only to the cloud request, so a native-only bean or a null bean never
        // invokes it; the cloud call also carries the current offset.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("media resume appBean is null ");
            return;
        }

        String localAppId = appBean.getNativeAppId();
        String cloudAppID = appBean.getCloudAppId();

        if (!TextUtils.isEmpty(localAppId)) {
            MediaNativeControl.getInstance().sendNext(localAppId);
        }

        if (!TextUtils.isEmpty(cloudAppID)) {
            CloudMediaControl.requestNext(appBean.getRequestUrl(), appBean.getRequestDomain(),
                    MediaEventHelper.getInstance().getCurrentOffset(), callBack);
        }

    }

    /**
     * 上一曲
     */
    private static void playPrevious(HttpCallback<RCBaseBean> callBack) {

        // Mirrors playNext with previous-track calls; the callback likewise reaches only the cloud
        // request.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("playPrevious appBean is null");
            return;
        }

        String localAppId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(localAppId)) {
            MediaNativeControl.getInstance().sendPrevious(localAppId);
        }

        String cloudAppID = appBean.getCloudAppId();
        if (!TextUtils.isEmpty(cloudAppID)) {

            CloudMediaControl.requestPrevious(appBean.getRequestUrl(), appBean.getRequestDomain(),
                    MediaEventHelper.getInstance().getCurrentOffset(), callBack);
        }
    }

    /**
     * Sends loop to both native and cloud where each id is set; the cloud call needs only URL and
     * domain, no offset.
     */
    private static void loop() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("playPrevious appBean is null");
            return;
        }

        String localAppId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(localAppId)) {
            MediaNativeControl.getInstance().sendLoop(localAppId);
        }

        String cloudAppID = appBean.getCloudAppId();
        if (!TextUtils.isEmpty(cloudAppID)) {
            CloudMediaControl.getInstance().loop(appBean.getRequestUrl(), appBean.getRequestDomain());
        }
    }

    /**
     * Counterpart of loop, with the same native and cloud checks.
     */
    private static void cancelLoop() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("cancelLoop appBean is null");
            return;
        }

        String appId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(appId)) {
            MediaNativeControl.getInstance().sendCancelLoop(appId);
        }

        String cloudAppId = appBean.getCloudAppId();
        if (!TextUtils.isEmpty(cloudAppId)) {
            CloudMediaControl.getInstance().cancelLoop(appBean.getRequestUrl(), appBean.getRequestDomain());
        }

    }

    private static void like() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("like appBean is null");
            return;
        }

        String localId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(localId)) {
            MediaNativeControl.getInstance().sendLike(localId);
        }

        String cloudAppId = appBean.getCloudAppId();
        MediaItem mediaItem = MediaEventHelper.getInstance().getCurrentItem();

        // The native like above is sent regardless of this check; the cloud like also needs the
        // current MediaItem from MediaEventHelper, because that item is sent with the request.
        if (TextUtils.isEmpty(cloudAppId) || (mediaItem == null)) {
            Logger.e("like cloudAppId is null or mediaItem is null");
        } else {
            String requestVersion = appBean.getRequestVersion();
            // Only request version 3.0.0 has a cloud like call; any other version sends nothing to
            // the cloud. The version must be non-null here, since switching on a null String
            // throws NullPointerException.
            switch (requestVersion) {
                case "3.0.0":
                    CloudMediaControl.getInstance().like(appBean.getRequestUrl(), appBean.getRequestDomain(),
                            mediaItem);
                    break;
                default:
                    break;
            }
        }
    }

    private static void cancelLike() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("cancelLike appBean is null");
            return;
        }

        String appId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(appId)) {
            MediaNativeControl.getInstance().sendCancelLike(appId);
        }

        String cloudAppId = appBean.getCloudAppId();
        MediaItem mediaItem = MediaEventHelper.getInstance().getCurrentItem();

        // Same gate as like: the cloud call needs a cloud id, a current item and request version
        // 3.0.0.
        if (TextUtils.isEmpty(cloudAppId) || (mediaItem == null)) {
            Logger.e("cancelLike cloudAppId is null or mediaItem is null");
        } else {
            String requestVersion = appBean.getRequestVersion();
            switch (requestVersion) {
                case "3.0.0":
                    CloudMediaControl.getInstance().cancelLike(appBean.getRequestUrl(), appBean.getRequestDomain(),
                            mediaItem);
                    break;
                default:
                    break;
            }
        }
    }

    private static void dislike() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (appBean == null) {
            Logger.e("disLikeTrack appBean is null");
            return;
        }

        String nativeAppId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(nativeAppId)) {
            MediaNativeControl.getInstance().sendDislike(nativeAppId);
        }

        String cloudAppId = appBean.getCloudAppId();
        MediaItem mediaItem = MediaEventHelper.getInstance().getCurrentItem();

        // The cloud dislike uses the same three conditions as like and cancelLike.
        if (TextUtils.isEmpty(cloudAppId) || (mediaItem == null)) {
            Logger.e("like cloudAppId is null or mediaItem is null");
        } else {
            String requestVersion = appBean.getRequestVersion();
            switch (requestVersion) {
                case "3.0.0":
                    CloudMediaControl.getInstance().dislike(appBean.getRequestUrl(), appBean.getRequestDomain(),
                            mediaItem);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据tracks 播放音乐
     */
    public static void playMedia(InternalAppBean appBean, String dataType, String title, String subTitle, int
            curPlayIndex, List<MediaItem> mediaItems, final HttpCallback<RCBaseBean> callBack) {
        // An empty list or an out-of-range curPlayIndex makes subTrackList return null, and the
        // method returns without calling callBack. appBean is dereferenced below, so it must not
        // be null.
        List<MediaItem> subMediaItems = subTrackList(mediaItems, curPlayIndex);
        if (CollectionUtils.isEmpty(subMediaItems)) {
            Logger.e("RKMediaCompatControl playMediaV3 subMediaItems error ");
            return;
        }

        // curPlayIndex is in range here because subTrackList already checked it.
        MediaItem playItem = mediaItems.get(curPlayIndex);
        // index is the chosen track's position inside the window, found by equals: for 100 items
        // and curPlayIndex 50 the window covers items 30 to 70 and index is 20; for curPlayIndex 5
        // the window starts at 0 and index stays 5. If an equal item appears earlier in the
        // window, indexOf returns that earlier position.
        int index = subMediaItems.indexOf(playItem);


        String localAppId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(localAppId)) {
            MediaNativeControl.getInstance().playByRemote(localAppId, index, subMediaItems);
        }

        String cloudAppId = appBean.getCloudAppId();
        if (!TextUtils.isEmpty(cloudAppId)) {
            // Only this cloud path reports to callBack; it gets the bean's own data type as well
            // as the caller's dataType, plus the window and the re-based index.
            CloudMediaControl.playMediaV3(appBean.getRequestUrl(), appBean.getRequestDomain(),
                    appBean.getDataType(), dataType, title, subTitle, index, subMediaItems, callBack);
        }
    }

    /**
     * 截取index位置前后各20个素材
     */
    private static <T> List<T> subTrackList(List<T> list, int index) {
        // Returns a window of at most 41 items, up to 20 on each side of index, or null for an
        // empty list or an index outside 0 to size minus 1.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        if ((index < 0) || (index > (list.size() - 1))) {
            Logger.e("RKMediaCompatControl subTrackList index is illegal");
            return null;
        }

        // 设置最大播放列表个数
        int interval = 20;
        int lowIndex;
        int maxIndex;

        // 截取最前面的素材
        lowIndex = index - interval;
        // The start is clamped at 0 when index is within 20 of the front.
        lowIndex = lowIndex >= 0 ? lowIndex : 0;
        // 截取最后面的素材
        maxIndex = index + interval + 1;
        // The end is exclusive, so index plus 21 keeps 20 items after index, capped at the list
        // size. Example: size 30 and index 25 give start 5 and end 30, so 25 items with the target
        // at position 20.
        maxIndex = maxIndex > list.size() ? list.size() : maxIndex;

        // subList returns a view backed by the original list, not a copy, so the caller's list
        // must not be structurally changed while the window is in use.
        list = list.subList(lowIndex, maxIndex);

        return list;
    }

}

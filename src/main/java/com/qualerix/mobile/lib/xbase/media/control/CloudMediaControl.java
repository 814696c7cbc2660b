/*
 * Sends playback-control requests for cloud media apps and turns their responses into callbacks or
 * EventBus events. Each public action (play, next, previous, pause, resume, stop, like, dislike,
 * loop, seek) puts its values in a parameter map. buildRequest then turns the map into a signed
 * JSON body for the given intent and domain. The body is POSTed to the app's request URL with a
 * version header of 3.0.0. One of four package callback classes handles the reply:
 * ControlCallback, ControlEventCallback, PlayInfoCallback2 or SeekToCallback. requestPlayInfo asks
 * every configured media app for its playing state, and each reply comes back as an EventMediaV3
 * on the default EventBus.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import android.support.annotation.IntRange;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaExtend;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaControlsData;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;
import com.qualerix.mobile.lib.xbase.media.helper.MediaEventHelper;
import com.qualerix.mobile.lib.xbase.mobile.InternalAppConfig;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.HashMap;
import java.util.List;

public class CloudMediaControl {

  /**
   * Volatile so that the double-checked lock in getInstance never hands out a partly built
   * instance to another thread.
   */
  private static volatile CloudMediaControl instance;

  private CloudMediaControl() {
  }

  public static CloudMediaControl getInstance() {
    if (instance == null) {
      synchronized (CloudMediaControl.class) {
        if (instance == null) {
          instance = new CloudMediaControl();
        }
      }
    }
    return instance;
  }

  /* 向所有媒体应用请求一次当前播放状态 */
  final void requestPlayInfo() {
    Logger.i("RkCloudHelper  getPlayInfo is called ..");
    // A user id and a current device id are both needed before any app is queried; if either is
    // empty, no request is made for any app.
    if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
      Logger.e("RkCloudHelper  getPlayInfo userId is empty ");
      return;
    }

    if (TextUtils.isEmpty(DeviceManager.getInstance().getCurrentDeviceId())) {
      Logger.e("RkCloudHelper  getPlayInfo currentDeviceId is empty ");
      return;
    }
    List<InternalAppBean> list = InternalAppConfig.getAppConfigManager().getMediaList();
    if (CollectionUtils.isEmpty(list)) {
      Logger.e("RkCloudHelper getPlayInfo mediaList is empty do nothing");
      return;
    }
    // Each app is requested on its own, so an app that lacks a URL, domain or cloud app id is
    // skipped without stopping the rest.
    for (InternalAppBean bean : list) {
      requestPlayInfoByApp(bean);
    }
  }

  final void requestPlayInfoByApp(InternalAppBean bean) {
    if (bean == null) {
      return;
    }
    String requestUrl = bean.getRequestUrl();
    if (TextUtils.isEmpty(requestUrl)) {
      Logger.e("cloudApp getPlayInfo requestUrl is empty continue");
      return;
    }

    String requestDomain = bean.getRequestDomain();
    if (TextUtils.isEmpty(requestDomain)) {
      Logger.e("cloudApp getPlayInfo requestDomain is empty continue");
      return;
    }

    if (TextUtils.isEmpty(bean.getCloudAppId())) {
      Logger.w("RKMediaCloudControl getPlayInfoByAppId cloudAppId is null");
      return;
    }

    // The playing_info request carries no business parameters, only the common ones added by the
    // helper before signing.
    CloudRequestHelper helper = new CloudRequestHelper.Builder().setIntent(
        "playing_info").setDomain(requestDomain).addCommonParams().build().sign();
    String requestJson = helper.toJsonStr();
    String cloudAppId = bean.getCloudAppId();
    // The cloud app id is not sent in the body; it travels with the callback so the reply can be
    // tied back to its app.
    postPlayInfo(cloudAppId, requestUrl, requestJson);
  }

  private void postPlayInfo(String cloudAppId, String requestUrl, String requestJson) {
    HttpClient.post().url(requestUrl).header("version", "3.0.0").body(requestJson).build()
        .enqueue(MediaEventTemplate.class, new PlayInfoCallback2(this, cloudAppId));
  }

  /**
   * 播放接口
   */
  static void playMediaV3(String requestUrl, String requestDomain, String dataType, String groupId,
                          String id, String extend, int index, List<MediaItem> items, HttpCallback<RCBaseBean> httpCallback) {
    // Logging only; the request below does not use this text.
    Logger.d("PlayMedia V3 groupId=" + groupId + " groupId=" + groupId + " id" + id + " index ="
                 + index);
    // Optional fields are added only when non-empty, so the server sees them as absent rather than
    // empty; index is always sent, even when it is 0.
    HashMap<String, Object> params = new HashMap<>();
    if (!TextUtils.isEmpty(groupId)) {
      params.put("groupId", groupId);
    }
    if (!TextUtils.isEmpty(id)) {
      params.put("id", id);
    }
    params.put("index", index);
    if (CollectionUtils.isNotEmpty(items)) {
      params.put("items", items);
    }
    if (!TextUtils.isEmpty(dataType)) {
      params.put("dataType", dataType);
    }
    if (!TextUtils.isEmpty(extend)) {
      params.put("extend", extend);
    }
    String requestJson = buildRequest(requestUrl, requestDomain, "play", params);
    // Unlike sendControl, the play, next and previous chains call callbackOnMainThread, and they
    // hand the caller's HttpCallback to the client directly.
    HttpClient.post()
        .url(requestUrl)
        .body(requestJson)
        .header("version", "3.0.0")
        .callbackOnMainThread()
        .build()
        .enqueue(RCBaseBean.class, httpCallback);
  }

  /**
   * 下一曲
   */
  static void requestNext(String requestUrl, String requestDomain, int offset,
                          HttpCallback<RCBaseBean> httpCallback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("offset", offset);
    String requestJson = buildRequest(requestUrl, requestDomain, "next", params);
    HttpClient.post()
        .url(requestUrl)
        .body(requestJson)
        .header("version", "3.0.0")
        .callbackOnMainThread()
        .build()
        .enqueue(RCBaseBean.class, httpCallback);
  }

  /**
   * 上一曲
   */
  static void requestPrevious(String requestUrl, String requestDomain, int offset,
                              HttpCallback<RCBaseBean> httpCallback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("offset", offset);
    String requestJson = buildRequest(requestUrl, requestDomain, "previous", params);
    HttpClient.post()
        .url(requestUrl)
        .body(requestJson)
        .header("version", "3.0.0")
        .callbackOnMainThread()
        .build()
        .enqueue(RCBaseBean.class, httpCallback);
  }

  /**
   * 暂停
   */
  public final void pause(String requestUrl, String requestDomain,
                          @IntRange(from = 0) int offset) {
    // Delegates with a null callback, so the result is only logged by ControlCallback.
    pause(requestUrl, requestDomain, offset, null);
  }

  public final void pause(String requestUrl, String requestDomain,
                          @IntRange(from = 0) int offset, final IControlCallBack callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("offset", offset);
    sendControl(requestUrl, requestDomain, "pause", params, callback);
  }

  /**
   * 恢复播放
   */
  public final void resume(String requestUrl, String requestDomain,
                           @IntRange(from = 0) int offset) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("offset", offset);
    // Uses the four-argument sendControl, which passes a null callback.
    sendControl(requestUrl, requestDomain, "resume", params);
  }

  public final void resume(String requestUrl, String requestDomain,
                           @IntRange(from = 0) int offset, final IControlCallBack callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("offset", offset);
    sendControl(requestUrl, requestDomain, "resume", params, callback);
  }

  /**
   * Stops the current app's cloud media at its current offset.
   */
  final void closeMedia() {
    // Only the current app is stopped, and only if it has a cloud app id; the offset sent is the
    // one MediaEventHelper currently holds.
    InternalAppBean bean = MediaManager.getInstance().getCurrentAppBean();
    if (bean != null && !TextUtils.isEmpty(bean.getCloudAppId())) {
      stop(bean.getRequestUrl(), bean.getRequestDomain(), MediaEventHelper.getInstance().getCurrentOffset());
    }
  }

  /**
   * 进度调整
   */
  private void seekTo(String requestUrl, String requestDomain,
                      @IntRange(from = 0) int offset, @IntRange(from = 0) int duration, final ISeekToCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("offset", offset);
    params.put("duration", duration);
    // Unlike the other controls, seek builds its own request and does not go through buildRequest,
    // so empty URL or domain values are not checked here.
    CloudRequestHelper helper = new CloudRequestHelper.Builder().setIntent("seek_to")
        .setDomain(requestDomain).setBusinessParams(params).addCommonParams().build().sign();
    String requestJson = helper.toJsonStr();
    // The reply is parsed as MediaSeekToData, and SeekToCallback reports it to the caller's
    // ISeekToCallback.
    HttpClient.post().url(requestUrl).header("version", "3.0.0").body(requestJson).build()
        .enqueue(MediaSeekToData.class, new SeekToCallback(this, callback));
  }

  /**
   * 停止播放
   */
  private void stop(String requestUrl, String requestDomain, @IntRange(from = 0) int offset) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("offset", offset);
    sendControl(requestUrl, requestDomain, "stop", params);
  }

  /**
   * 喜欢
   */

  public final void like(String requestUrl, String requestDomain, MediaItem item) {
    // buildItemParams dereferences the item, so like and cancelLike need a non-null MediaItem.
    HashMap<String, Object> params = buildItemParams(item);
    sendItemControl(requestUrl, requestDomain, "like", item, params);
  }

  /**
   * 取消喜欢
   */
  public final void cancelLike(String requestUrl, String requestDomain, MediaItem item) {
    HashMap<String, Object> params = buildItemParams(item);
    sendItemControl(requestUrl, requestDomain, "cancel_like", item, params);
  }

  /**
   * 设置循环
   */
  public final void loop(String requestUrl, String requestDomain) {
    // Loop and cancel-loop send an empty business map and a null item, so the resulting event
    // carries no template.
    sendItemControl(requestUrl, requestDomain, "loop", null, new HashMap<String, Object>());
  }

  /**
   * 取消循环
   */
  public final void cancelLoop(String requestUrl, String requestDomain) {
    sendItemControl(requestUrl, requestDomain, "cancel_loop", null, new HashMap<String, Object>());
  }

  /**
   * 不喜欢
   */
  public final void dislike(String requestUrl, String requestDomain, MediaItem item) {
    HashMap<String, Object> params = buildTrackParams(item);
    // A null map means buildTrackParams found no usable identifier, and no request is sent.
    if (params == null) {
      return;
    }
    sendItemControl(requestUrl, requestDomain, "dislike", item, params);
  }

  private void sendControl(String requestUrl, String requestDomain, String intent,
                           HashMap<String, Object> params) {
    sendControl(requestUrl, requestDomain, intent, params, null);
  }

  private void sendControl(String requestUrl, String requestDomain, String intent,
                           HashMap<String, Object> params,
                           final IControlCallBack callBack) {
    String requestJson = buildRequest(requestUrl, requestDomain, intent, params);
    // The intent name goes into ControlCallback so that success and failure logs say which action
    // they belong to.
    HttpClient.post().url(requestUrl).body(requestJson).header("version", "3.0.0").build()
        .enqueue(RCBaseBean.class, new ControlCallback(this, intent, callBack));

  }

  /**
   * Builds the signed JSON body shared by most controls. The intent, domain and business map are
   * set first, common parameters are then added, and the request is built and signed last. When
   * the URL or domain is empty, it logs the intent and returns an empty string instead of a body.
   */
  private static String buildRequest(String requestUrl, String requestDomain, String intent,
                                     HashMap<String, Object> params) {
    if (TextUtils.isEmpty(requestUrl)) {
      Logger.e(intent + "do request requestUrl empty");
      return "";
    }

    if (TextUtils.isEmpty(requestDomain)) {
      Logger.e(intent + "do request requestDomain is empty");
      return "";
    }

    CloudRequestHelper helper = new CloudRequestHelper.Builder().setIntent(intent).setDomain(requestDomain)
        .setBusinessParams(params).addCommonParams().build().sign();
    return helper.toJsonStr();
  }

  private void sendItemControl(String requestUrl, String requestDomain, String intent, MediaItem item,
                               HashMap<String, Object> params) {
    String requestJson = buildRequest(requestUrl, requestDomain, intent, params);
    // MediaControlsData replies go to ControlEventCallback, which keeps the item so the posted
    // event can describe which media it was about.
    HttpClient.post().url(requestUrl).header("version", "3.0.0").body(requestJson).build()
        .enqueue(MediaControlsData.class, new ControlEventCallback(this, item));
  }

  /**
   * 封装喜欢和取消喜欢相关的参数
   */
  private static HashMap<String, Object> buildItemParams(MediaItem item) {
    // The map may end up empty if the item has neither an id nor an extend string.
    HashMap<String, Object> params = new HashMap<>();
    String mediaId = item.getId();
    if (!TextUtils.isEmpty(mediaId)) {
      params.put("id", mediaId);
    }

    String extend = item.getExtend();
    if (!TextUtils.isEmpty(extend)) {
      params.put("extend", extend);
    }
    return params;
  }

  /**
   * 封装不喜欢相关的参数
   */
  private static HashMap<String, Object> buildTrackParams(MediaItem item) {
    // Dislike needs at least one identifier: the item id, or a third-party id or source read from
    // the extend JSON.
    if (item == null) {
      return null;
    }
    String trackId = item.getId();
    String thirdPartyId = "";
    String thirdPartySrc = "";
    //从 extend 中取出 thirdPartyId/thirdPartySrc 一并上传
    String extend = item.getExtend();
    if (!TextUtils.isEmpty(extend)) {
      // If the extend string does not parse into a MediaExtend, both third-party values stay
      // empty, and only the item id can qualify the request.
      MediaExtend mediaExtend = JsonUtils.fromJson(extend, MediaExtend.class);
      if (mediaExtend != null) {
        thirdPartyId = mediaExtend.getThirdPartyId();
        thirdPartySrc = mediaExtend.getThirdPartySrc();
      }
    }

    // All three must be empty to give up. For example, an empty id with an extend that yields only
    // a thirdPartyId still builds a map holding just thirdPartyId.
    if (TextUtils.isEmpty(trackId) && TextUtils.isEmpty(thirdPartyId) && TextUtils.isEmpty(
        thirdPartySrc)) {
      Logger.d("checkTrackParam  trackId or thirdPartyId  or thirdPartySrc is null do nothing");
      return null;
    }
    HashMap<String, Object> params = new HashMap<>();
    if (!TextUtils.isEmpty(trackId)) {
      params.put("trackId", trackId);
    }

    if (!TextUtils.isEmpty(thirdPartyId)) {
      params.put("thirdPartyId", thirdPartyId);
    }

    if (!TextUtils.isEmpty(thirdPartySrc)) {
      params.put("thirdPartySrc", thirdPartySrc);
    }
    return params;
  }

}

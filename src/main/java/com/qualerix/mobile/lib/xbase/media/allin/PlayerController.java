/*
 * Builds signed JSON requests for a cloud media service and posts them through HttpClient with a
 * version header of 3.0.0, each delivering its typed result through one of the HttpCallback
 * adapters in this package. Every request method checks its inputs in a fixed order. A null
 * callback is logged and dropped with nothing notified, then an empty request URL or domain is
 * rejected, then method-specific arguments; each rejection is reported through onFailed with code
 * "-1". The body is assembled with CloudRequestHelper from an intent, the domain, business
 * parameters and common parameters, and is then signed. The controller itself is a lazily created
 * singleton with no instance state.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaControlsData;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaDetailV3Data;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaHomeV3Data;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaListV3Data;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSearchV3Data;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.httpcache.CacheBaseBean;
import com.qualerix.mobile.lib.xbase.media.callback.ICollectionCallBack;
import com.qualerix.mobile.lib.xbase.media.callback.IGetDetailControlDataCallBack;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaDetailDataCallBack;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaHomeDataCallBack;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaListDataCallBack;
import com.qualerix.mobile.lib.xbase.media.callback.IGetMediaSearchDataCallBack;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.HashMap;

public class PlayerController {
    private static final int MAX_KEYWORD_LENGTH = 80;
    /**
     * Published through volatile so that a thread which sees it non-null also sees a fully
     * constructed object; it is written once, inside the lock in getInstance.
     */
    private static volatile PlayerController instance = null;

    private PlayerController() {
    }

    /**
     * Double-checked locking: the unlocked check avoids synchronizing once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static PlayerController getInstance() {
        if (null == instance) {
            synchronized (PlayerController.class) {
                if (null == instance) {
                    instance = new PlayerController();
                }
            }
        }
        return instance;
    }


    /**
     * Home request: intent "home", with dataType from the app bean as the only business parameter.
     * The callback null check comes first because every later failure path reports through it.
     */
    private void requestMediaHome(@NonNull InternalAppBean internalAppBean, final IGetMediaHomeDataCallBack callBack) {
        if (null == callBack) {
            Logger.e("RKMediaDisplayV3 getMediaHomeData callBack is empty");
            return;
        }
        String url = internalAppBean.getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.e("RKMediaDisplayV3 getMediaHomeData requestUrl is empty");
            callBack.onFailed("-1", "getMediaHomeData requestUrl is empty");
            return;
        }
        String requestDomain = internalAppBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKMediaDisplayV3 getMediaHomeData requestDomain is empty");
            callBack.onFailed("-1", "getMediaHomeData requestDomain is empty");
            return;
        }

        // The chain adds common parameters before build and signs after build, then serializes;
        // every request body here uses this order. The result of post is cast to BodyRequest so
        // that a header and a JSON body can be set, and a different request type would throw
        // ClassCastException.
        String json = new CloudRequestHelper.Builder()
                .setIntent("home")
                .setDomain(requestDomain)
                .addBusinessParam("dataType", internalAppBean.getDataType())
                .addCommonParams().build().sign().toJsonStr();
        ((BodyRequest) HttpClient.getInstance().post(url)).addHeader("version", "3.0.0")
                .setJson(json).build().prepare()
                .execute(MediaHomeV3Data.class, new MediaHomeCallback(this, callBack));

    }

    /**
     * Search request: the keyword check runs after the URL and domain checks, so with an empty URL
     * and an empty keyword the caller receives "requestUrl is empty".
     */
    private void searchMedia(String keyWord, @NonNull InternalAppBean internalAppBean, final IGetMediaSearchDataCallBack callBack) {
        if (null == callBack) {
            Logger.e("RKMediaDisplayV3 getMediaSearchData callBack is empty");
            return;
        }
        String url = internalAppBean.getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.e("RKMediaDisplayV3 getMediaSearchData requestUrl is empty");
            callBack.onFailed("-1", "requestUrl is empty");
            return;
        }
        String requestDomain = internalAppBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKMediaDisplayV3 getMediaSearchData requestDomain is empty");
            callBack.onFailed("-1", "requestDomain is empty");
            return;
        }

        // The keyword must be non-empty and shorter than 80 characters: 79 passes, 80 is rejected.
        // This rejection logs, calls onFailed("-1", ...) and returns.
        if (TextUtils.isEmpty(keyWord) || keyWord.length() >= MAX_KEYWORD_LENGTH) {
            Logger.e("RKMediaDisplayV3 getMediaSearchData keyWord length illegal ");
            callBack.onFailed("-1", "keyWord length illegal");
            return;
        }

        // The keyword and dataType go out as business parameters under intent "search".
        String json = new CloudRequestHelper.Builder()
                .setIntent("search")
                .setDomain(requestDomain)
                .addBusinessParam("dataType", internalAppBean.getDataType())
                .addBusinessParam("keyword", keyWord)
                .addCommonParams().build().sign().toJsonStr();

        ((BodyRequest) HttpClient.getInstance().post(url)).addHeader("version", "3.0.0")
                .setJson(json).build().prepare()
                .execute(MediaSearchV3Data.class, new MediaSearchCallback(this, callBack));
    }

    /**
     * List request that also carries a caching description. Unlike requestMediaDetail, startIndex
     * and endIndex are sent without range checks, and dataType is not included.
     */
    private void requestMediaList(String id, String controlId, String mediaName, int startIndex, int endIndex,
                                  InternalAppBean internalAppBean, final IGetMediaListDataCallBack callBack) {
        if (null == callBack) {
            Logger.e("RKMediaDisplayV3 getMediaListData callBack is empty");
            return;
        }
        String url = internalAppBean.getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.e("RKMediaDisplayV3 getMediaListData requestUrl is empty");
            callBack.onFailed("-1", "requestUrl is empty");
            return;
        }
        String requestDomain = internalAppBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKMediaDisplayV3 getMediaListData requestDomain is empty");
            callBack.onFailed("-1", "requestDomain is empty");
            return;
        }
        // A non-empty controlId replaces the default intent: a controlId of null or "" gives
        // intent "list", and a controlId of "x1" gives intent "x1".
        String intent = "list";
        if (!TextUtils.isEmpty(controlId)) {
            intent = controlId;
        }

        String json = new CloudRequestHelper.Builder()
                .setIntent(intent)
                .setDomain(requestDomain)
                .addBusinessParam("id", id)
                .addBusinessParam("startIndex", startIndex)
                .addBusinessParam("endIndex", endIndex)
                .addBusinessParam("extend", mediaName)
                .addCommonParams().build().sign().toJsonStr();

        // Cache description of type "media", marked as cacheable. Its params repeat the request's
        // intent, domain and business parameters but skip addCommonParams and sign, and use
        // toString rather than toJsonStr. Keep these business parameters in step with the request
        // body above, otherwise the two describe different requests.
        String cacheJson = new CacheBaseBean.Builder()
                .isCache(true)
                .type("media")
                .params(new CloudRequestHelper.Builder()
                        .setIntent(intent)
                        .setDomain(requestDomain)
                        .addBusinessParam("id", id)
                        .addBusinessParam("startIndex", startIndex)
                        .addBusinessParam("endIndex", endIndex)
                        .addBusinessParam("extend", mediaName)
                        .build().toString())
                .build().toJsonStr();

        ((BodyRequest) HttpClient.getInstance().post(url)).addHeader("version", "3.0.0")
                .setJson(json).setCacheJson(cacheJson).build().prepare()
                .execute(MediaListV3Data.class, new MediaListCallback(this, callBack));
    }

    /**
     * History request: fixed intent "history", with only startIndex and endIndex as business
     * parameters, neither of them range-checked; no id, dataType or cache JSON is sent.
     */
    private void requestMediaHistory(int startIndex, int endIndex,
                                     InternalAppBean internalAppBean, final IGetMediaListDataCallBack callBack) {
        if (null == callBack) {
            Logger.e("RKMediaDisplayV3 getMediaHistoryData callBack is empty");
            return;
        }
        String url = internalAppBean.getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.e("RKMediaDisplayV3 getMediaHistoryData requestUrl is empty");
            callBack.onFailed("-1", "requestUrl is empty");
            return;
        }
        String requestDomain = internalAppBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKMediaDisplayV3 getMediaHistoryData requestDomain is empty");
            callBack.onFailed("-1", "requestDomain is empty");
            return;
        }
        String intent = "history";
        String json = new CloudRequestHelper.Builder()
                .setIntent(intent)
                .setDomain(requestDomain)
                .addBusinessParam("startIndex", startIndex)
                .addBusinessParam("endIndex", endIndex)
                .addCommonParams().build().sign().toJsonStr();

        ((BodyRequest) HttpClient.getInstance().post(url)).addHeader("version", "3.0.0")
                .setJson(json).build().prepare()
                .execute(MediaListV3Data.class, new MediaHistoryCallback(this, callBack));
    }

    /**
     * Detail request: besides the common URL and domain checks, it is the only method here that
     * validates indices, and it does so before choosing the intent.
     */
    private void requestMediaDetail(String id, String controlId, String mediaName, int startIndex, int endIndex, String order,
                                    InternalAppBean internalAppBean, final IGetMediaDetailDataCallBack callBack) {
        if (null == callBack) {
            Logger.e("RKMediaDisplayV3 getMediaDetailData callBack is empty");
            return;
        }

        String requestUrl = internalAppBean.getRequestUrl();
        if (TextUtils.isEmpty(requestUrl)) {
            Logger.e("RKMediaDisplayV3 getMediaDetailData requestUrl is empty");
            callBack.onFailed("-1", "requestUrl is empty");
            return;
        }
        String requestDomain = internalAppBean.getRequestDomain();

        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKMediaDisplayV3 getMediaDetailData requestDomain is empty");
            callBack.onFailed("-1", "requestDomain is empty");
            return;
        }
        // Both indices must be non-negative, and endIndex may equal startIndex but not precede it:
        // (0, 0) and (2, 9) pass, while (5, 3) and (-1, 4) fail.
        boolean indexIllegal = (startIndex < 0 || endIndex < 0
                || endIndex < startIndex);

        if (indexIllegal) {
            Logger.e("RKMediaDisplayV3 getMediaDetailData index is illegal " + "startIndex=" + startIndex + " endIndex=" + endIndex);
            callBack.onFailed("-1", "index is illegal");
            return;
        }
        // Same default-or-override rule as the list request, with "detail" as the default.
        String intent = "detail";
        if (!TextUtils.isEmpty(controlId)) {
            intent = controlId;
        }

        // Parameters are collected in a map and set in one call. id, mediaName (sent as extend)
        // and order are not checked, so null values go into the map as they are.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dataType", internalAppBean.getDataType());
        params.put("startIndex", startIndex);
        params.put("endIndex", endIndex);
        params.put("id", id);
        params.put("extend", mediaName);
        params.put("order", order);

        String json = new CloudRequestHelper.Builder()
                .setIntent(intent)
                .setDomain(requestDomain)
                .setBusinessParams(params)
                .addCommonParams().build().sign().toJsonStr();

        // Logs the complete signed body at debug level.
        Logger.d("getMediaDetailData json=" + json);
        ((BodyRequest) HttpClient.getInstance().post(requestUrl)).addHeader("version", "3.0.0")
                .setJson(json).build().prepare()
                .execute(MediaDetailV3Data.class, new MediaDetailCallback(this, callBack));
    }

    /**
     * Controls request: controlGroupId becomes the intent and mediaName is sent as the id business
     * parameter; both are required.
     */
    private void requestDetailControls(String controlGroupId, String mediaName,
                                       InternalAppBean internalAppBean, final IGetDetailControlDataCallBack callBack) {
        if (null == callBack) {
            Logger.e("RKMediaDisplayV3 detailControls callBack is empty");
            return;
        }

        String url = internalAppBean.getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.e("RKMediaDisplayV3 detailControls requestUrl is empty");
            callBack.onFailed("-1", "requestUrl is empty");
            return;
        }
        String requestDomain = internalAppBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKMediaDisplayV3 detailControls requestDomain is empty");
            callBack.onFailed("-1", "requestDomain is empty");
            return;
        }
        // mediaName is checked before controlGroupId. Its failure text reads "groupId is empty",
        // and the controlGroupId failure reads "intent is empty"; these are the messages callers
        // receive.
        if (TextUtils.isEmpty(mediaName)) {
            Logger.e("RKMediaDisplayV3 detailControls groupId is empty");
            callBack.onFailed("-1", "groupId is empty");
            return;
        }
        if (TextUtils.isEmpty(controlGroupId)) {
            Logger.e("RKMediaDisplayV3 detailControls intent is empty");
            callBack.onFailed("-1", "intent is empty");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("dataType", internalAppBean.getDataType());
        params.put("id", mediaName);

        // This body is posted and the response is read as MediaControlsData, then handed to
        // DetailControlsCallback, which forwards it without checking the controls list.
        String json = new CloudRequestHelper.Builder()
                .setIntent(controlGroupId)
                .setDomain(requestDomain)
                .setBusinessParams(params)
                .addCommonParams().build().sign().toJsonStr();
        ((BodyRequest) HttpClient.getInstance().post(url)).setJson(json).addHeader("version", "3.0.0")
                .build().prepare().execute(MediaControlsData.class, new DetailControlsCallback(this, callBack));
    }


    /**
     * Controls request whose result goes through CollectionCallback, which turns an empty controls
     * list into a "-1" failure. mediaItemId and intent are required, but groepuId is sent as the
     * groupId parameter without any check, so it may be null or empty.
     */
    private void requestPopLikeControls(String groepuId, String mediaItemId, String intent, InternalAppBean internalAppBean, final ICollectionCallBack callBack) {
        if (null == callBack) {
            Logger.e("RKMediaDisplayV3 getPopLikeControl callBack is empty");
            return;
        }

        String url = internalAppBean.getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.e("RKMediaDisplayV3 getPopLikeControl requestUrl is empty");
            callBack.onFailed("-1", "requestUrl is empty");
            return;
        }
        String requestDomain = internalAppBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKMediaDisplayV3 getPopLikeControl requestDomain is empty");
            callBack.onFailed("-1", "requestDomain is empty");
            return;
        }
        if (TextUtils.isEmpty(mediaItemId)) {
            Logger.e("RKMediaDisplayV3 getPopLikeControl id is empty");
            callBack.onFailed("-1", "mediaItemId is empty");
            return;
        }

        if (TextUtils.isEmpty(intent)) {
            Logger.e("RKMediaDisplayV3 getPopLikeControl intent is empty");
            callBack.onFailed("-1", "intent is empty");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("dataType", internalAppBean.getDataType());
        params.put("id", mediaItemId);
        params.put("groupId", groepuId);


        // Built and signed the same way as the other bodies, then executed with
        // MediaControlsData.class, which matches the cast in CollectionCallback.
        String json = new CloudRequestHelper.Builder()
                .setIntent(intent)
                .setDomain(requestDomain)
                .setBusinessParams(params)
                .addCommonParams().build().sign().toJsonStr();
        ((BodyRequest) HttpClient.getInstance().post(url)).setJson(json).addHeader("version", "3.0.0")
                .build().prepare().execute(MediaControlsData.class, new CollectionCallback(this, callBack));
    }
}

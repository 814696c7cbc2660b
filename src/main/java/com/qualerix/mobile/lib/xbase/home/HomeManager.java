/*
 * Entry point for home-screen data. getCardList sends a paged RAPI card query. CardListCallback
 * parses the reply, notifies the caller through CardListNotifier, and caches the first page with
 * saveCardMsgs. Static helpers publish text to a device through ChannelManager and send gateway
 * HTTP requests for ASR correction rules and home suggestions, each reply reaching the caller
 * through a dedicated callback class. The lazily created singleton is needed only for the card and
 * bind-status requests.
 */
package com.qualerix.mobile.lib.xbase.home;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.CardMsgBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.home.AccountBindStatusData;
import com.qualerix.mobile.lib.entity.bean.home.RuleListResponse;
import com.qualerix.mobile.lib.entity.bean.home.RuleResponse;
import com.qualerix.mobile.lib.entity.bean.home.RuleStringResponse;
import com.qualerix.mobile.lib.entity.bean.home.SuggestResponse;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAccountBindStatusCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorListCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorManageCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetCardsCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetHomeSuggestCallback;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.util.List;

/**
 * 主页数据（卡片列表）
 */

public class HomeManager {

    /**
     * Private so the only instance comes from getInstance.
     */
    private HomeManager() {
    }

    /**
     * Double-checked locking. The unlocked check avoids taking the lock once the instance exists,
     * and the check inside the lock stops two racing threads from each creating one.
     */
    public static HomeManager getInstance() {
        if (instance == null) {
            synchronized (HomeManager.class) {
                if (instance == null) {
                    instance = new HomeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载卡片数据
     *
     * @param maxDbId  0接口默认返回第一页的数据，如果maxDbId不是0，则是上拉加载更多
     * @param callback 获取数据的结果回调
     */
    private void loadCardList(int maxDbId, @NonNull IGetCardsCallback callback) {
        // Uses DEFAULT_PAGE_SIZE (25) for each page.
        getCardList(maxDbId, DEFAULT_PAGE_SIZE, callback);
    }

    /**
     * 获取卡片列表
     *
     * @param maxDbId  从0开始（表示应该返回第一页数据），非0则是上拉加载更多
     * @param pageSize 每页数量，超出范围时使用默认值
     * @param callback 获取数据的结果回调
     */
    public final void getCardList(int maxDbId, @NonNull int pageSize, @NonNull IGetCardsCallback callback) {
        Logger.d("Start to get the cardList from Server");
        // Sizes outside 1 to 50 fall back to 25. For example, 0 becomes 25, 60 becomes 25, and 50
        // is kept.
        if (pageSize <= 0 || pageSize > MAX_PAGE_SIZE) {
            pageSize = DEFAULT_PAGE_SIZE;
        }

        // All query fields are encoded into one string that travels as the single "queryMsg"
        // parameter. The "to" field is the current user id.
        String param = new RapiParams.ParamsBuilder()
                .putString("to", RKAccountManager.getInstance().getUserId())
                .putInt("pageSize", pageSize)
                .putString("msgTopic", "card")
                .putInt("maxDbId", maxDbId)
                .encode();
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.server.framework.msg.queryMsg")
                .setAPIVersion("1.0")
                .addStringParams("queryMsg", param)
                .setPversion("1.0.0")
                .build();

        // The clamped pageSize and the original maxDbId are handed to the callback for its hasMore
        // test and its first-page caching rule.
        RapiManager.getInstance().sendRequest(request, new CardListCallback(this, callback, pageSize, maxDbId));
    }

    /**
     * 主动发送asr到服务端
     *
     * @param currentDeviceId 当前选中的设备ID
     * @param text            asr字符串
     */
    public static void sendAsrText(String currentDeviceId, String text, IChannelPublishCallback callback) {
        // If the text or device id is empty, the method returns without publishing and without
        // calling the callback.
        if (TextUtils.isEmpty(text)) {
            Logger.e("sendASR text is empty do nothing");
            return;
        }
        if (TextUtils.isEmpty(currentDeviceId)) {
            Logger.e("sendASR currentDeviceId is empty");
            return;
        }
        // 组装bean
        ChannelPublishBean publishBean = ChannelPublishBean.builder()
                .deviceId(currentDeviceId)
                .topic("asr")
                .text(text)
                .build();

        // 发送到服务端
        ChannelManager.getInstance().publishBean(publishBean, callback);
    }

    /**
     * 保存卡片记录到数据库
     */
    static void saveCardMsgs(List<CardMsgBean> cardMsgs) {
        // An empty or null list returns before anything is deleted, so an empty first page leaves
        // the previously cached cards in place.
        if (CollectionUtils.isEmpty(cardMsgs)) {
            return;
        }
        // Clears all stored cards first, so the cache mirrors only the latest first page. Cards
        // are inserted in list order, which CardListCallback has already reversed.
        PreferenceHelper.getInstance().deleteAllCards();
        for (CardMsgBean cardMsg : cardMsgs) {
            // Null entries and entries with empty text are skipped, so the stored count can be
            // smaller than the list size.
            if (cardMsg == null) {
                Logger.w("save card msg to db but entity is null ");
                continue;
            }
            if (TextUtils.isEmpty(cardMsg.getMsgTxt())) {
                Logger.w("save card msg to db but card msg txt is null ");
                continue;
            }
            // Stores the stamp's getTime() value, or null when the bean has no stamp.
            PreferenceHelper.getInstance().insertCard(cardMsg.getMsgTxt()
                    , cardMsg.getMsgStamp() == null ? null : cardMsg.getMsgStamp().getTime());
        }
    }

    /**
     * 主动发送到服务端
     *
     * @param deviceId 当前选中的设备ID
     * @param text     发送的字符串
     */
    public static void sendMessage(@NonNull String deviceId, @NonNull String topic, @NonNull String text, IChannelPublishCallback callback) {
        // Unlike sendAsrText, a missing device id or topic reports failure through
        // callback.onFailed when a callback is given.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(topic)) {
            Logger.e("sendMessage deviceId、topic、text is empty");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // Empty or null text is allowed and normalized to "", so the bean always carries a
        // non-null text.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // 组装bean
        ChannelPublishBean publishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .topic(topic)
                .text(text)
                .build();
        // 发送到服务端
        ChannelManager.getInstance().publishBean(publishBean, callback);
    }

    /**
     * Without a callback nothing is sent. A missing request URL or domain is reported as code "-1"
     * with a message naming the empty field.
     */
    private void getAccountBindStatus(InternalAppBean internalAppBean, IGetAccountBindStatusCallback callBack) {
        if (callBack == null) {
            Logger.e("RKHomeManager getMediaSearchData callBack is empty");
            return;
        }
        //get requestUrl
        String requestUrl = internalAppBean.getRequestUrl();
        if (TextUtils.isEmpty(requestUrl)) {
            Logger.e("RKHomeManager getAccountBindStatus requestUrl is empty");
            callBack.onGetAccountBindStatusFailed("-1", "requestUrl is empty");
            return;
        }

        String requestDomain = internalAppBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("RKHomeManager getAccountBindStatus requestDomain is empty");
            callBack.onGetAccountBindStatusFailed("-1", "requestDomain is empty");
            return;
        }

        // The cloud request carries the bind_status intent, the app's domain and the common
        // parameters. It is signed after being built and then serialized to JSON as the POST body.
        String param = new CloudRequestHelper.Builder()
                .setIntent("bind_status")
                .setDomain(requestDomain)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();
        BodyRequest bodyRequest = HttpClient.post().url(requestUrl);
        // The reply is parsed as AccountBindStatusData and delivered through
        // AccountBindStatusCallback.
        bodyRequest.setJson(param).build().call().enqueue(AccountBindStatusData.class, new AccountBindStatusCallback(this, callBack));
    }

    /**
     * 新增asr纠错
     *
     * @param originText asr文本
     * @param targetText 标准文本
     */
    public static void createAsrError(String originText, String targetText, IGetAsrErrorCallback callback) {
        // If the user id, originText or targetText is empty, the method returns without a request
        // and without calling the callback.
        String accountId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(accountId)) {
            Logger.e("createAsrError accountId is empty do nothing");
            return;
        }
        if (TextUtils.isEmpty(originText)) {
            Logger.e("createAsrError originText is empty do nothing");
            return;
        }
        if (TextUtils.isEmpty(targetText)) {
            Logger.e("createAsrError targetText is empty do nothing");
            return;
        }
        String param = GetwayRequest.newBuilder()
                .addParam("accountId", accountId)
                .addParam("originText", originText)
                .addParam("targetText", targetText)
                .build()
                .toJson();
        BodyRequest bodyRequest = HttpClient.post().url(GetwayConstants.Api.CREATE_ASR_ERROR);
        // The reply is parsed as RuleResponse, the same type findAsrError uses.
        bodyRequest.setJson(param).build().call().enqueue(RuleResponse.class, new CreateAsrErrorCallback(callback));
    }

    /**
     * 查询asr纠错
     *
     * @param originText asr文本
     */
    public static void findAsrError(String originText, IGetAsrErrorCallback callback) {
        // An empty user id or originText returns without calling the callback.
        String accountId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(accountId)) {
            Logger.e("findAsrError accountId is empty do nothing");
            return;
        }
        if (TextUtils.isEmpty(originText)) {
            Logger.e("findAsrError originText is empty do nothing");
            return;
        }
        String param = GetwayRequest.newBuilder()
                .addParam("accountId", accountId)
                .addParam("originText", originText)
                .build()
                .toJson();
        BodyRequest bodyRequest = HttpClient.post().url(GetwayConstants.Api.FIND_ASR_ERROR);
        bodyRequest.setJson(param).build().call().enqueue(RuleResponse.class, new FindAsrErrorCallback(callback));
    }

    /**
     * 获取asr纠错列表
     *
     * @param page 页码
     * @param size 数量
     */
    public static void getAsrErrorList(int page, int size, IGetAsrErrorListCallback callback) {
        // page and size are sent exactly as given. Unlike getCardList, no range is applied to
        // them.
        String accountId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(accountId)) {
            Logger.e("getAsrErrorList accountId is empty do nothing");
            return;
        }
        String param = GetwayRequest.newBuilder()
                .addParam("accountId", accountId)
                .addParam("page", page)
                .addParam("size", size)
                .build()
                .toJson();
        BodyRequest bodyRequest = HttpClient.post().url(GetwayConstants.Api.LIST_ASR_ERROR);
        bodyRequest.setJson(param).build().call().enqueue(RuleListResponse.class, new AsrErrorListCallback(callback));
    }

    /**
     * 修改asr纠错
     *
     * @param ruleId     纠错ID
     * @param originText 源文本
     * @param targetText 目标文本
     */
    public static void updateAsrError(long ruleId, String originText, String targetText
            , IGetAsrErrorManageCallback callback) {
        // Needs a user id and both texts, otherwise it returns silently. The ruleId itself is not
        // checked.
        String accountId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(accountId)) {
            Logger.e("updateAsrError accountId is empty do nothing");
            return;
        }
        if (TextUtils.isEmpty(originText)) {
            Logger.e("updateAsrError originText is empty do nothing");
            return;
        }
        if (TextUtils.isEmpty(targetText)) {
            Logger.e("updateAsrError targetText is empty do nothing");
            return;
        }
        String param = GetwayRequest.newBuilder()
                .addParam("ruleId", ruleId)
                .addParam("accountId", accountId)
                .addParam("originText", originText)
                .addParam("targetText", targetText)
                .build()
                .toJson();
        BodyRequest bodyRequest = HttpClient.post().url(GetwayConstants.Api.UPDATE_ASR_ERROR);
        // Update and delete both parse the reply as RuleStringResponse and report through an
        // IGetAsrErrorManageCallback.
        bodyRequest.setJson(param).build().call().enqueue(RuleStringResponse.class, new UpdateAsrErrorCallback(callback));
    }

    /**
     * 删除asr纠错
     *
     * @param ruleId 纠错ID
     */
    public static void deleteAsrError(long ruleId, IGetAsrErrorManageCallback callback) {
        // Sends only the ruleId. There is no user-id check here, unlike the other ASR calls.
        String param = GetwayRequest.newBuilder()
                .addParam("ruleId", ruleId)
                .build()
                .toJson();
        BodyRequest bodyRequest = HttpClient.post().url(GetwayConstants.Api.DELETE_ASR_ERROR);
        bodyRequest.setJson(param).build().call().enqueue(RuleStringResponse.class, new DeleteAsrErrorCallback(callback));
    }

    /**
     * The user id is only checked here. The request body is built from GetwayRequest with no
     * parameters of its own.
     */
    private static void getHomeSuggest(IGetHomeSuggestCallback callback) {
        String accountId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(accountId)) {
            Logger.e("getHomeSuggestData accountId is empty do nothing");
            return;
        }
        String param = GetwayRequest.newBuilder()
                .build()
                .toJson();
        BodyRequest bodyRequest = HttpClient.post().url(GetwayConstants.Api.HOME_SUGGEST);
        bodyRequest.setJson(param).build().call().enqueue(SuggestResponse.class, new HomeSuggestCallback(callback));
    }

    /**
     * volatile so a thread reading it outside the lock in getInstance sees a fully constructed
     * instance.
     */
    private static volatile HomeManager instance;

    /**
     * Fallback page size for getCardList and loadCardList when the requested size is outside 1 to
     * MAX_PAGE_SIZE.
     */
    public static final int DEFAULT_PAGE_SIZE = 25;
    public static final int MIN_PAGE_SIZE = 1;
    /**
     * Inclusive upper bound, so a request for exactly 50 is honored.
     */
    public static final int MAX_PAGE_SIZE = 50;
}

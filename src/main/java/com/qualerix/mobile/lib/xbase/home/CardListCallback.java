/*
 * Handles the RAPI response for a card-list page requested by HomeManager.getCardList. A good
 * response has its "obj" JSON array parsed into CardMsgBean objects, and the list is reversed. The
 * list is then handed to a CardListNotifier on the TaskExecutor, and for the first page it is also
 * cached through HomeManager.saveCardMsgs. Any missing, unparsable or unsuccessful response ends
 * in onGetCardsFailed instead.
 */
package com.qualerix.mobile.lib.xbase.home;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.CardMsgBean;
import com.qualerix.mobile.lib.xbase.home.callback.IGetCardsCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 远端数据获取回调
 */
final class CardListCallback implements RKRapiResponseCallback {

    final HomeManager homeManager;
    final IGetCardsCallback callback;
    /**
     * The page size after getCardList has clamped it, so hasMore is judged against the size
     * actually requested.
     */
    final int pageSize;
    /**
     * Zero means the first page was requested, and only the first page is cached.
     */
    final int maxDbId;

    CardListCallback(HomeManager homeManager, IGetCardsCallback callback, int pageSize, int maxDbId) {
        this.homeManager = homeManager;
        this.callback = callback;
        this.pageSize = pageSize;
        this.maxDbId = maxDbId;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        if (response == null) {
            Logger.i("get remote card list failed: response is null");
            // A null response has no error code of its own, so the fixed code "-1" is reported.
            callback.onGetCardsFailed("-1", "GETCARDLIST_RESPONSE_NULL");
            return;
        }

        if (response.isSuccess()) {
            String result = response.getStringResult();
            JSONObject jsonObject = JsonUtils.parseObject(result);
            // An empty body or non-JSON text fails with the response's own error code and message,
            // even though isSuccess() was true.
            if (TextUtils.isEmpty(result) || jsonObject == null) {
                Logger.i("get remote card list failed: result is null or not a jsonObject String");
                callback.onGetCardsFailed(response.getErrorCode(), response.getErrorMsg());
                return;
            }

            if (TextUtils.isEmpty(jsonObject.optString("obj"))) {
                Logger.i("get remote card list failed: result json String do not contain obj property");
                callback.onGetCardsFailed(response.getErrorCode(), response.getErrorMsg());
                return;
            }

            List<CardMsgBean> list = JsonUtils.parseList(jsonObject.optString("obj"), CardMsgBean.class);
            // 满一页时认为还有更多数据，并反转列表顺序
            boolean hasMore = false;
            // A page is full when it has at least pageSize items. With pageSize 25, a 25-item page
            // gives hasMore true and a 10-item page gives false. An empty list is never marked
            // hasMore.
            if (CollectionUtils.isNotEmpty(list) && list.size() >= pageSize) {
                hasMore = true;
            }

            if (CollectionUtils.isNotEmpty(list)) {
                Collections.reverse(list);
            }

            // The notifier and saveCardMsgs get the same list instance, already reversed, so the
            // caller and the cache both see the reversed order.
            TaskExecutor.getInstance().execute(new CardListNotifier(this,list,hasMore));

            // A follow-up page (non-zero maxDbId) is delivered but not stored, so the cache holds
            // only the newest first page.
            if (maxDbId == 0) {
                // 数据保存到DB，仅限于第一页
                HomeManager.saveCardMsgs(list);
            }
        } else {
            Logger.i("get remote card list failed with errorCode: " +
                    response.getErrorCode() + ", errorMsg: " + response.getErrorMsg());
            callback.onGetCardsFailed(response.getErrorCode(), response.getErrorMsg());
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("The remote card list failed, ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMsg);
        // A transport-level failure is forwarded with the codes it came with.
        callback.onGetCardsFailed(errorCode, errorMsg);
    }

}

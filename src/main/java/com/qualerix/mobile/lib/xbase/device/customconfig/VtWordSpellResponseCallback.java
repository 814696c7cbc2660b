/*
 * Judges the reply of the word-check request and reports either the parsed ActiveWordBean or an
 * error code and message. The string result is parsed as JSON and then checked in order: empty
 * text, a missing bean or a failure without error details, a failure with details, and an empty py
 * list. Each of these ends in onFailed. Only a successful bean with a non-empty py list reaches
 * onSucceed.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.ActiveWordBean;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordSpellCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class VtWordSpellResponseCallback implements RKRapiResponseCallback {
    final IVtWordSpellCallback callback;
    final VtWordRequester manager;

    VtWordSpellResponseCallback(VtWordRequester manager, IVtWordSpellCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        String responseStr = response.getStringResult();
        if (TextUtils.isEmpty(responseStr)) {
            Logger.d("The result is empty.");
            callback.onFailed("rapi_response_str_empty", "rapi response str is invalid");
            return;
        }
        ActiveWordBean bean = JsonUtils.fromJson(responseStr, ActiveWordBean.class);
        // A failed bean with no error object has nothing to report, so it gets the generic -1
        // code. This check also keeps the next step from calling getError() on null.
        if (bean == null || (!bean.isSuccess() && bean.getError() == null)) {
            Logger.d("The result bean is empty.");
            callback.onFailed("-1", "保存失败，请稍候重试");
            return;
        }
        if (!bean.isSuccess()) {
            Logger.d("The result word is failed.");
            // The server's numeric code becomes a string, e.g. 1002 becomes "1002", and its tip is
            // used as the message.
            callback.onFailed(String.valueOf(bean.getError().getCode()), bean.getError().getTip());
            return;
        }
        // Even a successful result is rejected when py is empty, with code -1 and an empty
        // message.
        if (CollectionUtils.isEmpty(bean.getPy())) {
            Logger.d("The result pinyin list is empty.");
            callback.onFailed("-1", "");
            return;
        }
        callback.onSucceed(bean);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.d("The request is failed, ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}

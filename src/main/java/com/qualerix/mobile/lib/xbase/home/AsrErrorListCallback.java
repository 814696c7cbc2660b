/*
 * Adapts the rule-list HTTP result to IGetAsrErrorListCallback. On success, the object is cast to
 * RuleListResponse and its rules are handed on; on failure, the gateway's code and message are
 * logged and forwarded unchanged.
 */
package com.qualerix.mobile.lib.xbase.home;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.home.RuleListResponse;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorListCallback;

final class AsrErrorListCallback implements HttpCallback {

    final IGetAsrErrorListCallback callback;

    AsrErrorListCallback(IGetAsrErrorListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object object) {

        //解析数据
        RuleListResponse res = (RuleListResponse) object;
        //查询规则成功
        Logger.d("getAsrErrorList success " + res.toString());
        // res is dereferenced without a null check, both here and in the log line above, so this
        // relies on the HTTP layer delivering a parsed object; the rules themselves are passed
        // through as returned.
        callback.onGetAsrErrorListSucceed(res.getRules());
    }


    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("getAsrErrorList errorCode=" + errorCode + " ;errorMsg=" + errorMsg);
        callback.onGetAsrErrorListFailed(errorCode, errorMsg);
    }

}

/*
 * Adapts the create-rule HTTP result to IGetAsrErrorCallback. A parsed RuleResponse that carries a
 * rule is reported as success with that rule. A response whose rule is missing, and any transport
 * failure, both end in onGetAsrErrorFailed.
 */
package com.qualerix.mobile.lib.xbase.home;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.home.RuleResponse;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorCallback;

final class CreateAsrErrorCallback implements HttpCallback {

    final IGetAsrErrorCallback callback;

    CreateAsrErrorCallback(IGetAsrErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object object) {

        //解析数据
        RuleResponse res = (RuleResponse) object;
        //创建纠错规则成功
        Logger.d("createNewAsrError success " + res.toString());

        //当AsrErrorCorrectBean不存在时，返回error
        if(res.getRule() == null) {

            // Here a missing rule is reported as failure with code "-1" and message "result is
            // empty", so the caller's failure branch sees both gateway errors and empty results,
            // told apart only by the code.
            Logger.d("createNewAsrError success but AsrErrorCorrectBean is null so failed");

            //创建纠错规则失败
            callback.onGetAsrErrorFailed("-1", "result is empty");//返回网络请求失败的状态

        }else {

            //返回创建成功的状态
            callback.onGetAsrErrorSucceed(res.getRule());
        }

    }


    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("createNewAsrError errorCode=" + errorCode + " ;errorMsg=" + errorMsg);

        callback.onGetAsrErrorFailed(errorCode, errorMsg);
    }

}

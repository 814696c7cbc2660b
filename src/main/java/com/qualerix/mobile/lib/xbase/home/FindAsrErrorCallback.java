/*
 * Adapts the rule-lookup HTTP result to IGetAsrErrorCallback. Unlike create, a reply without a
 * rule is still a success: the caller receives a new, empty AsrErrorCorrectBean in place of the
 * rule. Only transport or gateway errors reach onGetAsrErrorFailed.
 */
package com.qualerix.mobile.lib.xbase.home;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.home.AsrErrorCorrectBean;
import com.qualerix.mobile.lib.entity.bean.home.RuleResponse;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorCallback;

final class FindAsrErrorCallback implements HttpCallback {

    final IGetAsrErrorCallback callback;

    FindAsrErrorCallback(IGetAsrErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object object) {

        //解析数据
        RuleResponse res = (RuleResponse) object;
        //查询纠错规则成功
        Logger.d("findAsrError success " + res.toString());

        //当AsrErrorCorrectBean不存在时，返回succeed并封装一个新的AsrErrorCorrectBean
        if(res.getRule() == null) {

            // Because "no rule found" arrives as success with a default bean, callers must check
            // that bean's fields to learn whether a correction exists.
            Logger.d("findAsrError success but result is empty");
            //查询纠错规则成功
            callback.onGetAsrErrorSucceed(new AsrErrorCorrectBean());//返回网络请求成功的状态

        }else {

            //返回真实的AsrErrorCorrectBean
            callback.onGetAsrErrorSucceed(res.getRule());
        }

    }


    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("findAsrError errorCode=" + errorCode + " ;errorMsg=" + errorMsg);

        callback.onGetAsrErrorFailed(errorCode, errorMsg);
    }

}

/*
 * Callback that receives a single BinderDetailInfoBean result in one call.
 */
package com.qualerix.mobile.lib.xbase.mobile.callback;

import com.qualerix.mobile.lib.xbase.mobile.bean.BinderDetailInfoBean;

public interface IGetBinderDetailInfoCallback {
    void onBinderDetailInfoList(BinderDetailInfoBean binderDetailInfoBean);
}

package com.qualerix.mobile.lib.xbase.binder.callback;

import com.qualerix.mobile.lib.xbase.binder.bean.BinderConfigResult;

/**
 * Result of the binder config request.
 */
public interface IBinderConfigCallback {

    void onSucceed(BinderConfigResult result);

    void onFailed(String errorCode, String errorMsg);
}

package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.ActiveWordBean;

/**
 * Result of checking an activation word's spelling.
 */
public interface IVtWordSpellCallback {

    void onSucceed(ActiveWordBean bean);

    void onFailed(String errorCode, String errorMsg);
}

package com.qualerix.mobile.lib.xbase.thirdauth.callback;

import com.qualerix.mobile.lib.xbase.account.bean.AddressBean;

/**
 * ---------------------- Amap Geographic Regeo -------------------
 */
public interface IAmapRegeoCallback {

    /**
     * Get the place name from the location.
     */
    void onSucceed(AddressBean addressBean);

    /**
     * Get the failed of the location.
     */
    void onFailed(String errorCode, String errorMsg);


}

/*
 * Declares the callback that receives either the account bind status data or a failure status with
 * an error string.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

import com.qualerix.mobile.lib.entity.bean.home.AccountBindStatusData;

public interface IGetAccountBindStatusCallback {

    void onGetAccountBindStatusFailed(String status, String errorStr);

    void onGetAccountBindStatusSucceed(AccountBindStatusData accountBindStatusData);
}

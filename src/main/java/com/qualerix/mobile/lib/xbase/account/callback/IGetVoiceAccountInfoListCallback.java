/*
 * Delivers a GetVoiceAccountInfoListResponse on success, or an error code and message on failure.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

import com.qualerix.mobile.lib.entity.bean.account.GetVoiceAccountInfoListResponse;

public interface IGetVoiceAccountInfoListCallback {

    void onGetSucceed(GetVoiceAccountInfoListResponse response);

    void onGetFailed(String errorCode, String errorMsg);
}

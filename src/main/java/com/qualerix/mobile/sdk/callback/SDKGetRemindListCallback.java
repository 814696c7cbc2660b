package com.qualerix.mobile.sdk.callback;

import com.qualerix.mobile.sdk.bean.SDKRemind;

import java.util.List;

/**
 * Receives a device's reminders, or a failure when the request cannot be sent or times out.
 */
public interface SDKGetRemindListCallback {

    void onSucceed(List<SDKRemind> remindList);

    void onFailed(String errorCode, String errorMsg);
}

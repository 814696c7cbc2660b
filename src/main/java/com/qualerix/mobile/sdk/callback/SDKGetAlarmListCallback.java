package com.qualerix.mobile.sdk.callback;

import com.qualerix.mobile.sdk.bean.SDKAlarm;

import java.util.List;

/**
 * Receives a device's alarms, or "ERROR_TIMEOUT" when the device does not answer in time.
 */
public interface SDKGetAlarmListCallback {

    void onSucceed(List<SDKAlarm> alarmList);

    void onFailed(String errorCode, String errorMsg);
}

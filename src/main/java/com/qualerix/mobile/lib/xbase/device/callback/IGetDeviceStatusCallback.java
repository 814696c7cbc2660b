package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.xbase.device.ClientInfo;

import java.util.List;

/**
 * Result of the online-status query for the account's clients.
 */
public interface IGetDeviceStatusCallback {

    void onGetDeviceStatusSucceed(List<ClientInfo> clients);

    void onGetDeviceStatusFailed(String errorCode, String errorMsg);
}

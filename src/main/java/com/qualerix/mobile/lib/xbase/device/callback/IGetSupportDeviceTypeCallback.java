package com.qualerix.mobile.lib.xbase.device.callback;

import java.util.List;

/**
 * Result of reading the device types that an app supports.
 */
public interface IGetSupportDeviceTypeCallback {

    void onGetSupportDeviceTypeSucceed(List<String> deviceTypes);

    void onGetSupportDeviceTypeFailed(String errorCode, String errorMsg);
}

/*
 * Callback for one ASR error-correction result: success delivers the bean, failure delivers a
 * status and an error string.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

import com.qualerix.mobile.lib.entity.bean.home.AsrErrorCorrectBean;

public interface IGetAsrErrorCallback {

    void onGetAsrErrorSucceed(AsrErrorCorrectBean asrErrorCorrectBean);

    void onGetAsrErrorFailed(String status, String errorStr);
}

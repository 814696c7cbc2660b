/*
 * Callback for fetching a list of AsrErrorCorrectBean entries; it reports the list on success, or
 * a status and an error string on failure.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

import com.qualerix.mobile.lib.entity.bean.home.AsrErrorCorrectBean;

import java.util.List;

public interface IGetAsrErrorListCallback {

    void onGetAsrErrorListSucceed(List<AsrErrorCorrectBean> asrErrorCorrectBeanList);

    void onGetAsrErrorListFailed(String status, String errorStr);
}

/*
 * Callback for an ASR error manage call; success carries no data, failure carries a status and a
 * message.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

public interface IGetAsrErrorManageCallback {

    void onGetAsrErrorManageListSucceed();

    void onGetAsrErrorManageFailed(String status, String errorStr);
}

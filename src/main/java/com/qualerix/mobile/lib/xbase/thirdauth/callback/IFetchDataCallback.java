/*
 * Receives fetched data as an org.json JSONObject, or an error code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

import org.json.JSONObject;

public interface IFetchDataCallback {

    void onSucceed(JSONObject data);

    void onFailed(String errorCode, String errorMsg);

}

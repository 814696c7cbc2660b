/*
 * Receives a contacts request's outcome: Gson JsonObject data, or error code and message.
 */
package com.qualerix.mobile.lib.xbase.settings.callback;

import com.google.gson.JsonObject;

public interface IContactsDataCallback {

    void onSucceed(JsonObject data);

    void onFailed(String errCode, String errMessage);

}

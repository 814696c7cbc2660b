package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.callback.StorageCallback
import org.json.JSONObject

/**
 * Handles a storage read request from JS. The reply is sent later from the callback, not from this
 * method.
 */
internal class PhoneStorageGetAction(private val phone :BridgeModulePhone) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // Gets the key to use for storage retrieval.
        val key = event.params.optString("key")
        // The key can not be empty.
        val response: RKWebBridgeEvent
        if (key.isEmpty()) {
            response = event.toResponse().errorInvalidateParam()!!
        } else {
            // The JS reply is deferred: StorageGetCallback sends it once the delegate reports, so
            // returning here avoids a second response.
            phone.delegate.storageGet(key,StorageGetCallback(bridge, event))
            return
        }
        bridge.nativeToJS(response.toEventString())
    }

    /**
     * The Callback for the asynchronous storage get.
     */
    private class StorageGetCallback internal constructor(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : StorageCallback {
        override fun onGet(data: String?, isSuccess: Boolean) {
            // Stamps the response time when the data actually arrives, not when the request was
            // made.
            event.responseTimestamp = System.currentTimeMillis()
            val response = if (isSuccess) {
                // A null data value is passed to put as is, so the "data" field may be missing
                // from the reply.
                event.toResponse().successDefault(JSONObject().put("data", data))!!
            } else {
                event.toResponse().errorInvalidateParam("There is an error in read storage data.")!!
            }

            bridge.nativeToJS(response.toEventString())
        }
    }
}

package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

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
            // The JS reply is deferred: PhoneStorageGetCallback sends it once the delegate reports, so
            // returning here avoids a second response.
            phone.delegate.storageGet(key,PhoneStorageGetCallback(bridge, event))
            return
        }
        bridge.nativeToJS(response.toEventString())
    }

}

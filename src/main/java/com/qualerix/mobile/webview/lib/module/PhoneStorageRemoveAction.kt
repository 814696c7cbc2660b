/*
 * Handles a JS request to delete one stored entry: it reads "key" from the event params and
 * answers with an invalid-parameter error when the key is missing or empty, otherwise removes it
 * through the phone delegate and replies success at once.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class PhoneStorageRemoveAction(private val phone:BridgeModulePhone) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // Gets the key to use for storage removal.
        val key = event.params.optString("key")
        // The key can not be empty.
        val response: RKWebBridgeEvent
        if (key.isEmpty()) {
            response = event.toResponse().errorInvalidateParam()!!
            bridge.nativeToJS(response.toEventString())
            return
        }
        phone.delegate.storageRemove(key)
        response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}

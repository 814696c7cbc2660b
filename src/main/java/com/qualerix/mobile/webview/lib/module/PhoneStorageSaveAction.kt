package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class PhoneStorageSaveAction(private val phone:BridgeModulePhone) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {
    /**
     * Saves a key and value pair. Success is sent right after the delegate call, with no
     * confirmation from storage.
     */
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // Gets the key to use for storage saving.
        val key = event.params.optString("key")
        // Gets the value to save.
        val value = event.params.optString("value")
        // Key and value can not be empty.
        val response: RKWebBridgeEvent
        // optString turns a missing field into an empty string, so an empty value can never be
        // saved.
        if (key.isEmpty() || value.isEmpty()) {
            response = event.toResponse().errorInvalidateParam()!!
            bridge.nativeToJS(response.toEventString())
            return
        }
        phone.delegate.storageSave(key, value)
        response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}

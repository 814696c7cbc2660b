/*
 * Sends a storage lookup's string result back to the page as the success payload of the request
 * event captured at construction.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.callback.StorageCallback

internal class PhoneStorageGetCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : StorageCallback {


    override fun onResult(result: String) {

        // A null from success throws at the !! before anything reaches the page.
        val response = event.toResponse().success(result)!!

        bridge.nativeToJS(response.toEventString())
    }


}

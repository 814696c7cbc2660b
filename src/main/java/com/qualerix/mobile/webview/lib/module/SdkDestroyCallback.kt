/*
 * Reports the sdkDestroy result to the page by logging it and answering the stored event with the
 * string as a success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class SdkDestroyCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IBLCallback {
    override fun onResult(result: String) {
        Logger.d("the broadLink sdkDestroy result=" + result)
        // The string is forwarded whatever its content, and !! throws NullPointerException if
        // success() returns null.
        bridge.nativeToJS(event.toResponse().success(result)!!.toEventString())
    }
}

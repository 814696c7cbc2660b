/*
 * Reports the sdkInit result to the page: onResult logs it and answers the stored event with the
 * string as a success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class SdkInitCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IBLCallback {
    override fun onResult(result: String) {
        Logger.d("the broadLink sdkInit result=" + result)
        // Whatever the result says is sent as success, and !! throws if success() returns null.
        bridge.nativeToJS(event.toResponse().success(result)!!.toEventString())
    }
}

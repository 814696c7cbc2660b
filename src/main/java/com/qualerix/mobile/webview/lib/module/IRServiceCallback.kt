/*
 * Reports the iRService result to the page by logging it and answering the stored event with the
 * string as a success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class IRServiceCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IBLCallback {
    override fun onResult(result: String) {
        Logger.d("the broadLink iRService is result=" + result)
        // The result is sent unchanged, whatever its status, and !! throws NullPointerException on
        // a null success() return.
        bridge.nativeToJS(event.toResponse().success(result)!!.toEventString())
    }
}

/*
 * Reports the getLocation result to the page: onResult logs it and answers the stored event with
 * the string as a success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class GetLocationCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IBLCallback {
    override fun onResult(result: String) {
        Logger.d("The broadLink getLocation result=" + result)
        // The location string is not checked before sending; !! throws if success() returns null,
        // and no response is sent then.
        bridge.nativeToJS(event.toResponse().success(result)!!.toEventString())
    }
}

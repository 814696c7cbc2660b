/*
 * Asks the helper from link.getBLHelper() for a location and relays the answer to JavaScript on
 * the same event. No params are read from the event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class BroadLinkGetLocationAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink getLocation is called.")
        link.getBLHelper().requestLocation(object : IBLCallback {
            override fun onResult(data: String) {
                bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
            }

            // Unlike the other handlers, this failure reply carries only the message text, or an
            // empty string when it is null, and no status code.
            fun onFailed(errorCode: Int, errorMsg: String?) {
                bridge.nativeToJS(event.toResponse().errorSystem(errorMsg ?: "")!!.toEventString())
            }
        })
    }
}

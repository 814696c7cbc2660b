/*
 * Clears cookies through the BroadLink module's delegate, then answers the page at once.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class BroadLinkClearCookies(private val link: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink clearCookies is called.")

        link.delegate.clearCookies()

        // The reply is fixed at status 0 and is built after clearCookies returns. No branch here
        // reports a failure, so the reply never reflects what the delegate did.
        val responseJson = JsonUtils
                .buildJSON()
                .put("status", 0)
                .build()
        bridge.nativeToJS(event.toResponse().success(responseJson)!!.toEventString())
    }

}

/*
 * Shows the error view through the view delegate with the event's "retryUrl", which becomes an
 * empty string when that key is absent, then replies to JS with a default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class ViewErrorShowAction(private val view:BridgeModuleView) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The error view is show.")
        val retryUrl = event.params.optString("retryUrl", "")
        view.delegate.errorView(true, retryUrl)
        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}

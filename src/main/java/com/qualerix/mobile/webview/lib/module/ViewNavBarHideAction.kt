/*
 * Hides the title bar by passing false to the view delegate's titleBarVisibility, reads no event
 * params, and replies to JS with a default success response afterwards.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class ViewNavBarHideAction(private val view: BridgeModuleView) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBarHide be called.")
        view.delegate.titleBarVisibility(false)
        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}

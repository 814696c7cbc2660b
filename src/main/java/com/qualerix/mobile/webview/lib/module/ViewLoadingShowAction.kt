/*
 * Asks the view delegate to show its bridge loading indicator via showBridgeLoading, ignoring
 * event params, and replies to JS with a default success response after that call returns.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class ViewLoadingShowAction(private val view: BridgeModuleView) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke( bridge: RKWebBridge, event: RKWebBridgeEvent ) {
        Logger.d("The loading show is called.")
        view.delegate.showBridgeLoading()
        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}

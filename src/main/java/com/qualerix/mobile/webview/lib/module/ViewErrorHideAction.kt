/*
 * Hides the error view by passing false and an empty retry URL to the view delegate, reads no
 * event params, then replies to JS with a default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class ViewErrorHideAction(private val view : BridgeModuleView) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The error view is hide.")
        view.delegate.errorView(false, "")
        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}

/*
 * Hides the title bar by passing true to the view delegate's titleBarVisibility, then replies with
 * the default success response. The reply does not wait on any result from the delegate.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class NavigationBarHide(private val view: BridgeModuleView) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBarHide be called.")

        view.delegate.titleBarVisibility(true)
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }

}

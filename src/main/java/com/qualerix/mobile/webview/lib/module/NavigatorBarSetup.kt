/*
 * Applies the title and style sent by the page to the view delegate's title bar, then replies with
 * the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class NavigatorBarSetup(private val view: BridgeModuleView) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigatorBar setup is called.")

        // Both fields are optional. An empty or missing value leaves that setting as it was, so
        // sending only a style keeps the current title.
        val title = event.params.optString("title", "")
        if (title.isNotEmpty()) {
            view.delegate.setTitle(title)
        }

        val style = event.params.optString("style", "")
        if (style.isNotEmpty()) {
            view.delegate.setTitleBarStyle(style)
        }

        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())

    }

}

/*
 * Asks the app delegate to show a URL in a new web view, with an optional title, and reports
 * success or an invalid-parameter error to the page.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class NavigatorOpenNewWebView(private val app: BridgeModuleApp) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigator open New Webview is called.")

        // The title may be empty and is passed on unchecked.
        val title = event.params.optString("title", "")

        val url = event.params.optString("url", "")
        // Only the url decides the outcome. When it is empty, openNewWebView is skipped and the
        // page gets an invalid-parameter error.
        if (url.isEmpty()) {
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The url is empty.")!!.toEventString())
            return
        }

        app.delegate.openNewWebView(title, url)
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }

}

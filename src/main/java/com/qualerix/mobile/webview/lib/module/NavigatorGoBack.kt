/*
 * Sends a go-back request with its module and page targets to the app delegate, then replies with
 * the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class NavigatorGoBack(private val app: BridgeModuleApp) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigator goBack external is called.")

        // Neither value is checked. If a key is missing, the delegate receives an empty string for
        // it, and the call still reports success.
        val module = event.params.optString("module", "")
        val page = event.params.optString("page", "")
        app.delegate.goBack(module, page)
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }

}

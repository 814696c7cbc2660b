/*
 * Shows a toast through the view delegate using the message sent by the page, and replies with
 * default success or an invalid-parameter error.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class ToastShow(private val view: BridgeModuleView) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The toast is called.")

        val message = event.params.optString("message")
        // An empty message is refused before the delegate is reached, so no blank toast is shown,
        // and the page gets the error instead of success.
        if (message.isEmpty()) {
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The message is empty.")!!.toEventString())
            return
        }

        view.delegate.showToast(message)
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }

}

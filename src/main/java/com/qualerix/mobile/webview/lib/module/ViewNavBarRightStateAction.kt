package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * Control the dot state of a Navigation bar right button.
 */
internal class ViewNavBarRightStateAction(private val view:BridgeModuleView) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {
    /**
     * Only changes the dot on the right button. A missing or non-boolean "state" is read as false,
     * which clears the dot.
     */
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBar right state be called.")
        // Get the state params from the request event.
        val state = event.params.optBoolean("state", false)
        // Set the state of the dot view about navigation bar right button.
        // Response the result to JS.
        view.delegate.setTitleBarRightDotState(state)

        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}

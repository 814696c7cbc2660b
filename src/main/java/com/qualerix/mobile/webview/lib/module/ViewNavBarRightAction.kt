package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.TitleBarButton

/**
 * Control the state of a Navigation bar right button.
 */
internal class ViewNavBarRightAction(private val view :BridgeModuleView) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBar right is called.")

        // Get the json params from the request event.

        val buttonJson = event.params.optJSONObject("button")
        // The JSON is turned back into a string so JsonUtils can map it onto TitleBarButton. The
        // button is treated as absent when the result is null.
        val button = JsonUtils.fromJson(buttonJson?.toString(), TitleBarButton::class.java)

        if (button == null) {
            val response = event.toResponse().errorInvalidateParam("The button is empty.")!!
            bridge.nativeToJS(response.toEventString())
            return
        }
        // Set the rights button of navigation bar.
        // Set the dot state of navigation bar.
        // Response the result to JS.
        val buttons = ArrayList<TitleBarButton>()
        // The single button is wrapped in a one-element array because the delegate takes a list of
        // right buttons.
        buttons.add(button)
        view.delegate.setTitleBarRights(buttons.toTypedArray())
        // The dot state comes from the same button, so the dot always matches the button just set.
        view.delegate.setTitleBarRightDotState(button.dotState)
        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}

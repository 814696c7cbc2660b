/*
 * Replaces the title bar's right-hand buttons with those in the event's "buttons" array: each
 * entry is parsed into a TitleBarButton, entries JsonUtils yields null for are dropped, and the
 * rest go to the view delegate in array order.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.TitleBarButton
import org.json.JSONArray

/**
 * Control the state of a Navigation bar right buttons.
 */
internal class ViewNavBarRightsAction(private val view : BridgeModuleView) :
        (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBar right is called.")
        val buttonsJson = event.params.optJSONArray("buttons") ?: JSONArray()
        val buttons = ArrayList<TitleBarButton>()
        (0..(buttonsJson.length() - 1)).forEach {
            val buttonJson = buttonsJson.getJSONObject(it)
            val button = JsonUtils.fromJson(buttonJson.toString(), TitleBarButton::class.java)
            if (button != null) buttons.add(button)
        }

        // Example: three entries with one parsing to null set two buttons; a missing array gives
        // an empty loop, so it and all-null entries reach this error.
        if (buttons.isEmpty()) {
            val response = event.toResponse().errorInvalidateParam("The button is empty.")!!
            bridge.nativeToJS(response.toEventString())
            return
        }
        view.delegate.setTitleBarRights(buttons.toTypedArray())
        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}

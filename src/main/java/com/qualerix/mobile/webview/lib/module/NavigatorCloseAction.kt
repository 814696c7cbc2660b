/*
 * Closes the current page when the web page asks, by calling the app delegate's close and then
 * sending a default success reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 关闭当前页面
 */
internal class NavigatorCloseAction(private val app: BridgeModuleApp) :
    Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigator close is called.")
        app.delegate.close()
        // No result from close() is checked, so the page always gets the default success.
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}

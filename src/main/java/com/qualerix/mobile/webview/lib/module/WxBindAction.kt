/*
 * Starts WX binding by giving the OAuth delegate a WxBindCallback that keeps the bridge and event.
 * The reply to the page comes from that callback.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 绑定微信
 */
internal class WxBindAction(private val auth: BridgeModuleOAuth) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The wx auth is called.")
        auth.delegate.wx(WxBindCallback(bridge, event))
    }
}

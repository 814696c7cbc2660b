/*
 * Unbinds XMLY by passing the key "XMLY", the bridge and the event to
 * BridgeModuleOAuth.unbindThirdAuth. No reply is sent from this action itself.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 解绑喜马拉雅
 */
internal class XmlyUnbindAction(private val auth: BridgeModuleOAuth) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The unbind xmly is called.")
        auth.unbindThirdAuth("XMLY", bridge, event)
    }
}

/*
 * Starts XMLY binding by handing the OAuth delegate an XmlyBindCallback built from the bridge and
 * event. That callback, not this action, answers the page.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 绑定喜马拉雅
 */
internal class XmlyBindAction(private val auth: BridgeModuleOAuth) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The xmly auth is called.")
        auth.delegate.xmly(XmlyBindCallback(bridge, event))
    }
}

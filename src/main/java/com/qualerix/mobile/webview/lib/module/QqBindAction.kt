/*
 * Starts QQ binding by handing the OAuth delegate a QqBindCallback that holds the bridge and
 * event. That callback, not this action, sends the reply to the page.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 绑定 QQ
 */
internal class QqBindAction(private val auth: BridgeModuleOAuth) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The qq auth is called.")
        auth.delegate.qq(QqBindCallback(bridge, event))
    }
}

/*
 * Tells link.delegate to open its JavaScript callback and then answers the event with status 0.
 * The event's params are ignored, and the reply is fixed rather than taken from the delegate.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class BroadLinkOpenJsCallbackAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink openJSCallBack is called.")
        link.delegate.openJSCallback()
        val data = JSONHelper.buildJSON()
                .put("status", 0)
                .build()
        bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
    }
}

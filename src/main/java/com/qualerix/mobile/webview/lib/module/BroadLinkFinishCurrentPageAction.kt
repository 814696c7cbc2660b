/*
 * Closes the current web page through link.delegate, clears its cookies, and then answers the
 * event with status 0. The reply is sent only after both delegate calls return, and the event's
 * params are not read.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class BroadLinkFinishCurrentPageAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink finishCurrentPage is called.")
        link.delegate.close()
        link.delegate.clearCookies()
        val data = JSONHelper.buildJSON()
                .put("status", 0)
                .build()
        bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
    }
}

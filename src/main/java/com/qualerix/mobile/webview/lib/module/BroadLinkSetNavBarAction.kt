/*
 * Parses the event params into a BroadLinkNavBar and hands it to link.processNavData. Whatever
 * that returns becomes the success payload, and the whole call runs synchronously with no
 * callback.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BroadLinkNavBar

internal class BroadLinkSetNavBarAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink setNavBar is called.")
        val param = event.params
        val navBar = JSONHelper.parse(param.toString(), BroadLinkNavBar::class.java)
        // A null parse result is answered with link.paramsError, and processNavData is skipped.
        if (navBar == null) {
            Logger.d("The broadLink processNavData navBar is empty.")
            bridge.nativeToJS(event.toResponse().success(link.paramsError)!!.toEventString())
            return
        }
        bridge.nativeToJS(event.toResponse().success(link.processNavData(navBar))!!.toEventString())
    }
}

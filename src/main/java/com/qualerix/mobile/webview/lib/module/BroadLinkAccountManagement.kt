/*
 * Passes an account-management request from the web page to the BL helper. The event params are
 * parsed into BLParamInfo, and its action and params go to manageAccount.
 * AccountManagementCallback holds the same bridge and event, so it can answer the page later.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class BroadLinkAccountManagement(private val link: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink accountManagement is called.")

        val paramInfo = JsonUtils.fromJson(event.params.toString(), BLParamInfo::class.java)
        // If parsing fails, the page gets link.paramsError at once, sent as a success payload, and
        // the helper is never called.
        if (paramInfo == null) {
            Logger.d("The  broadLink accountManagement params is empty.")
            bridge.nativeToJS(event.toResponse().success(link.paramsError)!!.toEventString())
            return
        }

        link.getBLHelper().manageAccount(paramInfo.action, paramInfo.params, AccountManagementCallback(bridge, event))
    }

}

/*
 * Relays an IR-service request from the web page. The params are parsed into a BLParamInfo, and
 * its action and params go to manageIrService on the helper from link.getBLHelper(). The callback
 * answers the same event through bridge.nativeToJS, and no state outlives the call.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class BroadLinkIrServiceAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink iRService is called.")
        val param = event.params
        val info = JSONHelper.parse(param.toString(), BLParamInfo::class.java)
        // If parsing yields null, link.paramsError is returned through the success builder and
        // manageIrService is skipped.
        if (info == null) {
            Logger.d("The  broadLink iRService params is empty.")
            bridge.nativeToJS(event.toResponse().success(link.paramsError)!!.toEventString())
            return
        }

        link.getBLHelper().manageIrService(info.action, info.params, object : IBLCallback {
            override fun onResult(data: String) {
                bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
            }

            // Failure reply: status holds errorCode and msg holds errorMsg, or an empty string for
            // null, sent via errorSystem.
            fun onFailed(errorCode: Int, errorMsg: String?) {
                val error = JSONHelper.buildJSON()
                        .put("status", errorCode)
                        .put("msg", errorMsg ?: "")
                        .build()
                bridge.nativeToJS(event.toResponse().errorSystem(error)!!.toEventString())
            }
        })
    }
}

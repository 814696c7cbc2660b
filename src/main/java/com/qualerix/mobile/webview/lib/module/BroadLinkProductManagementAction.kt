/*
 * Handles the product-management call from the web page. The params are parsed into a BLParamInfo,
 * and its action and params go to manageProduct on the helper from link.getBLHelper(). The
 * callback then answers the same event through bridge.nativeToJS, and nothing is kept between
 * calls.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * description ：产品管理
 */
internal class BroadLinkProductManagementAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink productManagement is called.")
        val param = event.params
        val info = JSONHelper.parse(param.toString(), BLParamInfo::class.java)
        // A null parse result ends the call with link.paramsError through the success builder, so
        // manageProduct is never invoked.
        if (info == null) {
            Logger.d("The  broadLink productManagement params is empty.")
            bridge.nativeToJS(event.toResponse().success(link.paramsError)!!.toEventString())
            return
        }

        link.getBLHelper().manageProduct(info.action, info.params, object : IBLCallback {
            override fun onResult(data: String) {
                bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
            }

            // Turns a failure into status = errorCode and msg = errorMsg, using an empty string
            // for a null message, and sends it through errorSystem.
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

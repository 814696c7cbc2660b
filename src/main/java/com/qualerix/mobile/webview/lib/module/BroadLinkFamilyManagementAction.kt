/*
 * Handles the family-management call from the web page. The params are parsed into a BLParamInfo,
 * and only its action and params are passed to manageFamily on the helper from link.getBLHelper().
 * The callback answers the same event through bridge.nativeToJS; each call builds its own callback
 * and keeps no state.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * description ： 家庭管理
 */
internal class BroadLinkFamilyManagementAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink familyManagement is called.")
        val param = event.params
        val info = JSONHelper.parse(param.toString(), BLParamInfo::class.java)
        // A null parse result stops here and returns link.paramsError via the success builder, so
        // manageFamily is not called.
        if (info == null) {
            Logger.d("The  broadLink familyManagement params is empty.")
            bridge.nativeToJS(event.toResponse().success(link.paramsError)!!.toEventString())
            return
        }

        link.getBLHelper().manageFamily(info.action, info.params, object : IBLCallback {
            override fun onResult(data: String) {
                bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
            }

            // Reports a failure as status = errorCode and msg = errorMsg, or an empty string when
            // the message is null, through errorSystem.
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

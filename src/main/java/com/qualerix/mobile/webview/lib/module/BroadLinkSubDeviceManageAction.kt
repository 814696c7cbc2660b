/*
 * Relays a sub-device management request from the web page. The params are parsed into a
 * BLParamInfo, and its action, endpoint and params go to manageSubDevice on the helper from
 * link.getBLHelper(). Unlike device control, no sub-endpoint is passed. The callback answers the
 * same event through bridge.nativeToJS.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * description ：子设备管理
 */
internal class BroadLinkSubDeviceManageAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdk subDeviceManage is called.")
        val param = event.params
        val info = JSONHelper.parse(param.toString(), BLParamInfo::class.java)
        // When parsing yields null, link.paramsError goes back through the success builder and
        // manageSubDevice is not called.
        if (info == null) {
            Logger.d("The  broadLink sdk subDeviceManage params is empty.")
            bridge.nativeToJS(event.toResponse().success(link.paramsError)!!.toEventString())
            return
        }

        link.getBLHelper().manageSubDevice(info.action, info.endPointInfo, info.params, object : IBLCallback {
            override fun onResult(data: String) {
                bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
            }

            // Reports a failure as status = errorCode and msg = errorMsg, with an empty string for
            // a null message, through errorSystem instead of success.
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

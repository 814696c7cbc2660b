/*
 * Forwards a device-control request from the web page to the helper from link.getBLHelper() and
 * answers it asynchronously. The event's params are parsed into a BLParamInfo, and its action,
 * endpoint, sub-endpoint and params go to controlDevice. The callback then replies on the same
 * event through bridge.nativeToJS, so nothing is kept between calls.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class BroadLinkDeviceControlAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdk deviceControl is called.")
        val param = event.params
        val info = JSONHelper.parse(param.toString(), BLParamInfo::class.java)
        // When parsing yields null, the call ends here with link.paramsError sent through the
        // success builder, and the helper is never reached.
        if (info == null) {
            Logger.d("The  broadLink sdk deviceControl params is empty.")
            bridge.nativeToJS(event.toResponse().success(link.paramsError)!!.toEventString())
            return
        }

        link.getBLHelper().controlDevice(info.action, info.endPointInfo, info.subEndPointInfo, info.params, object : IBLCallback {
            override fun onResult(data: String) {
                bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
            }

            // Builds a status/msg object from the code and message, with a null message becoming
            // an empty string, and answers through errorSystem instead of success.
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

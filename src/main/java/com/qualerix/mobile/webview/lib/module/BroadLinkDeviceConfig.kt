/*
 * Passes a device-configuration request from the page to the BL helper's configDevice. The raw
 * event params are parsed into BLParamInfo, which supplies the action and params.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class BroadLinkDeviceConfig(private val link: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink deviceConfig is called.")

        val paramInfo = JsonUtils.fromJson(event.params.toString(), BLParamInfo::class.java)
        // A null parse result ends the call with link.paramsError, sent as a success payload. The
        // reply otherwise comes from DeviceConfigCallback, which keeps this bridge and event.
        if (paramInfo == null) {
            Logger.d("The  broadLink deviceConfig params is empty.")
            bridge.nativeToJS(event.toResponse().success(link.paramsError)!!.toEventString())
            return
        }

        link.getBLHelper().configDevice(paramInfo.action,
                paramInfo.params, DeviceConfigCallback(bridge, event))
    }

}

/*
 * Reports the SSID of the current Wi-Fi connection, read from the WifiEngine singleton, as an
 * object with an SSID field. Being an object with no constructor arguments, it holds no module
 * reference and keeps no state.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.binder.wifi.WifiEngine
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal object BroadLinkGetSsidAction : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink getSSID is called.")
        val wifiBean = WifiEngine.getInstance().wifiBean
        // A null wifiBean is taken to mean no connection and is answered through errorSystem with
        // a fixed message instead of an SSID.
        if (wifiBean == null) {
            bridge.nativeToJS(event.toResponse().errorSystem("Not connect to the Internet")!!.toEventString())
            return
        }
        val data = JSONHelper.buildJSON()
                .put("SSID", wifiBean.ssid)
                .build()
        bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
    }
}

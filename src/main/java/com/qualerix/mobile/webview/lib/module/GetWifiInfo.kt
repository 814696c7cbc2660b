/*
 * Reports the connected Wi-Fi network to the page as JSON with SSID, BSSID and password, read from
 * the WifiEngine singleton. It is a stateless object, so a single instance serves every bridge and
 * event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.binder.wifi.WifiEngine
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.WifiInfo

internal object GetWifiInfo : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The get wifi info is called.")

        val connectedWifiInfo = WifiEngine.getInstance().getConnectedWifi()
        // With no connected network, a system error goes back and no WifiInfo is built.
        if (connectedWifiInfo == null) {
            bridge.nativeToJS(event.toResponse().errorSystem("Not connect to the Internet")!!.toEventString())
            return
        }

        val wifiInfo = WifiInfo()
        // Null fields are replaced with empty strings, so all three fields are set before
        // serialization.
        wifiInfo.SSID = connectedWifiInfo.ssid ?: ""
        wifiInfo.BSSID = connectedWifiInfo.bssid ?: ""
        wifiInfo.PASSWORD = connectedWifiInfo.pwd ?: ""

        val wifiJson = JsonUtils.toJSONObject(wifiInfo)

        bridge.nativeToJS(event.toResponse().success(wifiJson)!!.toEventString())
    }

}

/*
 * Hands the page's lsnobj to LSNStub's AirKiss start call, and sends the result given to onFinish
 * back to the page, unchanged, as a success reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.calvoria.ha.webapp.scorpio.LSNCallback
import com.calvoria.ha.webapp.scorpio.LSNStub
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 配网发送 wifi 信息
 */

internal object StartWifiAirKissConfig : Function2<RKWebBridge,
    RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("startWifiAirKissConfig")

        // There is no error branch here: every onFinish result, whatever it contains, is reported
        // as success.
        LSNStub.startWifiAirKissConfig(null, event.params.optJSONObject("lsnobj"), object :
            LSNCallback {
            override fun onFinish(result: JSONObject) {
                Logger.d("startWifiAirKissConfig: $result")

                bridge.nativeToJS(event.toResponse()
                    .success(result)!!
                    .toEventString())
            }
        })
    }
}

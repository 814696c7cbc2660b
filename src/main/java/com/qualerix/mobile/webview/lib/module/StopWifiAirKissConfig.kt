/*
 * Passes the page's lsnobj to LSNStub's AirKiss stop call, and relays the callback's result JSON
 * to the page as a success reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.calvoria.ha.webapp.scorpio.LSNCallback
import com.calvoria.ha.webapp.scorpio.LSNStub
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 结束 wifi AirKiss 配网
 */
internal object StopWifiAirKissConfig : Function2<RKWebBridge,
    RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("stopWifiAirKissConfig")

        // A null first argument and a possibly null lsnobj go to the stub as they are; the page
        // gets its answer only from onFinish.
        LSNStub.stopWifiAirKissConfig(null, event.params.optJSONObject("lsnobj"), object :
            LSNCallback {
                override fun onFinish(result: JSONObject) {
                    Logger.d("stopWifiAirKissConfig: $result")
                    bridge.nativeToJS(event.toResponse()
                        .success(result)!!
                        .toEventString())
                }
            })
    }
}

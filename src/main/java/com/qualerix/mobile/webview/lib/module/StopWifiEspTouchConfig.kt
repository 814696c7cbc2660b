/*
 * Logs under the stopWifiEspTouchConfig tag, passes the page's lsnobj to an LSNStub call and, once
 * onFinish fires, sends the result JSON back to the page as a success reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.calvoria.ha.webapp.scorpio.LSNCallback
import com.calvoria.ha.webapp.scorpio.LSNStub
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 停止 wifi EspTouch 配网
 */
internal object StopWifiEspTouchConfig : Function2<RKWebBridge,
    RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("stopWifiEspTouchConfig")

        LSNStub.retrieveWifiEspTouchConfig(null, event.params.optJSONObject("lsnobj"), object :
            LSNCallback {
                override fun onFinish(result: JSONObject) {
                    Logger.d("stopWifiEspTouchConfig: $result")

                    // Every result, including any error reported inside the JSON, is sent to the
                    // page as success.
                    bridge.nativeToJS(event.toResponse()
                        .success(result)!!
                        .toEventString())
                }
            })
    }
}

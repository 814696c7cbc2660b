/*
 * Forwards the page's lsnobj to LSNStub's EspTouch result call and, when the stub's callback
 * fires, sends the result JSON back unchanged as a success reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.calvoria.ha.webapp.scorpio.LSNCallback
import com.calvoria.ha.webapp.scorpio.LSNStub
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 获取 wifi EspTouch 配网结果
 */
internal object RetrieveWifiEspTouchConfig : Function2<RKWebBridge,
    RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("retrieveWifiEspTouchConfig")

        // The page is answered only inside onFinish, and always as success, with whatever result
        // the stub reports.
        LSNStub.retrieveWifiEspTouchConfig(null, event.params.optJSONObject("lsnobj"), object :
            LSNCallback {
            override fun onFinish(result: JSONObject) {
                Logger.d("retrieveWifiEspTouchConfig: $result")

                bridge.nativeToJS(event.toResponse()
                    .success(result)!!
                    .toEventString())
            }
        })
    }
}

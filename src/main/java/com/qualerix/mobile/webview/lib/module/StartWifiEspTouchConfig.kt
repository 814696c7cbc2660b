/*
 * Starts an EspTouch session through LSNStub with the page's lsnobj; when the stub calls onFinish,
 * the result JSON is returned to the page as a success event.
 */
package com.qualerix.mobile.webview.lib.module

import com.calvoria.ha.webapp.scorpio.LSNCallback
import com.calvoria.ha.webapp.scorpio.LSNStub
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 开始 wifi EspTouch 配网，发送 wifi 信息
 */
internal object StartWifiEspTouchConfig : Function2<RKWebBridge,
    RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("startWifiEspTouchConfig")

        LSNStub.startWifiEspTouchConfig(null, event.params.optJSONObject("lsnobj"), object :
            LSNCallback {
                override fun onFinish(result: JSONObject) {
                    Logger.d("startWifiEspTouchConfig: $result")
                    // The !! means a null from success() throws inside the callback rather than
                    // sending an empty reply.
                    bridge.nativeToJS(event.toResponse()
                        .success(result)!!
                        .toEventString())
                }
            })
    }
}

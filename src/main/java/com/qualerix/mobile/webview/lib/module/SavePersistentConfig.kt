/*
 * Passes the page's lsnobj to LSNStub to save a persistent configuration, and relays the stub's
 * callback result to the page as a success reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.calvoria.ha.webapp.scorpio.LSNCallback
import com.calvoria.ha.webapp.scorpio.LSNStub
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 保存配网配置
 */
internal object SavePersistentConfig : Function2<RKWebBridge,
    RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("savePersistentConfig")

        // lsnobj is null when it is missing or not a JSON object; no reply exists until onFinish
        // runs.
        LSNStub.savePersistentConfig(null, event.params.optJSONObject("lsnobj"), object :
            LSNCallback {
            override fun onFinish(result: JSONObject) {
                Logger.d("savePersistentConfig: $result")

                bridge.nativeToJS(event.toResponse()
                    .success(result)!!
                    .toEventString())
            }
        })

    }
}

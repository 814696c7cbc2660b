/*
 * Receives an LSN result, logs it, and forwards the JSON unchanged as the success payload of the
 * event that started the request.
 */
package com.qualerix.mobile.webview.lib.module

import com.calvoria.ha.webapp.scorpio.LSNCallback
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

internal class GetSsidCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : LSNCallback {


    override fun onFinish(data: JSONObject) {
        Logger.d("getSSID: $data")

        // The response is derived from the stored event; a null from success throws at !! and
        // nothing is sent.
        val response = event.toResponse().success(data)!!

        bridge.nativeToJS(response.toEventString())
    }


}

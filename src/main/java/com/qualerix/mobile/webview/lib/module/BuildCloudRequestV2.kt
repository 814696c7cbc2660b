/*
 * Answers a web-page request for a signed cloud request body: it checks the intent, builds and
 * signs a request for that intent in a fixed domain with common parameters, turns it into JSON and
 * returns it as a success reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 构造 V2 请求参数
 */
internal object BuildCloudRequestV2 : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The v2 build body is called.")
        val intent = event.params.optString("intent", "")
        if (intent.isEmpty()) {
            bridge.nativeToJS(event.toResponse()
                .errorInvalidateParam("The intent is empty.")!!
                .toEventString())
            return
        }

        val businessParams = event.params.optJSONObject("params")
        val cloudReqPack = CloudRequestHelper.Builder()
            .setIntent(intent)
            .setDomain("com.qualerix.cas.music")
            .addCommonParams()
            .build()
            .sign()
        val eventRequestPack = JSONObject(cloudReqPack.toJsonStr())
        // params are added only after sign() has run, so signing never sees them; when params is
        // absent or not an object, the key is left out of the reply.
        if (businessParams != null) {
            eventRequestPack.putOpt("businessParams", businessParams)
        }

        bridge.nativeToJS(event.toResponse()
            .success(eventRequestPack)!!
            .toEventString())
    }
}

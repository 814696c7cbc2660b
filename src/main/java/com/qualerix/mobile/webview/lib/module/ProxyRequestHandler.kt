/*
 * Forwards a page's proxy request to the home base server. It checks the namespace and params,
 * then requires a signed-in user, then posts both to "/app-proxy" with the user's access token.
 * ProxyRequestCallback gets the asynchronous reply along with the bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import android.text.TextUtils
import com.qualerix.mobile.lib.base.http.HttpClient
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.account.RKAccountManager
import com.qualerix.mobile.lib.xbase.config.RKEnvManager
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal object ProxyRequestHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("BridgeModuleHomeBase proxyRequest is called.")
        val namespace = event.params.optString("namespace", "")
        val params = event.params.optJSONObject("params")
        // An empty or absent namespace and an absent or non-object params both get this same
        // invalid-params error and message.
        if (TextUtils.isEmpty(namespace) || params == null) {
            val eventJson = event.toResponse()
                .error(event.ERROR_INVALID_PARAMS, "Invalid params: 'params' not found")
            bridge.nativeToJS(eventJson!!.toEventString())
            return
        }

        if (!RKAccountManager.getInstance().isUserAvailable) {
            val eventJson = event.toResponse()
                .error("ERROR_INVALID_SESSION", "App is not logined by user")
            bridge.nativeToJS(eventJson!!.toEventString())
            return
        }

        // The params object goes out as its JSON text under the "params" field, next to the
        // namespace.
        HttpClient.post()
            .setUrl(RKEnvManager.module().homeBaseUrl + "/app-proxy")
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", "USER_SESSION ${RKAccountManager.getInstance().accessToken}")
            .addParam("namespace", namespace)
            .addParam("params", params.toString())
            .build()
            .call()
            .enqueue(String::class.java, ProxyRequestCallback(bridge, event))
    }
}

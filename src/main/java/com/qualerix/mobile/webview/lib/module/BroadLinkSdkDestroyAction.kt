/*
 * Tears the SDK down at the web page's request through the static BroadLinkAuth.destroySdk. The
 * callback's result is relayed on the same event through bridge.nativeToJS, and the event's params
 * are not read.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.broadlink.BroadLinkAuth
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class BroadLinkSdkDestroyAction(private val link: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdkDestroy is called.")
        // The helper is only fetched here; destroying goes through the static entry point
        link.getBLHelper()
        BroadLinkAuth.destroySdk(object : IBLCallback {
            override fun onResult(data: String) {
                bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
            }

            // Sends the code and message as a status/msg object, with a null message becoming an
            // empty string, through errorSystem rather than success.
            fun onFailed(errorCode: Int, errorMsg: String?) {
                val error = JSONHelper.buildJSON()
                        .put("status", errorCode)
                        .put("msg", errorMsg ?: "")
                        .build()
                bridge.nativeToJS(event.toResponse().errorSystem(error)!!.toEventString())
            }
        })
    }
}

/*
 * Bridge handler built around a BridgeModuleCustom. It passes a key and count from the page to the
 * delegate's qqMusicSkip, then sends the page either a default success or an invalid-params error.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class QqMusicSkipHandler constructor(private val custom: BridgeModuleCustom) :
    (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The qq music skip is called.")
        val key = event.params.optString("key")
        val count = event.params.optInt("count")
        // Only a non-empty key with a count of at least one reaches the delegate. optInt gives 0
        // for an absent count, so a missing count also gets the invalid-params error.
        if (key.isNotEmpty() && count > 0) {
            // 执行
            custom.delegate.qqMusicSkip(key, count)
            // response
            val eventJson = event.toResponse().successDefault()
            bridge.nativeToJS(eventJson!!.toEventString())
        } else {
            // response
            val eventJson = event.toResponse().errorInvalidateParam()
            bridge.nativeToJS(eventJson!!.toEventString())
        }
    }
}

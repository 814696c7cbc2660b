/*
 * Forwards a scroll request from the web page to the phone delegate as float x and y values. If
 * either coordinate is absent, it answers with invalid params instead.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 页面滚动
 */
internal class PhoneScrollAction(private val phone: BridgeModulePhone) :
    Function2<RKWebBridge, RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // isNull is true for both a missing key and an explicit JSON null, so either case is
        // rejected before optDouble could return NaN.
        if (event.params.isNull("x") || event.params.isNull("y")) {
            bridge.nativeToJS(event.toResponse().errorInvalidateParam()!!.toEventString())
            return
        } else {
            val x = event.params.optDouble("x")
            val y = event.params.optDouble("y")
            Logger.d("scroll Y: $y")
            phone.delegate.scroll(x.toFloat(), y.toFloat())
            bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
        }
    }
}

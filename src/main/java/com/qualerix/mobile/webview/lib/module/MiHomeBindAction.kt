/*
 * Starts a miHome binding for the web page, following the same path as MiHomeAuthAction. Params
 * become AppAuthInfo, bad params get an immediate error, and MiHomeBindCallback replies once the
 * delegate finishes.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.AppAuthInfo

/**
 * 米家绑定
 */
internal class MiHomeBindAction(private val auth: BridgeModuleOAuth) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The miHomeBind bind is called.")
        val data = JsonUtils.fromJson(event.params.toString(), AppAuthInfo::class.java)
        // A null result from fromJson ends the call here with an invalid-param error, so the
        // delegate is never reached.
        if (null == data) {
            Logger.d("The miHomeBind params is empty.")
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The params is empty.")!!.toEventString())
            return
        }
        Logger.d("The mijia bind did = ${data.did} ,bindKey = ${data.bindKey} ,callbackURL = ${data.callbackURL}")
        // The bindKey from the params and the fixed value 6 are what separate this call from the
        // auth call.
        auth.delegate.miHome(data.did, data.bindKey, 6, data.callbackURL, MiHomeBindCallback(bridge, event))
    }
}

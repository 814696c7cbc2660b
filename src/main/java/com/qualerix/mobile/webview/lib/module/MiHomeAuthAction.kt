/*
 * Starts a miHome authorization for the web page. The event params are parsed into AppAuthInfo and
 * passed to the OAuth delegate. MiHomeAuthCallback later answers the page through the same bridge
 * and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.AppAuthInfo

/**
 * 米家授权
 */
internal class MiHomeAuthAction(private val auth: BridgeModuleOAuth) :
    Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The miHomeAuth auth is called.")
        val data = JsonUtils.fromJson(event.params.toString(), AppAuthInfo::class.java)
        // When fromJson yields null, the page gets an invalid-param error here and the delegate is
        // never called.
        if (null == data) {
            Logger.d("The miHomeAuth params is empty.")
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The params is empty.")!!.toEventString())
            return
        }
        Logger.d("The mijia auth did = ${data.did},callbackURL = ${data.callbackURL}")
        // Unlike MiHomeBindAction, this passes an empty bindKey and the fixed value 2. The
        // callback sends the success or failure reply, not this method.
        auth.delegate.miHome(data.did, "", 2, data.callbackURL, MiHomeAuthCallback(bridge, event))
    }
}

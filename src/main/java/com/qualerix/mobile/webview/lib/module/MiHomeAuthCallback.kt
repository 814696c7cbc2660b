/*
 * Turns each outcome reported through IThirdAuthCallback into one response for the bridge event
 * given at construction, and sends it to the page with nativeToJS.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * Success maps to the default success response. Failure, an uninstalled app and cancel map to
 * ERROR_OAUTH_BIND_FAILED, ERROR_OAUTH_UNINSTALL and ERROR_OAUTH_BIND_CANCEL. One instance holds
 * one event, so it answers only that request.
 */
internal class MiHomeAuthCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IThirdAuthCallback {
    override fun onSucceed() {
        Logger.d("the mijia auth is succeed.")
        var response = event.toResponse().successDefault()
        // If successDefault returned null, the !! would throw NullPointerException here rather
        // than send nothing.
        bridge.nativeToJS(response!!.toEventString())
    }

    override fun onFailed(errorCode: String?, errorMsg: String?) {
        Logger.e("The mijia Auth is failed.")
        var response =
            event.toResponse().error(event.ERROR_OAUTH_BIND_FAILED, "This mijia auth is failed; errorCode: $errorCode; errorMsg: $errorMsg")
        bridge.nativeToJS(response!!.toEventString())
    }

    override fun onUninstall() {
        Logger.e("The mihome Auth is failed.")
        var response =
            event.toResponse().error(event.ERROR_OAUTH_UNINSTALL, "This mihome auth is uninstall.")
        bridge.nativeToJS(response!!.toEventString())
    }

    override fun onCancel() {
        Logger.w("The mijia Auth is cancel.")
        var response =
            event.toResponse().error(event.ERROR_OAUTH_BIND_CANCEL, "This mijia auth is cancel")
        bridge.nativeToJS(response!!.toEventString())
    }
}

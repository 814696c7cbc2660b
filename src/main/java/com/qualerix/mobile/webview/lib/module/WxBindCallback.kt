/*
 * Reports the result of a wx bind to the page. Every callback method wraps the stored event into
 * one response, success or a specific error code, and sends it through the stored bridge.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * Failure text joins both values, so errorCode "-2" and errorMsg null give "This wx auth is
 * failed; errorCode: -2; errorMsg: null".
 */
internal class WxBindCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IThirdAuthCallback {
    override fun onSucceed() {
        Logger.d("This wx auth is succeed.")
        var response = event.toResponse().successDefault()
        bridge.nativeToJS(response!!.toEventString())
    }

    override fun onFailed(errorCode: String?, errorMsg: String?) {
        Logger.e("The wx Auth is failed.")
        var response =
            event.toResponse().error(event.ERROR_OAUTH_BIND_FAILED, "This wx auth is failed; errorCode: $errorCode; errorMsg: $errorMsg")
        bridge.nativeToJS(response!!.toEventString())
    }

    override fun onUninstall() {
        Logger.e("The wx Auth is failed.")
        var response =
            event.toResponse().error(event.ERROR_OAUTH_UNINSTALL, "This wx auth is uninstall.")
        bridge.nativeToJS(response!!.toEventString())
    }

    /**
     * Cancel is sent as an error response with ERROR_OAUTH_BIND_CANCEL, not as success, so the
     * page's callback sees it on its error path.
     */
    override fun onCancel() {
        Logger.w("The wx Auth is cancel.")
        var response =
            event.toResponse().error(event.ERROR_OAUTH_BIND_CANCEL, "This wx auth is cancel")
        bridge.nativeToJS(response!!.toEventString())
    }
}

/*
 * Reports the result of an xmly bind to the page. Each IThirdAuthCallback method turns its outcome
 * into one response on the stored event and sends it to JavaScript through nativeToJS.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * Bridge and event are fixed when the object is built; every outcome answers that event, and only
 * onSucceed uses successDefault.
 */
internal class XmlyBindCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IThirdAuthCallback {
    override fun onSucceed() {
        Logger.d("the xmly auth is succeed.")
        var response = event.toResponse().successDefault()
        bridge.nativeToJS(response!!.toEventString())
    }

    override fun onFailed(errorCode: String?, errorMsg: String?) {
        Logger.e("The xmly Auth is failed.")
        var response =
            event.toResponse().error(event.ERROR_OAUTH_BIND_FAILED, "This xmly auth is failed; errorCode: $errorCode; errorMsg: $errorMsg")
        bridge.nativeToJS(response!!.toEventString())
    }

    /**
     * An uninstalled app is answered with ERROR_OAUTH_UNINSTALL and a fixed message, with no code
     * from the caller.
     */
    override fun onUninstall() {
        Logger.e("The xmly Auth is failed.")
        var response =
            event.toResponse().error(event.ERROR_OAUTH_UNINSTALL, "This xmly auth is uninstall.")
        bridge.nativeToJS(response!!.toEventString())
    }

    override fun onCancel() {
        Logger.w("The xmly Auth is cancel.")
        var response =
            event.toResponse().error(event.ERROR_OAUTH_BIND_CANCEL, "This xmly auth is cancel")
        bridge.nativeToJS(response!!.toEventString())
    }
}

/*
 * Completes a proxied bridge request: when the HTTP call finishes, it builds a success or error
 * response from the originating event and sends it back to page script through nativeToJS.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.http.callback.HttpCallback
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class ProxyRequestCallback(val bridge: RKWebBridge, val event: RKWebBridgeEvent): HttpCallback<String> {
  override fun onSucceed(data: String) {
    Logger.d("proxyRequest onSuccess ${data}")
    // If event.toResponse() returns null, a NullPointerException is thrown and nothing is sent to
    // the script.
    var response = event.toResponse()?.success(data)?: throw NullPointerException()
    bridge.nativeToJS(response.toEventString())
  }

  override fun onFailed(errorCode: String, errorMsg: String) {
    Logger.e("proxyRequest onFailed errorCode=${errorCode} errorMsg=${errorMsg}")
    // Same path as success, but the response carries the error code and message instead of data.
    var response  = event.toResponse()?.error(errorCode, errorMsg)?: throw NullPointerException()
    bridge.nativeToJS(response.toEventString())}
}

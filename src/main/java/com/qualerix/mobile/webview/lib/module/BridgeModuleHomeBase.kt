/*
 * Lets page script route a request through native code: the injected proxy.request sends a
 * namespace and params under the method name proxy, which the init block maps to a request
 * handler.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule

class BridgeModuleHomeBase: RKWebViewBridgeModule() {



  override fun getModuleName(): String {
    return "HomeBase"
  }

  override fun getModuleVersion(): String {
    return "1.0.0"
  }

  /**
   * Calling proxy.request(namespace, params, callback) sends both arguments together as one
   * object, with the callback passed alongside them to bridgeReq.
   */
  override fun getInjectedJS(): String {
    return """
        ${RKWebBridge.bridge_JSNameSpace}.${getModuleName()} = new function() {
            var self = this;
            self.moduleName = "${getModuleName()}";
            self.version = "${getModuleVersion()}";

            self.proxy = {
                request: function(namespace,params,callback) {
                    bridgeReq(self.moduleName, "$mProxy",{
                     "namespace": namespace,
                     "params": params
                     }, callback)
                }
            };
        };
        """
  }

  private val mProxy: String = "proxy"
  /**
   * ProxyRequestHandler is referenced, not constructed, so every instance of this module shares
   * that one handler.
   */
  private val proxyRequest: (RKWebBridge, RKWebBridgeEvent) -> Unit = ProxyRequestHandler

  init {
    registerMethod(mProxy, proxyRequest)
  }
}

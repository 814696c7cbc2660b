/*
 * Exposes one native call to page script under the Custom module: the injected script packs a key
 * and a count into a bridgeReq, and the init block maps that request's method name to a handler
 * built around this module.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleCustomDelegate

class BridgeModuleCustom(val delegate: BridgeModuleCustomDelegate ): RKWebViewBridgeModule() {



    override fun getModuleName(): String {
        return "Custom"
    }

    override fun getModuleVersion(): String {
        return "1.0.0"
    }

    /**
     * The method name is interpolated from mnQQMusicSkip, the same field passed to registerMethod,
     * so the name script sends and the name registered natively always match.
     */
    override fun getInjectedJS(): String {
        return """
            ${RKWebBridge.bridge_JSNameSpace}.${getModuleName()} = new function() {
            var self = this;
            self.moduleName = "${getModuleName()}";
            self.version = "${getModuleVersion()}";

            self.QQMusic = {
                skip: function(key, count, callback) {
                    bridgeReq(self.moduleName, "$mnQQMusicSkip", {
                        "key": key,
                        "count": count
                    }, callback)
                }
            };

        };
        """
    }
    private val mnQQMusicSkip: String = "qqMusicSkip"
    /**
     * The handler receives this module while it is still being constructed; delegate is already
     * assigned at that point because constructor properties are set before body initializers run.
     */
    private val qqMusicSkip: (RKWebBridge, RKWebBridgeEvent) -> Unit = QqMusicSkipHandler(this)

    /**
     * Runs after the fields above in textual order, so registerMethod sees initialized values
     * rather than nulls.
     */
    init {
        registerMethod(mnQQMusicSkip, qqMusicSkip)

    }
}

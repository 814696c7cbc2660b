/*
 * Exposes an OAuth module to pages in a WebView. getInjectedJS defines a JavaScript object whose
 * functions call bridgeReq with this module's name and one of eight method-name strings, and the
 * init block registers a native action under each of those same strings. Every action is built
 * with this module, so it can reach delegate and unbindThirdAuth. unbindThirdAuth passes an unbind
 * request to ThirdAuthManager and answers the original event through the bridge when the manager
 * reports the result.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.ThirdAuthManager
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleOAuthDelegate

class BridgeModuleOAuth(internal val delegate: BridgeModuleOAuthDelegate) : RKWebViewBridgeModule() {
    /**
     * Each name is used both in registerMethod and, by interpolation, in the injected script, so
     * changing a value here changes both sides together.
     */
    private val mnWXBind = "wxBind"
    private val mnWXUnbind = "wxUnbind"
    private val mnQQBind = "qqBind"
    private val mnQQUnbind = "qqUnbind"
    private val mnXMLYBind = "xmlyBind"
    private val mnXMLYUnbind = "xmlyUnbind"
    private val mnMiHomeBind = "miHomeBind"
    private val mnMiHomeAuth = "mihomeAuth"
    override fun getModuleName(): String = "OAuth"

    override fun getModuleVersion(): String = "1.0.0"

    // 绑定微信
    private val wxBind = WxBindAction(this)
    // 解绑微信
    private val wxUnbind = WxUnbindAction(this)
    // 绑定QQ
    private val qqBind = QqBindAction(this)
    // 解绑QQ
    private val qqUnbind = QqUnbindAction(this)
    // 绑定喜马拉雅
    private val xmlyBind = XmlyBindAction(this)
    // 解绑喜马拉雅
    private val xmlyUnbind = XmlyUnbindAction(this)
    // 绑定米家
    private val miHomeBind = MiHomeBindAction(this)
    // 授权米家
    private val miHomeAuth = MiHomeAuthAction(this)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the name strings and action fields; placed above them it would register null.
     */
    init {
        registerMethod(mnWXBind, wxBind)
        registerMethod(mnWXUnbind, wxUnbind)
        registerMethod(mnQQBind, qqBind)
        registerMethod(mnQQUnbind, qqUnbind)
        registerMethod(mnXMLYBind, xmlyBind)
        registerMethod(mnXMLYUnbind, xmlyUnbind)
        registerMethod(mnMiHomeBind, miHomeBind)
        registerMethod(mnMiHomeAuth, miHomeAuth)
    }

    /**
     * The page reaches these as, for example, namespace.OAuth.WX.bind(callback). WX, QQ and XMLY
     * always send an empty object as parameters, while MiHome passes the page's params through
     * unchanged.
     */
    override fun getInjectedJS(): String {
        return """
        ${RKWebBridge.bridge_JSNameSpace}.${getModuleName()} = new function() {
            var self = this;
            self.moduleName = "${getModuleName()}";
            self.version = "${getModuleVersion()}";

            self.WX = {
                bind: function(callback) {
                    bridgeReq(self.moduleName, "$mnWXBind", {}, callback);
                },
                unbind: function(callback) {
                    bridgeReq(self.moduleName, "$mnWXUnbind", {}, callback);
                }
            };

            self.QQ = {
                bind: function(callback) {
                    bridgeReq(self.moduleName, "$mnQQBind", {}, callback);
                },
                unbind: function(callback) {
                    bridgeReq(self.moduleName, "$mnQQUnbind", {}, callback);
                }
            };

            self.XMLY = {
                bind: function(callback) {
                    bridgeReq(self.moduleName, "$mnXMLYBind", {}, callback);
                },
                unbind: function(callback) {
                    bridgeReq(self.moduleName, "$mnXMLYUnbind", {}, callback);
                }
            };

            self.MiHome = {
                bind: function(params, callback) {
                    bridgeReq(self.moduleName, "$mnMiHomeBind", params, callback);
                },
                auth: function(params, callback) {
                    bridgeReq(self.moduleName, "$mnMiHomeAuth", params, callback);
                }
            };
        };
        """
    }

    /**
     * Each callback from ThirdAuthManager sends one response. Failure uses
     * ERROR_OAUTH_UNBIND_FAILED with both codes in the text; a null errorCode prints as the word
     * null, so errorCode null and errorMsg "timeout" give "...errorCode: null; errorMsg: timeout".
     */
    internal fun unbindThirdAuth(type: String, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        var iUnbindAuthCallback = object : IUnbindAuthCallback {
            override fun onSucceed() {
                Logger.d("This unbind $type is succeed.")
                var response = event.toResponse().successDefault()
                bridge.nativeToJS(response!!.toEventString())
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                Logger.d("This unbind $type is failed.")
                var response =
                    event.toResponse().error(event.ERROR_OAUTH_UNBIND_FAILED, "This $type unbind is failed; errorCode: $errorCode; errorMsg: $errorMsg")
                bridge.nativeToJS(response!!.toEventString())
            }
        }
        ThirdAuthManager.unbindThirdAuth(type, iUnbindAuthCallback)
    }
}

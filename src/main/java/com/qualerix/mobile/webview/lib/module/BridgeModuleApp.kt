/*
 * Exposes a native "App" module to page scripts over the web bridge. Each of seven method-name
 * strings is paired with a handler and registered when the module is constructed. The injected
 * script then builds matching JavaScript wrappers that send those same names through bridgeReq.
 * Both sides interpolate the same mn fields, so script and native stay in step. Handlers built
 * with this receive the module itself, while the account and Wi-Fi handlers are referenced as
 * shared objects rather than constructed.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleAppDelegate

class BridgeModuleApp(internal val delegate: BridgeModuleAppDelegate) : RKWebViewBridgeModule() {
    private val mnAccountGetInfo = "accountGetInfo"
    private val mnWifiGetInfo = "wifiGetInfo"
    private val mnNavigatorClose = "navigatorClose"
    private val mnNavigatorOpen = "navigatorOpen"
    private val mnNavigatorOpenNewWebview = "navigatorOpenNewWebview"
    private val mnNavigatorOpenExternal = "navigatorOpenExternal"
    private val mnNavigatorGoBack = "navigatorGoBack"
    /**
     * Kotlin initializes properties and init blocks in declaration order, so these handler fields
     * must stay above the init block. If they were moved below it, registerMethod would receive
     * null handlers.
     */
    private val accountGetInfo: (RKWebBridge, RKWebBridgeEvent) -> Unit = GetAccountInfoHandler
    private val wifiGetInfo: (RKWebBridge, RKWebBridgeEvent) -> Unit = GetWifiInfo
    private val navigatorClose: (RKWebBridge, RKWebBridgeEvent) -> Unit = NavigatorCloseAction(this)
    private val navigatorOpen: (RKWebBridge, RKWebBridgeEvent) -> Unit = NavigatorOpen(this)
    private val navigatorOpenNewWebview: (RKWebBridge, RKWebBridgeEvent) -> Unit = NavigatorOpenNewWebView(this)
    private val navigatorOpenExternal: (RKWebBridge, RKWebBridgeEvent) -> Unit = NavigatorOpenExternal(this)
    private val navigatorGoBack: (RKWebBridge, RKWebBridgeEvent) -> Unit = NavigatorGoBack(this)

    init {
        registerMethod(mnAccountGetInfo, accountGetInfo)
        registerMethod(mnWifiGetInfo, wifiGetInfo)
        registerMethod(mnNavigatorClose, navigatorClose)
        registerMethod(mnNavigatorOpen, navigatorOpen)
        registerMethod(mnNavigatorOpenNewWebview, navigatorOpenNewWebview)
        registerMethod(mnNavigatorOpenExternal, navigatorOpenExternal)
        registerMethod(mnNavigatorGoBack, navigatorGoBack)
    }

    /**
     * This name becomes both the property under the bridge namespace in the injected script and
     * the moduleName sent with every request from it.
     */
    override fun getModuleName(): String {
        return "App"
    }

    /**
     * Surfaced to page scripts as the version property of the module object.
     */
    override fun getModuleVersion(): String {
        return "1.0.0"
    }

    /**
     * For example, App.Navigator.open(title, url, cb) in a page issues bridgeReq("App",
     * "navigatorOpen", {title, url}, cb). Account.getInfo and Wifi.getInfo send an empty object,
     * and goBack sends module and page. Arguments pass through unchecked here.
     */
    override fun getInjectedJS(): String {
        return """
        ${RKWebBridge.bridge_JSNameSpace}.${getModuleName()} = new function() {
            var self = this;
            self.moduleName = "${getModuleName()}";
            self.version = "${getModuleVersion()}";

            self.Account = {
                getInfo: function(callback) {
                    bridgeReq(self.moduleName, "${mnAccountGetInfo}", {}, callback)
                }
            };

            self.Wifi = {
                getInfo: function(callback) {
                    bridgeReq(self.moduleName, "${mnWifiGetInfo}", {}, callback)
                }
            };

            self.Navigator = {
                close: function(callback) {
                    bridgeReq(self.moduleName, "${mnNavigatorClose}", {}, callback)
                },
                open: function(title, url, callback) {
                    bridgeReq(self.moduleName, "${mnNavigatorOpen}", {
                        "title": title,
                        "url": url
                    }, callback);
                },
                openNewWebview: function(title, url, callback) {
                    bridgeReq(self.moduleName, "${mnNavigatorOpenNewWebview}", {
                        "title": title,
                        "url": url
                    }, callback);
                },
                openExternal: function(url, callback) {
                    bridgeReq(self.moduleName, "${mnNavigatorOpenExternal}", {
                        "url": url
                    }, callback);
                },
                goBack: function(module, page, callback) {
                    bridgeReq(self.moduleName, "${mnNavigatorGoBack}", {
                        "module": module,
                        "page": page
                    }, callback);
                }
            };
        };
        """
    }
}

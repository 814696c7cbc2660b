/*
 * Exposes a JavaScript object named NativeUI to the page and routes each of its calls to a native
 * handler; the object has Toast, Loading, NavigationBar and ErrorView groups. getInjectedJS
 * produces the script that installs the object under the bridge namespace. Every function in it
 * forwards a method name, a params object and the page callback to bridgeReq. The init block
 * registers one handler per method name with registerMethod, and both the script and the
 * registration take those names from the same mn constants.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleViewDelegate

/**
 * Bridge module exposing native UI (toast, loading, navigation bar, error view) to web pages.
 */
class BridgeModuleView(internal val delegate: BridgeModuleViewDelegate) : RKWebViewBridgeModule() {

    /**
     * Used as the property name under the bridge namespace and as self.moduleName, which each
     * request carries.
     */
    override fun getModuleName() = "NativeUI"

    override fun getModuleVersion() = "1.0.0"


    /**
     * Each mn value is both the method string the page sends and the key registerMethod stores,
     * and a value need not match its property name. mnNavigationBarHide and mnNavigationBarShow
     * keep the mn prefix in their strings, so NavigationBar.hide(cb) sends the method string
     * "mnNavigationBarHide".
     */
    private val mnToast: String = "toast"
    private val mnLoadingShow: String = "loadingShow"
    private val mnLoadingHide: String = "loadingHide"
    private val mnNavigationBarSetup: String = "navigationBarSetup"
    private val mnNavigationBarRight: String = "navigationBarRight"
    private val mnNavigationBarRights: String = "navigationBarRights"
    private val mnNavigationBarRightDotState: String = "navigationBarRightDotState"
    private val mnNavigationBarHide: String = "mnNavigationBarHide"
    private val mnNavigationBarShow: String = "mnNavigationBarShow"
    private val mnErrorViewShow: String = "errorViewShow"
    private val mnErrorViewHide: String = "errorViewHide"


    /**
     * Builds the NativeUI script. Example: NavigationBar.setup("Home", style, cb) sends
     * navigationBarSetup with params {title: "Home", style: style}. Loading.show and
     * ErrorView.show also pass message and retryUrl. Loading.hide, NavigationBar.show and hide,
     * and ErrorView.hide send empty params with only the callback.
     */
    public override fun getInjectedJS(): String
        {
            // bridgeReq is resolved only when one of these functions runs, so it has to be defined
            // by then rather than at injection time.
            return """
        ${RKWebBridge.bridge_JSNameSpace}.${getModuleName()} = new function() {
            var self = this;
            self.moduleName = "${getModuleName()}";
            self.version = "${getModuleVersion()}";

            self.Toast = {
                show: function(message, callback) {
                    bridgeReq(self.moduleName, "$mnToast", {
                        "message": message
                    }, callback);
                }
            };

            self.Loading = {
                show: function(message, callback) {
                    bridgeReq(self.moduleName, "$mnLoadingShow", {
                        "message": message
                    }, callback);
                },
                hide: function(callback) {
                    bridgeReq(self.moduleName, "$mnLoadingHide", {}, callback)
                }
            };

            self.NavigationBar = {
                setup: function(title, style, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarSetup", {
                        "title": title,
                        "style": style
                    }, callback);
                },
                rightButton: function(button, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarRight", {
                        "button": button
                    }, callback);
                },
                rightButtons: function(buttons, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarRights", {
                        "buttons": buttons
                    }, callback);
                },
                rightDotState: function(state, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarRightDotState", {
                        "state": state
                    }, callback);
                },
                show: function(callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarShow", {}, callback)
                },
                hide: function(callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarHide", {}, callback)
                }
            };

            self.ErrorView = {
                show: function(retryUrl, callback) {
                    bridgeReq(self.moduleName, "$mnErrorViewShow", {
                        "retryUrl": retryUrl
                    }, callback);
                },
                hide: function(callback) {
                    bridgeReq(self.moduleName, "$mnErrorViewHide", {}, callback);
                }
            };

        };
        """
        }


    private val toast = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val loadingShow = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val loadingHide = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val navigatorBarSetup = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val navigationBarRights = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val navigationBarRight = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val navigationBarRightDotState = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val navigationBarHide = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val navigationBarShow = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val errorViewShow = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    private val errorViewHide = action@{
        bridge: RKWebBridge, event: RKWebBridgeEvent ->


    }


    /**
     * Runs after all property initialisers, so the mn keys are already set. Every handler here is
     * constructed with this, which gives it the module and, through it, the internal delegate.
     */
    init {

        registerMethod(mnToast, ToastShow(this))
        registerMethod(mnLoadingShow, ViewLoadingShowAction(this))
        registerMethod(mnLoadingHide, ViewLoadingHideAction(this))
        registerMethod(mnNavigationBarSetup, NavigatorBarSetup(this))
        registerMethod(mnNavigationBarRight, ViewNavBarRightAction(this))
        registerMethod(mnNavigationBarRights, ViewNavBarRightsAction(this))
        registerMethod(mnNavigationBarRightDotState, ViewNavBarRightStateAction(this))
        registerMethod(mnNavigationBarShow, NavigationBarHide(this))
        registerMethod(mnNavigationBarHide, ViewNavBarHideAction(this))
        registerMethod(mnErrorViewShow, ViewErrorShowAction(this))
        registerMethod(mnErrorViewHide, ViewErrorHideAction(this))


    }


}

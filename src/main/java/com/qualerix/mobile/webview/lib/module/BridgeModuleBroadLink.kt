/*
 * Exposes native handlers to web pages as the BroadLink bridge module. getInjectedJS installs a JS
 * callHandler that maps a handler name to a native method name and turns each reply into a promise
 * outcome. The init block registers one action object per method name, so a name works only if it
 * is listed in both places. Actions are built with this module, and through it reach the delegate,
 * processNavData and the single BroadLinkAuth that getBLHelper returns.
 */
package com.qualerix.mobile.webview.lib.module

import android.text.TextUtils
import com.qualerix.mobile.lib.base.misc.JSONHelper
import com.qualerix.mobile.lib.base.util.CollectionUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.broadlink.BroadLinkAuth
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.bean.BLActionBean
import com.qualerix.mobile.webview.lib.bean.BroadLinkNavBar
import com.qualerix.mobile.webview.lib.bean.TitleBarButton
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleBroadLinkDelegate
import org.json.JSONException

class BridgeModuleBroadLink(internal val delegate: BridgeModuleBroadLinkDelegate) : RKWebViewBridgeModule() {


    /**
     * These strings are the native method names: the JS map and the registerMethod calls both read
     * them, so renaming one here changes both sides together.
     */
    private val mnBLSetNavBar = "setNavBar"
    private val mnBLGetSSID = "getSSID"
    private val mnBLGetLocation = "getLocation"

    private val mnBLFinishCurrentPage = "finishCurrentPage"
    private val mnBLSdkInit = "sdkInit"
    private val mnBLSdkDestroy = "sdkDestroy"
    private val mnBLAM = "accountManagement"
    private val mnBLFM = "familyManagement"
    private val mnBLPM = "productManagement"
    private val mnBLIRService = "iRService"
    private val mnBLDeviceConfig = "deviceConfig"
    private val mnBLDeviceControl = "deviceControl"
    private val mnBLSubDeviceManage = "subDeviceManagement"

    private val mnClearCookies = "clearCookies"
    private val mnOpenJSCallBack = "openJSCallBack"
    private val mnCloseJSCallBack = "closeJSCallBack"

    /**
     * The module name becomes the JS namespace property and the module argument that the injected
     * callHandler passes to bridgeReq.
     */
    override fun getModuleName(): String {
        return "BroadLink"
    }

    override fun getModuleVersion(): String {
        return "1.0.0"
    }

    /**
     * callHandler rejects unknown names with Error('no func') and sends {} when params is missing.
     * A string result is parsed as JSON: status 0 resolves, any truthy status other than the
     * number 0 rejects, a missing status resolves, and a parse error rejects. For example,
     * '{"status":"-9999"}' rejects, and so does '{"status":"0"}', because the string "0" is truthy
     * and not strictly equal to 0. The same function is assigned to
     * window.WebViewJavascriptBridge.callHandler and self.BL.callHandler, and the JS key
     * subDeviceManage maps to the native name subDeviceManagement.
     */
    override fun getInjectedJS(): String {
        return """
        ${RKWebBridge.bridge_JSNameSpace}.${getModuleName()} = new function() {
            var self = this;
            self.moduleName = "${getModuleName()}";
            self.version = "${getModuleVersion()}";
            self.BL = {};
            window.WebViewJavascriptBridge = window.WebViewJavascriptBridge || {};
            window.WebViewJavascriptBridge.callHandler = self.BL.callHandler = function(name, params, resolve, reject){
                var map = {
                    setNavBar: "${mnBLSetNavBar}",
                    getSSID: "${mnBLGetSSID}",
                    getLocation: "${mnBLGetLocation}",
                    finishCurrentPage: "${mnBLFinishCurrentPage}",
                    sdkInit: "${mnBLSdkInit}",
                    sdkDestroy: "${mnBLSdkDestroy}",
                    accountManagement: "${mnBLAM}",
                    familyManagement: "${mnBLFM}",
                    productManagement: "${mnBLPM}",
                    iRService: "${mnBLIRService}",
                    deviceConfig: "${mnBLDeviceConfig}",
                    deviceControl: "${mnBLDeviceControl}",
                    subDeviceManage: "${mnBLSubDeviceManage}",
                    clearCookies: "$mnClearCookies",
                    openJSCallBack: "$mnOpenJSCallBack",
                    closeJSCallBack: "$mnCloseJSCallBack"
                };
                if (!map[name]) {return reject(new Error('no func'))}
                bridgeReq(self.moduleName, map[name], params||{}, function(err, result){
                    if (err) {
                        return reject(err)
                    }
                    try {
                        var r = typeof result === 'string' ? JSON.parse(result) : result;
                        if (r && r.status === 0) {
                            resolve(result);
                        } else if (r && r.status && r.status !== 0) {
                            reject(result);
                        } else {
                          resolve(result)
                        }
                    } catch (err) {
                        reject(err);
                    }
                });
            }

        };
        """
    }

    /**
     * There is one BroadLinkAuth per module instance. It is initialized before the action
     * properties below, so it already exists when they receive this.
     */
    private var broadLinkHelper = BroadLinkAuth()


    /**
     * self.BL.closeJSCallBack( ) 关闭左上方按钮栏的关闭页面
     * self.BL.openJSCallBack( ) 打开左上方按钮栏的关闭页面
     * self.BL.clearCookies( ) 清除白鸟配网H5的cookies
     * self.BL.finishCurrentPage( ) 关闭当前H5页面
     * self.BL.setNavBar(NavBarObj：Object) 设置H5的NavBar
     * self.BL.getSSID(resolve(ssid:String): Promise) 获取当前SSID名称
     * self.BL.getLocation(resolve(location:String): Promise) 获取位置
     */
    private val setNavBar: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkSetNavBarAction(this)
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these actions
     * must stay above the init block; moved below it, they would still be null when registered.
     */
    private val finishCurrentPage: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkFinishCurrentPageAction(this)
    private val clearCookies: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkClearCookies(this)
    /**
     * Unlike the other actions, BroadLinkGetSsidAction is referenced without a module argument, so
     * nothing from this module is handed to it here.
     */
    private val getSSID: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkGetSsidAction
    private val getLocation: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkGetLocationAction(this)

    private val sdkInit: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkSdkInitAction(this)
    private val sdkDestroy: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkSdkDestroyAction(this)
    private val accountManagement: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkAccountManagement(this)
    private val familyManagement: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkFamilyManagementAction(this)
    private val productManagement: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkProductManagementAction(this)
    private val iRService: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkIrServiceAction(this)
    private val deviceConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkDeviceConfig(this)
    private val deviceControl: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkDeviceControlAction(this)
    private val subDeviceManage: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkSubDeviceManageAction(this)
    private val openJSCallBack: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkOpenJsCallbackAction(this)
    private val closeJSCallBack: (RKWebBridge, RKWebBridgeEvent) -> Unit = BroadLinkCloseJSCallBack(this)


    /**
     * Each registerMethod call binds a method name to its action. A name in the JS map with no
     * registration here gets past the 'no func' check and then depends on how the bridge handles
     * an unregistered method.
     */
    init {
        registerMethod(mnBLSetNavBar, setNavBar)
        registerMethod(mnBLGetSSID, getSSID)
        registerMethod(mnBLGetLocation, getLocation)
        registerMethod(mnBLFinishCurrentPage, finishCurrentPage)
        registerMethod(mnOpenJSCallBack, openJSCallBack)
        registerMethod(mnCloseJSCallBack, closeJSCallBack)

        registerMethod(mnBLSdkInit, sdkInit)
        registerMethod(mnBLSdkDestroy, sdkDestroy)
        registerMethod(mnBLAM, accountManagement)
        registerMethod(mnBLFM, familyManagement)
        registerMethod(mnBLPM, productManagement)
        registerMethod(mnBLIRService, iRService)
        registerMethod(mnBLDeviceConfig, deviceConfig)
        registerMethod(mnBLDeviceControl, deviceControl)
        registerMethod(mnBLSubDeviceManage, subDeviceManage)
        registerMethod(mnClearCookies, clearCookies)
    }

    /**
     * The status is the string "-9999", which the injected JS treats as truthy and not equal to 0,
     * so a reply built from it rejects. It is declared after the init block, so actions must not
     * read it while they are being constructed.
     */
    internal var paramsError = JSONHelper.buildJSON().put("status", "-9999").build()


    /**
     * Applies a nav bar description from the page and always returns {"status":0}, which the
     * injected JS resolves. The left list only decides whether the close control is opened or
     * closed; its items are not read here.
     */
    internal fun processNavData(navBar: BroadLinkNavBar): String {
        Logger.d("The broadLink processNavData navBar=${navBar.toString()}")
        if (CollectionUtils.isEmpty(navBar.left)) {
            delegate.closeJSCallBack()
        } else {
            delegate.openJSCallback()
        }


        // A missing center or text sets an empty title, so each call replaces the previous title.
        delegate.setTitle(navBar.center?.text ?: "")

        // 设置右边的菜单
        val rightAction = navBar.right?.firstOrNull() ?: BLActionBean()
        // TextUtils.isEmpty is true for both null and "", so without an eventName the existing
        // right buttons are left as they were.
        if (!TextUtils.isEmpty(rightAction.eventName)) {
            try {
                // The comparison is case-sensitive and null-safe. Any type other than exactly
                // "TEXT" also leaves the right buttons unchanged.
                if ("TEXT".equals(rightAction.type)) {
                    val shareButton = TitleBarButton()
                    shareButton.text = rightAction.content ?: ""

                    // Only the exitCurrent event gives the button a targetUrl of "close"; other
                    // event names produce a text button whose targetUrl is not set here.
                    if ("exitCurrent".equals(rightAction.eventName)) {
                        shareButton.targetUrl = "close"
                    }

                    val shareButtonList = mutableListOf<TitleBarButton>()
                    shareButtonList.add(shareButton)

                    // Passes a one-element array, so a previous right button set through this path
                    // is replaced rather than added to.
                    delegate.setTitleBarRights(shareButtonList.toTypedArray())
                }
            } catch (e: JSONException) {
            }
        }
        return JSONHelper.buildJSON().put("status", 0).build()
    }


    /**
     * Returns the same instance on every call, so state held by BroadLinkAuth is shared by every
     * caller through this module.
     */
    internal fun getBLHelper(): BroadLinkAuth {
        return broadLinkHelper
    }
}

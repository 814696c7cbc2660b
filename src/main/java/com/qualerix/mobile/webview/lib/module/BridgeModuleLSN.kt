/*
 * Exposes nine native calls to page script, grouped under LSN.LSNStub. Each script function wraps
 * its single lsnobj argument as {lsnobj} and sends it through bridgeReq with a method name
 * interpolated from one of the mn fields. The init block registers each of those same names with a
 * handler, so the script side and the native side are matched by one shared string. Building the
 * module with a Context also initializes LSNStub; the no-argument constructor only registers the
 * handlers.
 */
package com.qualerix.mobile.webview.lib.module

import android.content.Context
import com.calvoria.ha.webapp.scorpio.LSNStub
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule

class BridgeModuleLSN(): RKWebViewBridgeModule() {



  override fun getModuleName(): String {
    return "LSN"
  }

  override fun getModuleVersion(): String {
    return "1.0.0"
  }

  /**
   * Every entry has the same shape and differs only in the method name it sends; adding a call
   * means adding a function here, an mn field and a handler below, and a registerMethod line, all
   * reading one field.
   */
  override fun getInjectedJS(): String {

    return """
        ${RKWebBridge.bridge_JSNameSpace}.${getModuleName()} = new function() {
            var self = this;
            self.moduleName = "${getModuleName()}";
            self.version = "${getModuleVersion()}";

            self.LSNStub = {
                getSSID: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnGetSSID", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                savePersistentConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnSavePersistentConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                retrievePersistentConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnRetrievePersistentConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                startWifiEspTouchConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStartWifiEspTouchConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                retrieveWifiEspTouchConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnRetrieveWifiEspTouchConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                stopWifiEspTouchConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStopWifiEspTouchConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                startWifiAirKissConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStartWifiAirKissConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                retrieveWifiAirKissConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnRetrieveWifiAirKissConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                stopWifiAirKissConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStopWifiAirKissConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
            }
        }
        """
  }

  /**
   * Each mn field is the name that bridgeReq sends and the key it is registered under; the field
   * after it is the handler invoked for that name.
   */
  private val mnGetSSID: String = "getSSID"
  /**
   * Handlers here are referenced as values rather than constructed, and unlike the Custom module's
   * handler they are not given this module.
   */
  private val getSSID: (RKWebBridge, RKWebBridgeEvent) -> Unit = GetSsidHandler

  /**
   * The name sent here is getPersistentConfig, while the script-facing function is
   * savePersistentConfig; both sides read this field, so changing it changes what script sends and
   * what is registered together.
   */
  private val mnSavePersistentConfig: String = "getPersistentConfig"
  private val savePersistentConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = SavePersistentConfig

  private val  mnRetrievePersistentConfig: String = "retrievePersistentConfig"
  private val retrievePersistentConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = RetrievePersistentConfigHandler


  private val mnStartWifiEspTouchConfig: String = "startWifiEspTouchConfig"
  private val startWifiEspTouchConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = StartWifiEspTouchConfig

  private val mnRetrieveWifiEspTouchConfig: String = "retrieveWifiEspTouchConfig"
  private val retrieveWifiEspTouchConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = RetrieveWifiEspTouchConfig

  private val mnStopWifiEspTouchConfig: String = "stopWifiEspTouchConfig"
  private val stopWifiEspTouchConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = StopWifiEspTouchConfig

  private val mnStartWifiAirKissConfig: String = "startWifiAirKissConfig"
  private val startWifiAirKissConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = StartWifiAirKissConfig

  private val mnRetrieveWifiAirKissConfig: String = "retrieveWifiAirKissConfig"
  private val retrieveWifiAirKissConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = RetrieveWifiAirKissConfigHandler


  private val mnStopWifiAirKissConfig: String = "stopWifiAirKissConfig"
  private val stopWifiAirKissConfig: (RKWebBridge, RKWebBridgeEvent) -> Unit = StopWifiAirKissConfig

  /**
   * Delegates to the primary constructor first, so all property initializers and the init block's
   * registrations have run before LSNStub.initialize receives the context.
   */
  constructor(context: Context) : this() {
    LSNStub.initialize(context)
  }

  /**
   * Kotlin runs initializers and init blocks in textual order, so this block must stay below the
   * fields it reads; placed above them, it would register null names and handlers.
   */
  init {
      registerMethod(mnGetSSID, getSSID)
      registerMethod(mnSavePersistentConfig, savePersistentConfig)
      registerMethod(mnRetrievePersistentConfig, retrievePersistentConfig)
      registerMethod(mnStartWifiEspTouchConfig, startWifiEspTouchConfig)
      registerMethod(mnRetrieveWifiEspTouchConfig, retrieveWifiEspTouchConfig)
      registerMethod(mnStopWifiEspTouchConfig, stopWifiEspTouchConfig)
      registerMethod(mnStartWifiAirKissConfig, startWifiAirKissConfig)
      registerMethod(mnRetrieveWifiAirKissConfig, retrieveWifiAirKissConfig)
      registerMethod(mnStopWifiAirKissConfig, stopWifiAirKissConfig)
  }
}

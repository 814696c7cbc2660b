/*
 * Exposes the "Media" bridge module to H5 pages: it injects a JavaScript object whose V2 and V3
 * functions send requests through bridgeReq, and it registers native handlers under the matching
 * method names. Every V3 call is sent as one "v3" method with a "target" field naming display,
 * control or open. The three internal v3 methods each answer the same RKWebBridgeEvent by calling
 * bridge.nativeToJS once per path, either directly or from an asynchronous media callback. Opening
 * a link is passed to the delegate's router.
 */
package com.qualerix.mobile.webview.lib.module

import android.net.Uri
import android.text.TextUtils

import com.qualerix.mobile.lib.base.http.callback.HttpCallback
import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper
import com.qualerix.mobile.lib.xbase.media.MediaManager
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack
import com.qualerix.mobile.lib.xbase.media.control.MediaControl
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleMediaDelegate

import kotlin.Unit

import org.json.JSONObject

/**
 * ModuleName: Media
 *
 * 说明：
 *   ModuleVersion: 1.0.0
 */
class BridgeModuleMedia(private val delegate: BridgeModuleMediaDelegate) : RKWebViewBridgeModule() {

    /**
     * JSON keys read from the H5 "params" object; the same "id" and "extend" keys are also used as
     * query parameter names in v3Open.
     */
    private val PARAMS_ID = "id"
    private val PARAMS_EXTEDN = "extend"
    private val PARAMS_INDEX = "index"
    private val PARAMS_ITEMS = "items"
    private val PARAMS_LINK_URL = "linkUrl"
    private val PARAMS_DATA_TYPE = "dataType"

    /**
     * Method names registered in init and interpolated into the injected JS, so a request from JS
     * reaches the handler registered under the same string.
     */
    private val v2BuildBodyName = "v2BuildBody"
    private val v3Name = "v3"

    /**
     * Target values written into V3 requests by the injected JS; they are declared before the
     * handler fields so they are already set when MediaDisplayV3(this) is built, because Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    internal val v3TargetDisplay = "v3Display"
    internal val v3TargetControl = "v3Control"
    internal val v3TargetOpen    = "v3Open"

    private val v2BuildBodyHandler: Function2<RKWebBridge, RKWebBridgeEvent, Unit> = BuildCloudRequestV2
    /**
     * Receives this module, so it can reach the internal targets and v3 methods.
     */
    private val v3Handler: Function2<RKWebBridge, RKWebBridgeEvent, Unit>          = MediaDisplayV3(this)

    init {

        // Binds each method name to its handler; "v2BuildBody" and "v3" are the only names this
        // module registers.
        registerMethod(v2BuildBodyName, v2BuildBodyHandler)
        registerMethod(v3Name, v3Handler)
    }

    override fun getModuleName(): String = "Media"

    override fun getModuleVersion(): String = "1.0.0"

    /**
     * Builds the JS namespace entry from the module name, version, method names and target
     * constants, so changing any of those values changes the JS contract too; each JS function
     * wraps its arguments into the payload passed to bridgeReq along with the callback.
     */
    override fun getInjectedJS(): String {
        return """
        ${RKWebBridge.bridge_JSNameSpace}.${getModuleName()} = new function() {
            var self = this;
            self.moduleName = "${getModuleName()}";
            self.version = "${getModuleVersion()}";

            self.V2 = {
                buildBody: function(intent, params, callback) {
                    bridgeReq(self.moduleName, "$v2BuildBodyName", {
                        "intent": intent,
                        "params" : params
                    }, callback);
                }
            };

            self.V3 = {
                display: function(appId, intent, params, callback) {
                    bridgeReq(self.moduleName, "$v3Name", {
                        "target": "$v3TargetDisplay",
                        "appId": appId,
                        "intent": intent,
                        "params": params
                    }, callback);
                },
                control: function(appId, intent, params, callback) {
                    bridgeReq(self.moduleName, "$v3Name", {
                        "target": "$v3TargetControl",
                        "appId": appId,
                        "intent": intent,
                        "params": params
                    }, callback);
                },
                open: function(appId, intent, linkUrl, params, callback) {
                    bridgeReq(self.moduleName, "$v3Name", {
                        "target": "$v3TargetOpen",
                        "appId": appId,
                        "intent": intent,
                        "linkUrl": linkUrl,
                        "params": params
                    }, callback);
                }
            };
        };
        """
    }

    /**
     * Answers with the URL and signed body that H5 should send itself; no network call is made
     * here.
     */
    internal fun v3Display(intent: String, mediaBean: InternalAppBean, params: JSONObject, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // The builder signs only intent, domain and common params; the business params are added
        // to the JSON afterwards, so they are outside what sign() covered.
        val requestBody = JSONObject(CloudRequestHelper.Builder()
            .setIntent(intent)
            .setDomain(mediaBean.requestDomain)
            .addCommonParams()
            .build()
            .sign().toJsonStr())
        // 此业务请求的参数
        requestBody.putOpt("businessParams", params)

        val response = JSONObject()
        response.putOpt("url", mediaBean.requestUrl + "?version=" + mediaBean.requestVersion)
        response.putOpt("body", requestBody)

        Logger.d("Push the body Response to H5: $response")
        // The bang operator throws if success() returns null, so the event would never be
        // answered.
        val eventFinal = event.toResponse().success(response)!!
        bridge.nativeToJS(eventFinal.toEventString())
    }

    internal fun v3Control(intent: String, mediaBean: InternalAppBean, params: JSONObject, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // getString, getInt and getJSONArray throw JSONException when a key is missing or has the
        // wrong type, so id, index, extend and items are all required, even for pause and resume,
        // which do not use them.
        val id = params.getString(PARAMS_ID)
        val index = params.getInt(PARAMS_INDEX)
        val extend = params.getString(PARAMS_EXTEDN)
        val items = JsonUtils.parseList(params.getJSONArray(PARAMS_ITEMS).toString(), MediaItem::class.java)

        Logger.d("genControl intent: $intent; id: $id; index: $index; extend: $extend")

        // Each known intent replies only from its callback, so the H5 callback fires after
        // MediaControl reports back; any other intent is rejected at once.
        when (intent) {
            "play" -> {
                // Passes the parsed items and the start index with the id and extend; a failure is
                // reported to H5 with the error message but without the errorCode.
                MediaControl.playMedia(mediaBean, "", id, extend, index, items, object : HttpCallback<RCBaseBean> {
                    override fun onSucceed(data: RCBaseBean) {
                        Logger.d("The media play succeed.")
                        val eventFinal = event.toResponse().successDefault()!!
                        bridge.nativeToJS(eventFinal.toEventString())
                    }

                    override fun onFailed(errorCode: String, errorMsg: String) {
                        Logger.w("The media play failed.")
                        val eventFinal = event.toResponse().error("ERROR_PLAY_FAILED", errorMsg)!!
                        bridge.nativeToJS(eventFinal.toEventString())
                    }
                })
            }
            "pause" -> {
                MediaControl.pause(mediaBean, object : IControlCallBack {
                    override fun onSucceed(data: RCBaseBean?) {
                        Logger.d("The media pause succeed.")
                        val eventFinal = event.toResponse().successDefault()!!
                        bridge.nativeToJS(eventFinal.toEventString())
                    }

                    // Nullable arguments here: a null message becomes an empty string before
                    // error() is called.
                    override fun onFailed(errorCode: String?, errorMsg: String?) {
                        Logger.w("The media pause failed.")
                        val eventFinal = event.toResponse().error("ERROR_PAUSE_FAILED", errorMsg
                            ?: "")!!
                        bridge.nativeToJS(eventFinal.toEventString())
                    }
                })
            }
            "resume" -> {
                MediaControl.resume(mediaBean, object : IControlCallBack {
                    override fun onSucceed(data: RCBaseBean?) {
                        Logger.d("The media pause succeed.")
                        val eventFinal = event.toResponse().successDefault()!!
                        bridge.nativeToJS(eventFinal.toEventString())
                    }

                    override fun onFailed(errorCode: String?, errorMsg: String?) {
                        Logger.w("The media pause failed.")
                        val eventFinal = event.toResponse().error("ERROR_PAUSE_FAILED", errorMsg
                            ?: "")!!
                        bridge.nativeToJS(eventFinal.toEventString())
                    }
                })
            }
            else -> {
                val eventFinal = event.toResponse().errorUnsupported("The intent no support")!!
                bridge.nativeToJS(eventFinal.toEventString())
                Logger.e("genControl intent no such ..")
            }
        }
    }

    /**
     * Validates the link and id, builds the final URL, hands it to the delegate and then reports
     * success; each invalid input ends with one error reply and an early return.
     */
    internal fun v3Open(appId: String, params: JSONObject, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // linkUrl is read from the event's own params rather than the params argument.
        val linkUrl = event.params.optString(PARAMS_LINK_URL, "")
        if (linkUrl.isEmpty()) {
            Logger.w("genOpen This linkUrl is invalid.")
            val eventFinal = event.toResponse().errorInvalidateParam("This linkUrl is invalid.")!!
            bridge.nativeToJS(eventFinal.toEventString())
            return
        }

        // id
        val id = params.getString(PARAMS_ID)
        // Checked after getString, which has already thrown if "id" is absent, so this only
        // catches an empty string.
        if (id.isEmpty()) {
            Logger.w("genOpen id is null")
            val eventFinal = event.toResponse().errorInvalidateParam("This id is invalid.")!!
            bridge.nativeToJS(eventFinal.toEventString())
            return
        }
        val builder = Uri.parse(linkUrl)
            .buildUpon()
            .appendQueryParameter("appId", appId)
            .appendQueryParameter(PARAMS_ID, id)

        // data type
        val dataType = params.optString(PARAMS_DATA_TYPE, "")
        // dataType and extend are optional and added only when non-empty, so they may be absent
        // from the final query.
        if (!TextUtils.isEmpty(dataType)) {
            builder.appendQueryParameter(PARAMS_DATA_TYPE, dataType)
        }

        // extend
        val extend = params.optString(PARAMS_EXTEDN, "")
        if (!TextUtils.isEmpty(extend)) {
            builder.appendQueryParameter(PARAMS_EXTEDN, extend)
        }

        val linkUrlFinal = builder.build().toString()

        Logger.d("genOpen linkUrl=$linkUrlFinal")

        // Success is sent right after the router call returns; the result of routing is not
        // reported to H5.
        delegate.router(linkUrlFinal)

        val eventFinal = event.toResponse().successDefault()!!
        bridge.nativeToJS(eventFinal.toEventString())
    }

}

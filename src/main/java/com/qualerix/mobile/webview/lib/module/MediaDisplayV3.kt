/*
 * Checks a media bridge call from the web page and passes it to one of three v3 handlers on the
 * BridgeModuleMedia it was built with. appId and intent must be non-empty, and a media app bean
 * must be found for appId and the params' dataType. Each failed check sends an invalid-parameter
 * reply and stops, and the target field then picks display, control or open.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.media.MediaManager
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * v3 显示调整
 */
internal class MediaDisplayV3(private val module: BridgeModuleMedia) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The v3 display is called.")
        val appId = event.params.optString("appId", "")
        if (appId.isEmpty()) {
            bridge.nativeToJS(event.toResponse()
                .errorInvalidateParam("The appId is empty.")!!
                .toEventString())
            return
        }

        val intent = event.params.optString("intent", "")
        if (intent.isEmpty()) {
            bridge.nativeToJS(event.toResponse()
                .errorInvalidateParam("The intent is empty.")!!
                .toEventString())
            return
        }

        // When params is missing, an empty object is used, so the bean is looked up with an empty
        // dataType.
        val businessParams = event.params.optJSONObject("params") ?: JSONObject()

        val bean = MediaManager.getAppBeanByType(appId, businessParams.optString("dataType", ""))
        if (null == bean) {
            bridge.nativeToJS(event.toResponse()
                .errorInvalidateParam("Can't find the appId's data. appId: $appId")!!
                .toEventString())
            return
        }

        // 按 target 分发到对应的 v3 处理
        val target = event.params.optString("target")
        // A target that matches none of the three, including an absent one, sends no reply at all;
        // open gets appId instead of intent and bean.
        if (target == module.v3TargetDisplay) {
            module.v3Display(intent, bean, businessParams, bridge, event)
        } else if (target == module.v3TargetControl) {
            module.v3Control(intent, bean, businessParams, bridge, event)
        } else if (target == module.v3TargetOpen) {
            module.v3Open(appId, businessParams, bridge, event)
        }
    }

}

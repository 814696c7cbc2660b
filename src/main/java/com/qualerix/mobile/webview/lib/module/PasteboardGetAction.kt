/*
 * Returns the system clipboard's text to the web page as a JSON object with one text field. The
 * clipboard is read through the application held by BaseLibrary.
 */
package com.qualerix.mobile.webview.lib.module

import android.content.ClipboardManager
import android.content.Context
import com.qualerix.mobile.lib.BaseLibrary
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 获取剪贴板内容
 */
internal object PasteboardGetAction : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The Pasteboard.Get is called.")
        var result = ""
        val cm = BaseLibrary.getInstance().application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only item 0 is read. With no primary clip, or when that item has no text, result stays
        // empty, so the page gets an empty text value rather than an error.
        if (cm.hasPrimaryClip()) {
            result = cm.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
        }
        val success = event.toResponse().success(JSONObject().apply {
            put("text", result)
        })
        bridge.nativeToJS(success!!.toEventString())
    }
}

/*
 * Replaces the system clipboard contents with the text sent by the web page, then replies with a
 * default success.
 */
package com.qualerix.mobile.webview.lib.module

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.qualerix.mobile.lib.BaseLibrary
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 设置剪贴版内容
 */
internal object PasteboardSetAction : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The Pasteboard.Set is called.")
        // optString gives an empty string when text is missing, so a call without it still
        // overwrites the clipboard and succeeds.
        val text = event.params.optString("text")
        val cm = BaseLibrary.getInstance().application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is null; only the plain text is stored.
        cm.setPrimaryClip(ClipData.newPlainText(null, text))
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}

/*
 * Title bar button data: icon, text, target URL, and dot and load-self flags.
 */
package com.qualerix.mobile.webview.lib.bean

import com.google.gson.annotations.SerializedName
import com.qualerix.mobile.lib.entity.BaseBean

/**
 * Desc: 标题栏按钮信息
 */ 
class TitleBarButton : BaseBean() {

    companion object {
        const val TARGET_CLOSE = "close"
        const val TARGET_POP = "pop"
    }

    var icon = ""

    var text = ""

    /**
     * Gson accepts either the targetUrl or target_url key and writes targetUrl.
     */
    @SerializedName(value = "targetUrl", alternate = ["target_url"])
    var targetUrl = ""

    var dotState = false

    var loadSelf = false
}

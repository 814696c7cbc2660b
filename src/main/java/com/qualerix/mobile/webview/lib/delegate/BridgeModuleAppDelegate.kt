package com.qualerix.mobile.webview.lib.delegate

/**
 * Desc: 打开新窗口的通用能力
 */ 
interface BridgeModuleAppDelegate {

    /**
     * 关闭
     */
    fun close()

    /**
     * goBack
     */
    fun goBack(module: String, page: String)

    /**
     * open
     */
    fun open(title: String, url: String)

    /**
     * openExternal
     */
    fun openExternal(url: String)

    /**
     * openNewWebview
     */
    fun openNewWebView(title: String, url: String)

}

package com.qualerix.mobile.webview.lib.delegate

/**
 * Desc: 自定义相关
 */ 
interface BridgeModuleCustomDelegate {

    /**
     * qqMusicSkip
     */
    fun qqMusicSkip(key: String, count: Int)

}

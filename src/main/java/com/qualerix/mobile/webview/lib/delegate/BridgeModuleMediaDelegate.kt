package com.qualerix.mobile.webview.lib.delegate

/**
 * Desc: 音频相关能力
 */ 
interface BridgeModuleMediaDelegate {

    /**
     * router
     */
    fun router(linkUrl: String)

}

package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.webview.lib.bean.TitleBarButton

/**
 * Desc: BridgeModuleBroadLink 的回调
 */ 
interface BridgeModuleBroadLinkDelegate {

    /**
     * broadLinkModule
     */
    fun setTitleBarRights(buttons: Array<TitleBarButton>)

    /**
     * broadLinkModule
     */
    fun setTitle(title: String)

    /**
     * broadLinkModule
     */
    fun clearCookies()

    /**
     * broadLinkModule
     */
    fun openJSCallback()

    /**
     * broadLinkModule
     */
    fun closeJSCallBack()

    /**
     * broadLinkModule
     */
    fun close()

}

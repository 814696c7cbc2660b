package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.webview.lib.callback.StorageCallback

/**
 * Desc: phoneModule
 */ 
interface BridgeModulePhoneDelegate {

    /**
     * touchDown
     */
    fun touchDown()

    /**
     * touchMove
     */
    fun touchMove()

    /**
     * touchUp
     */
    fun touchUp()

    /**
     * scroll
     */
    fun scroll(x: Float, y: Float)

    /**
     * storageGet
     */
    fun storageGet(key: String, callback: StorageCallback)

    /**
     * storageRemove
     */
    fun storageRemove(key: String)

    /**
     * storageSave
     */
    fun storageSave(key: String, value: String)

}

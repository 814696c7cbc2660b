/*
 * Receives the result string of a lookup passed to storageGet.
 */
package com.qualerix.mobile.webview.lib.callback

interface StorageCallback {

    fun onResult(result: String)
}

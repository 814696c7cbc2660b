/*
 * A ValueCallback that ignores every value it receives, shared through one untyped instance.
 */
package com.qualerix.mobile.webview.lib

import android.webkit.ValueCallback

internal class EmptyValueCallback<T> : ValueCallback<T> {
    override fun onReceiveValue(t: T) {
    }

    companion object {
        @JvmField
        val instance = EmptyValueCallback<Any?>()
    }
}

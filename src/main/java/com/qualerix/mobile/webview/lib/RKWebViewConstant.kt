/*
 * Defines the file URL of a blank page bundled in the app's assets.
 */
package com.qualerix.mobile.webview.lib

val  BLANK_URL = "file:///android_asset/blank.html"

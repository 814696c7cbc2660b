package com.qualerix.mobile.webview.lib.bean

import com.qualerix.mobile.lib.entity.BaseBean

/**
 * Upper-case names are the property names used when serialised.
 */
class WifiInfo : BaseBean() {

    /**
     * wifi SSID
     */
    var SSID: String = ""

    /**
     * wifi BSSID
     */
    var BSSID: String = ""

    /**
     * wifi password
     */
    var PASSWORD: String = ""

}

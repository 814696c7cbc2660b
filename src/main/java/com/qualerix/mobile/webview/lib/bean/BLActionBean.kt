/*
 * Describes one navigation-bar action: its type, content, event name and native-origin flag.
 */
package com.qualerix.mobile.webview.lib.bean

import com.qualerix.mobile.lib.entity.BaseBean

class BLActionBean : BaseBean() {

    /**
     * share 分享图标
     */
    var type: String? = ""
    var fromNative: Boolean? = false
    var content: String? = ""
    var eventName: String? = ""

}

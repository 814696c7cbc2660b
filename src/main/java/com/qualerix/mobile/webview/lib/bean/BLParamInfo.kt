/*
 * Groups an action name with its parameter string and endpoint and sub-endpoint strings.
 */
package com.qualerix.mobile.webview.lib.bean

import com.qualerix.mobile.lib.entity.BaseBean

class BLParamInfo : BaseBean() {

    var action: String = ""

    var params: String = ""

    var endPointInfo: String = ""

    var subEndPointInfo: String = ""
}

/*
 * Holds the text of a BroadLinkNavBar center entry.
 */
package com.qualerix.mobile.webview.lib.bean

import com.qualerix.mobile.lib.entity.BaseBean

class BLCenterBean : BaseBean() {

    var text: String? = ""

}

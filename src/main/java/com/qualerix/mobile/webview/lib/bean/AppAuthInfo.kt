/*
 * Carries the device id, bind key, callback URL and model for an app authorization or bind
 * request.
 */
package com.qualerix.mobile.webview.lib.bean

import com.qualerix.mobile.lib.entity.BaseBean

class AppAuthInfo: BaseBean() {

    /**
     * Type names for an authorization versus a bind request.
     */
    companion object {
        /**
         * 授权
         */
        val TYPE_AUTH = "auth"

        /**
         * 绑定
         */
        val TYPE_BIND = "bind"
    }

    var did: String = ""

    var bindKey : String = ""

    var callbackURL: String = ""

    var model: String = ""

}

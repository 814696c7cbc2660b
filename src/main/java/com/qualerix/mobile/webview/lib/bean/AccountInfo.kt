package com.qualerix.mobile.webview.lib.bean

import com.qualerix.mobile.lib.entity.BaseBean

/**
 * Nullable strings default to empty, so a missing field reads as "" unless null is set explicitly.
 */
class AccountInfo : BaseBean() {

    /**
     * 用户对应的userToken
     */
    var userToken: String? = ""

    /**
     * 用户对应的 appUserId
     */
    var userId: String? = ""

    /**
     * Rokid的Id
     */
    var qualerixId: String? = ""

    /**
     * Rokid的昵称
     */
    var qualerixNick: String? = ""

    /**
     * 是否登陆, true 登陆 false 未登录
     */
    var isLogin: Boolean = false

    /**
     * 用户当前拥有的设备数量
     */
    var deviceCount: Int = 0

}

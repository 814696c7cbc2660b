/*
 * Replies to the page with a JSON account summary built from the account and device singletons,
 * and sends it back through the bridge in the same call.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.account.RKAccountManager
import com.qualerix.mobile.lib.xbase.device.DeviceManager
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.AccountInfo

/**
 * Answers the page with the logged-in user's account and current device info.
 */
internal object GetAccountInfoHandler : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {


    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The get account info is called.")

        val accountManager = RKAccountManager.getInstance()
        val user = accountManager.getUser()

        val accountInfo: AccountInfo
        // A user counts as logged in only when present and holding a non-empty access token. A
        // user object with an empty token is reported as logged out.
        if (user != null && user.accessToken.isNotEmpty()) {
            val deviceMgr = DeviceManager.getInstance()
            val qualerixDevice = deviceMgr.getCurrentDevice()

            accountInfo = AccountInfo()
            accountInfo.isLogin = true
            accountInfo.userId = user.userId
            accountInfo.userToken = user.accessToken
            // With no current device, the ?. calls leave qualerixId and qualerixNick null while
            // isLogin stays true.
            accountInfo.qualerixId = qualerixDevice?.rokiId
            accountInfo.qualerixNick = qualerixDevice?.qualerixNick
            accountInfo.deviceCount = DeviceManager.getInstance().getCachedDevices().size

        } else {
            // A logged-out reply sets only isLogin; every other field keeps the default that
            // AccountInfo gives it.
            accountInfo = AccountInfo()
            accountInfo.isLogin = false
        }

        val dataBinder = JsonUtils.toJsonObject(accountInfo)

        // The !! turns a null from success into a NullPointerException, so no response is sent in
        // that case.
        val response = event.toResponse().success(dataBinder)!!

        bridge.nativeToJS(response.toEventString())
    }


}

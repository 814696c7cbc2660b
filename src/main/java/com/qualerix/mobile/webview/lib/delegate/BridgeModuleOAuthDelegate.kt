package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback

/**
 * Desc: 用于授权的相关事件
 */ 
interface BridgeModuleOAuthDelegate {

     /**
      * OAuthModule
      */
     fun xmly(callback: IThirdAuthCallback)

     /**
      * OAuthModule
      */
     fun wx(callback: IThirdAuthCallback)

     /**
      * OAuthModule
      */
     fun qq(callback: IThirdAuthCallback)

     /**
      * OAuthModule
      */
     fun miHome(did: String, bindKey: String, requestCode: Int, callbackURL: String, callback: IThirdAuthCallback)

}

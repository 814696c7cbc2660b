/*
 * Receives the result of an HTTP upload through HttpCallback and only writes it to the error log;
 * the success response is ignored.
 */
package com.qualerix.mobile.lib.xbase.crash

import com.qualerix.mobile.lib.base.http.callback.HttpCallback
import com.qualerix.mobile.lib.base.util.Logger

internal class DingUploadCallback : HttpCallback<Any> {

    override fun onFailed(errorCode: String?, errorMsg: String?) {
        // Each value is wrapped in braces, so a null code or message prints as {null}.
        Logger.e("ding ding upload failed errorCode={${errorCode}} errorMsg= {${errorMsg}}")
    }

    override fun onSucceed(response: Any?) {
        logUploadSuccess()
    }

    private fun logUploadSuccess() {
        Logger.e("ding ding upload success ")
    }
}

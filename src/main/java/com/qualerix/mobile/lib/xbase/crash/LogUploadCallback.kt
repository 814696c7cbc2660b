/*
 * Receives the asynchronous outcome of each post request sent by LogCenter.sendLog and writes one
 * fixed debug line for success or failure. The request, result and exception details are passed to
 * the private helpers but not written out, and nothing here retries a failed post.
 */
package com.qualerix.mobile.lib.xbase.crash

import com.aliyun.sls.android.sdk.LogException
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback
import com.aliyun.sls.android.sdk.request.PostLogRequest
import com.aliyun.sls.android.sdk.result.PostLogResult
import com.qualerix.mobile.lib.base.util.Logger

internal class LogUploadCallback : CompletedCallback<PostLogRequest, PostLogResult> {

    override fun onFailure(request: PostLogRequest, exception: LogException) {
        logUploadFailure(request, exception)
    }

    override fun onSuccess(request: PostLogRequest, result: PostLogResult) {
        logUploadSuccess(request, result)
    }

    private fun logUploadSuccess(request: PostLogRequest, result: PostLogResult) {
        Logger.d("uploadLog - onSuccess")
    }

    private fun logUploadFailure(request: PostLogRequest, exception: LogException) {
        Logger.d("uploadLog - onFailure")
    }
}

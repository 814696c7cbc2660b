// Stand-in for the Aliyun log service client (not served): no log service is reached; each post is reported done.
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.CredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

public class LOGClient {

    public LOGClient(Context context, String endpoint, CredentialProvider credentialProvider, ClientConfiguration configuration) {
    }

    public void asyncPostLog(PostLogRequest request, CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        if (request == null) {
            throw new LogException("the request is null");
        }
        if (callback != null) {
            callback.onSuccess(request, new PostLogResult());
        }
    }
}

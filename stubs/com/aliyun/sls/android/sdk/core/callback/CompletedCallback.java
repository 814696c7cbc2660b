// Stand-in for the Aliyun log service SDK's completion callback (not served).
package com.aliyun.sls.android.sdk.core.callback;

import com.aliyun.sls.android.sdk.LogException;

public interface CompletedCallback<R, S> {

    void onSuccess(R request, S result);

    void onFailure(R request, LogException exception);
}

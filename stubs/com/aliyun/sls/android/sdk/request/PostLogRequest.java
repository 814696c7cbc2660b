// Stand-in for the Aliyun log service SDK's post request (not served).
package com.aliyun.sls.android.sdk.request;

import com.aliyun.sls.android.sdk.model.LogGroup;

public class PostLogRequest {

    public PostLogRequest(String project, String logStore, LogGroup logGroup) {
    }
}

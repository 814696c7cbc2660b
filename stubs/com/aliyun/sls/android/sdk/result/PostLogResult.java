// Stand-in for the Aliyun log service SDK's post result (not served).
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
}

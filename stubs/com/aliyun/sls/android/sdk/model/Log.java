// Stand-in for the Aliyun log service SDK's log record (not served).
package com.aliyun.sls.android.sdk.model;

public class Log {

    public void PutContent(String key, String value) {
    }
}

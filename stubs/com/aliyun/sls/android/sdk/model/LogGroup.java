// Stand-in for the Aliyun log service SDK's group of records (not served).
package com.aliyun.sls.android.sdk.model;

public class LogGroup {

    public LogGroup(String topic, String source) {
    }

    public void PutLog(Log log) {
    }
}

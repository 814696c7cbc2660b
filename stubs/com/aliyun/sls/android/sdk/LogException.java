// Stand-in for the Aliyun log service SDK's error (not served).
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {

    public LogException(String message) {
        super(message);
    }
}

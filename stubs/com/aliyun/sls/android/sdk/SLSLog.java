// Stand-in for the Aliyun log service SDK's own logging switch (not served).
package com.aliyun.sls.android.sdk;

public final class SLSLog {

    private SLSLog() {
    }

    public static void enableLog() {
    }
}

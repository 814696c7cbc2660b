// Stand-in for the Aliyun log service SDK's credentials (not served).
package com.aliyun.sls.android.sdk.core.auth;

public interface CredentialProvider {
}

/*
 * Has four outcome methods: succeed, fail with code and message, cancel, and uninstall.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IThirdAuthCallback {

    void onSucceed();

    void onFailed(String errorCode, String errorMsg);

    void onCancel();

    void onUninstall();

}

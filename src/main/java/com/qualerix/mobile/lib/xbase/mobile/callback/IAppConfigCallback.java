/*
 * Callback invoked when a configuration update completes successfully.
 */
package com.qualerix.mobile.lib.xbase.mobile.callback;

public interface IAppConfigCallback {
    void onConfigUpdateSucceed();
}

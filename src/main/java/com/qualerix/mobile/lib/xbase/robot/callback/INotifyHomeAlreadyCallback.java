/*
 * Callback for a home notification: success carries no data, and failure carries an error code and
 * a reason.
 */
package com.qualerix.mobile.lib.xbase.robot.callback;

public interface INotifyHomeAlreadyCallback {

    void onNotifySuccess();

    void onNotifyFailed(String errorCode, String reason);
}

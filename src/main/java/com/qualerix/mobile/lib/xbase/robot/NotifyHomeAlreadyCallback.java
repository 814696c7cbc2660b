/*
 * Relays the result of the startup notification to an INotifyHomeAlreadyCallback after logging it.
 * The response object itself is ignored; only success, or the failure code and message, is
 * forwarded.
 */
package com.qualerix.mobile.lib.xbase.robot;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.robot.callback.INotifyHomeAlreadyCallback;

final class NotifyHomeAlreadyCallback implements HttpCallback<Object> {

	final INotifyHomeAlreadyCallback callback;

	NotifyHomeAlreadyCallback(INotifyHomeAlreadyCallback iNotifyHomeAlreadyCallback) {
		callback = iNotifyHomeAlreadyCallback;
	}


	@Override
	public void onSucceed(Object o) {
		Logger.d("notifyHomeAlready success");
		callback.onNotifySuccess();
	}

	@Override
	public void onFailed(String code, String message) {
		Logger.e("notifyHomeAlready failed errorCode=" + code + " ;errorMsg=" + message);
		callback.onNotifyFailed(code, message);
	}
}

/*
 * Receives the result of a home-card restart request and only logs it: success at debug level, and
 * failure at error level with its code and message.
 */
package com.qualerix.mobile.lib.xbase.robot;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

final class HomeCardRestartCallback implements HttpCallback<Object> {
	final HomeCardManager manager;

	HomeCardRestartCallback(HomeCardManager homeCardManager) {
		manager = homeCardManager;
	}


	@Override
	public void onSucceed(Object o) {
		Logger.d("homeCardRestart success clear Click pair");
	}

	@Override
	public void onFailed(String code, String message) {
		Logger.e("homeCardRestart failed errorCode=" + code + " ;errorMsg=" + message);
	}

}

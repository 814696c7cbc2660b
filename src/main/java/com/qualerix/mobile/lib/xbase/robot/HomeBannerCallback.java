/*
 * Adapts the HTTP layer's callback for a banner list to the caller's IGetHomeBannerCallback,
 * passing on the list on success and the code and message on failure, each unchanged.
 */
package com.qualerix.mobile.lib.xbase.robot;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.entity.bean.robot.HomeBannerBean;
import com.qualerix.mobile.lib.xbase.robot.callback.IGetHomeBannerCallback;

import java.util.List;

final class HomeBannerCallback implements HttpCallback<List<HomeBannerBean>> {

	/**
	 * Receives every result; no null check is made on it.
	 */
	final IGetHomeBannerCallback callback;

	HomeBannerCallback(IGetHomeBannerCallback iGetHomeBannerCallback) {
		callback = iGetHomeBannerCallback;
	}

	@Override
	public void onSucceed(List<HomeBannerBean> homeBannerBeen) {
		callback.onGetSuccess(homeBannerBeen);
	}

	@Override
	public void onFailed(String code, String message) {
		callback.onGetFailed(code,message);
	}
}

/*
 * Static builders for three robot-service requests that keep no state: a banner fetch, a startup
 * notification and a card restart. Each one builds a signed CloudRequestHelper JSON body, adds the
 * version header and enqueues the request against the configured robot base URL. restartHomeCard
 * takes its HttpCallback from the caller, so the caller decides how the untyped result is handled.
 */
package com.qualerix.mobile.lib.xbase.robot;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.entity.bean.robot.HomeBannerBean;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.robot.callback.IGetHomeBannerCallback;
import com.qualerix.mobile.lib.xbase.robot.callback.INotifyHomeAlreadyCallback;

public final class RobotApi {
	/**
	 * Sends only the intent, domain and common params; the request is enqueued with HomeBannerBean
	 * as its type, and the result is reported through HomeBannerCallback.
	 */
	private static void getHomeBanner(IGetHomeBannerCallback callback) {

		String body = new CloudRequestHelper.Builder()
				.setIntent(RobotConstant.Intent.GET_HOME_BANNER)
				.setDomain(RobotConstant.DOMAIN)
				.addCommonParams()
				.build()
				.sign()
				.toJsonStr();

		BodyRequest request = HttpClient.newBodyRequest();
		// The URL is the robot base URL + /home + /banner.
		request.url(ConfigAccess.getEnvConfig().getRobotUrl() + RobotConstant.Module.HOME + RobotConstant.ACTION.BANNER)
				.addHeader(RobotConstant.KEY_VERSION , RobotConstant.Version.VERSION_100)
				.setJson(body)
				.build()
				.enqueue(HomeBannerBean.class, new HomeBannerCallback(callback));
	}

	/**
	 * robotId goes under the key robotId and robotGroupId under robotGroupId, while isNovice stays
	 * a boolean in the body.
	 */
	private static void notifyHomeAlready (boolean isNovice, String robotId, String robotGroupId, INotifyHomeAlreadyCallback callback) {
		String body =
				new CloudRequestHelper.Builder()
						.setIntent(RobotConstant.Intent.HOME_NOTIFY_ALREADY)
						.setDomain(RobotConstant.DOMAIN)
						.addBusinessParam(RobotConstant.Param.KEY_ISNOVICE, isNovice)
						.addBusinessParam(RobotConstant.Param.KEY_ROBOT_GROUP_ID, robotGroupId)
						.addBusinessParam(RobotConstant.Param.KEY_ROBOT_CARD_ID, robotId)
						.addCommonParams()
						.build()
						.sign()
						.toJsonStr();
		BodyRequest request = HttpClient.newBodyRequest();
		// The URL is the base URL + /robot + /app + /startup.
		request.url(ConfigAccess.getEnvConfig().getRobotUrl() + RobotConstant.ROBOT + RobotConstant.Module.APP + RobotConstant.ACTION.STARTUP)
				.addHeader(RobotConstant.KEY_VERSION , RobotConstant.Version.VERSION_100)
				.setJson(body)
				.build()
				.enqueue(Object.class, new NotifyHomeAlreadyCallback(callback));
	}


	/**
	 * The card and group ids are sent as ints under robotId and robotGroupId; no click state is
	 * stored or cleared here.
	 */
	private static void restartHomeCard(final int cardId, final int groupId, HttpCallback<Object> callback) {
		String body = new CloudRequestHelper.Builder()
				.setIntent(RobotConstant.Intent.HOME_CARD_RESTART)
				.setDomain(RobotConstant.DOMAIN)
				.addBusinessParam(RobotConstant.Param.KEY_ROBOT_CARD_ID, cardId)
				.addBusinessParam(RobotConstant.Param.KEY_ROBOT_GROUP_ID, groupId)
				.addCommonParams()
				.build()
				.sign()
				.toJsonStr();
		BodyRequest request = HttpClient.newBodyRequest();
		// The URL is the base URL + /robot + /app + /action, the same endpoint HomeCardManager
		// uses for restarts.
		request.url(ConfigAccess.getEnvConfig().getRobotUrl() + RobotConstant.ROBOT + RobotConstant.Module.APP + RobotConstant.ACTION.ACTION)
				.addHeader(RobotConstant.KEY_VERSION , RobotConstant.Version.VERSION_100)
				.setJson(body)
				.build()
				.enqueue(Object.class, callback);
	}
}

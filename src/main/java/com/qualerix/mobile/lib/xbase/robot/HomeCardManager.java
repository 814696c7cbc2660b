/*
 * Sends home-card restart, home-banner and startup-notification requests to the robot service.
 * Each request body is built by CloudRequestHelper from an intent, the robot domain, optional
 * business params and the common params, then signed and turned into JSON. It is then enqueued
 * with a version header to a URL joined from the configured robot base URL and path constants. A
 * lazily created singleton holds one pending click pair: setClickPair overwrites it, and
 * restartWithClickPair sends the last stored pair and clears it, so clicks overwritten before a
 * send are never sent.
 */
package com.qualerix.mobile.lib.xbase.robot;

import android.util.Pair;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.robot.HomeBannerBean;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.robot.callback.IGetHomeBannerCallback;
import com.qualerix.mobile.lib.xbase.robot.callback.INotifyHomeAlreadyCallback;

/**
 * description : 主要用来管理卡片重启的接口，规则是只允许最后的点击事件生效。
 */

public class HomeCardManager {
	/**
	 * Declared volatile so that the double-checked lock in getInstance gives other threads a fully
	 * constructed instance.
	 */
	private static volatile HomeCardManager instance;
	/**
	 * Pending restart: first is the robot card id and second is the group id; null means no
	 * restart is pending.
	 */
	private Pair<Integer, Integer> clickPair;

	private static HomeCardManager getInstance() {
		// The first check skips locking once the instance exists. The second check, inside the
		// lock, stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (HomeCardManager.class) {
				if (instance == null) {
					instance = new HomeCardManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 每次点击都仅仅保存点击事件。
	 *
	 * @param pair 重启卡片的参数
	 */
	private void setClickPair(Pair<Integer, Integer> pair) {
		this.clickPair = pair;
	}

	private void restartWithClickPair() {
		// With nothing stored, no request is sent, so a second call after a send does nothing
		// until setClickPair runs again.
		if (clickPair == null) {
			return;
		}
		// Unboxing: a pair holding a null Integer throws NullPointerException here.
		int robotId = clickPair.first;
		int robotGroupId = clickPair.second;
		Logger.d("homeCardRestart is called robotId=" + robotId + " ;robotGroupId=" + robotGroupId);
		// Cleared before the request is queued, so the pending click is used up whether the
		// restart later succeeds or fails; HomeCardRestartCallback only logs the result.
		clickPair = null;
		HomeCardRestartCallback callback = new HomeCardRestartCallback(this);
		String body = new CloudRequestHelper.Builder()
				.setIntent(RobotConstant.Intent.HOME_CARD_RESTART)
				.setDomain(RobotConstant.DOMAIN)
				.addBusinessParam(RobotConstant.Param.KEY_ROBOT_CARD_ID, robotId)
				.addBusinessParam(RobotConstant.Param.KEY_ROBOT_GROUP_ID, robotGroupId)
				.addCommonParams()
				.build()
				.sign()
				.toJsonStr();
		BodyRequest request = HttpClient.newBodyRequest();
		// The URL is the robot base URL + /robot + /app + /action.
		request.url(ConfigAccess.getEnvConfig().getRobotUrl() + RobotConstant.ROBOT + RobotConstant.Module.APP + RobotConstant.ACTION.ACTION)
				.addHeader(RobotConstant.KEY_VERSION , RobotConstant.Version.VERSION_100)
				.setJson(body)
				.build()
				.enqueue(Object.class, callback);
	}

	private void restartHomeCard(final int cardId, final int groupId) {
		Logger.d("homeCardRestart is called robotId=" + cardId + " ;robotGroupId=" + groupId);
		// Sends the given ids directly and also discards any stored click pair, so a click stored
		// earlier is not sent by a later restartWithClickPair.
		clickPair = null;
		HomeCardRestartCallback callback = new HomeCardRestartCallback(this);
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
		request.url(ConfigAccess.getEnvConfig().getRobotUrl() + RobotConstant.ROBOT + RobotConstant.Module.APP + RobotConstant.ACTION.ACTION)
				.addHeader(RobotConstant.KEY_VERSION , RobotConstant.Version.VERSION_100)
				.setJson(body)
				.build()
				.enqueue(Object.class, callback);
	}

	private static void getHomeBanner(IGetHomeBannerCallback callback) {

		String body = new CloudRequestHelper.Builder()
				.setIntent(RobotConstant.Intent.GET_HOME_BANNER)
				.setDomain(RobotConstant.DOMAIN)
				.addCommonParams()
				.build()
				.sign()
				.toJsonStr();

		BodyRequest request = HttpClient.newBodyRequest();
		// The banner URL is the base URL + /home + /banner, without the /robot segment used by the
		// other two requests.
		request.url(ConfigAccess.getEnvConfig().getRobotUrl() + RobotConstant.Module.HOME + RobotConstant.ACTION.BANNER)
				.addHeader(RobotConstant.KEY_VERSION , RobotConstant.Version.VERSION_100)
				.setJson(body)
				.build()
				.enqueue(HomeBannerBean.class, new HomeBannerCallback(callback));
	}

	/**
	 * isNovice is added as a boolean and the two ids as strings, whereas the restart requests send
	 * int ids.
	 */
	private static void notifyHomeAlready(boolean isNovice, String robotId, String robotGroupId, INotifyHomeAlreadyCallback callback) {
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
		// The URL is the base URL + /robot + /app + /startup, and the result goes through
		// NotifyHomeAlreadyCallback, which logs it and then forwards it to the caller.
		request.url(ConfigAccess.getEnvConfig().getRobotUrl() + RobotConstant.ROBOT + RobotConstant.Module.APP + RobotConstant.ACTION.STARTUP)
				.addHeader(RobotConstant.KEY_VERSION , RobotConstant.Version.VERSION_100)
				.setJson(body)
				.build()
				.enqueue(Object.class, new NotifyHomeAlreadyCallback(callback));
	}
}

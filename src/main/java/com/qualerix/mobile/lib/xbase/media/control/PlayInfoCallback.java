/*
 * Handles the gateway's play-info reply for the current device. A missing skill, an empty skill id
 * or a failed request closes the current media through MediaControl.closeCurrentMedia. A skill
 * with no template makes both native and cloud controls fetch fresh info for that app. Otherwise
 * the template JSON is parsed, stamped with from and to, turned into an EventMediaV3 and posted on
 * the default EventBus.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.PlayInfoResponse;
import com.qualerix.mobile.lib.entity.bean.media.SkillBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.MediaUtil;

import org.greenrobot.eventbus.EventBus;

final class PlayInfoCallback implements HttpCallback<PlayInfoResponse> {

    private final MediaControl controller;
    /**
     * The device id that MediaControl.requestPlayInfo sent; it becomes the template's from, while
     * to is the signed-in user.
     */
    private final String from;

    PlayInfoCallback(MediaControl mediaControl, String from) {
        this.controller = mediaControl;
        this.from = from;
    }

    @Override
    public void onSucceed(PlayInfoResponse playInfoResponse) {
        Logger.d("yock services playinfo data " + playInfoResponse);
        // 判断skill是否为空
        SkillBean skillBean = playInfoResponse.getSkill();
        if (skillBean == null) {
            MediaControl.closeCurrentMedia();
            return;
        }

        // 判断skill是否有数据
        String appId = skillBean.getSkillId();
        String template = skillBean.getTemplate();

        // now the skillId is null
        if (TextUtils.isEmpty(appId)) {
            Logger.d("yock services playinfo template is null ");
            MediaControl.closeCurrentMedia();
            return;
        }

        // 解析template
        if (!TextUtils.isEmpty(appId)) {
            if (TextUtils.isEmpty(template)) {
                // 请求getPlayInfo
                Logger.d("yock services playinfo skillId " + appId + " template is null so getPlayInfo " + "appid="
                        + appId);
                // The app bean is looked up by skill id for each call; the native side requests
                // initial info and the cloud side switches to that app.
                MediaNativeControl.getInstance().requestInitialInfo(MediaManager.getAppBean(appId));
                // 云端切换到该应用
                CloudMediaControl.getInstance().requestPlayInfoByApp(MediaManager.getAppBean(appId));
                return;
            }

            MediaEventTemplate eventTemplate = JsonUtils.fromJson(template, MediaEventTemplate.class);
            // A template that fails to parse, like a failed mapping below, is only logged and
            // leaves the current media open, unlike the missing-skill cases.
            if (eventTemplate == null) {
                Logger.w("yock services template gson format failed ");
                return;
            }

            eventTemplate.setFrom(from);
            eventTemplate.setTo(RKAccountManager.getInstance().getUserId());

            EventMediaV3 eventMedia = MediaUtil.buildEventMedia(eventTemplate, appId);
            if (eventMedia == null) {
                Logger.e("sendPlayInfoRequestV3 mapping failed ");
                return;
            }
            EventBus.getDefault().post(eventMedia);
        }
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("errorCode =" + errorCode + " ;errorMsg=" + errorMsg);
        MediaControl.closeCurrentMedia();
    }
}

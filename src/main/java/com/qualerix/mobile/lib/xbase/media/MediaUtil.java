/*
 * Static helpers that validate media events and items, keep a template's play-control info in step
 * with incoming events, and turn that control info back into an event. syncControlState maps event
 * names onto the state, like and loop fields. buildEventMedia maps the stored state back to one of
 * three play events, with TrackPlayState strings linking the two directions. Event names fall into
 * a play-state group and a control group, and checkMediaEvent accepts both groups.
 */
package com.qualerix.mobile.lib.xbase.media;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaPlayControlInfo;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;

public final class MediaUtil {

    /**
     * Returns true only for a non-null event with a non-empty app id and one of the nine listed
     * names. An unknown non-empty name returns false without logging.
     */
    public static boolean checkMediaEvent(EventMediaV3 media) {
        if (media == null) {
            Logger.e("RKMediaUtil checkMediaEvent is null");
            return false;
        }

        if (TextUtils.isEmpty(media.getAppid())) {
            Logger.e("RKMediaUtil checkMediaEvent appId is null");
            return false;
        }

        String event = media.getEvent();

        if (TextUtils.isEmpty(event)) {
            Logger.e(" RKMediaUtil checkMediaEvent event is null");
            return false;
        }

        switch (event) {
            case "ON_PLAYING":
            case "ON_PAUSED":
            case "ON_STOPPED":
            case "ON_RESUMED":
            case "ON_LIKED":
            case "ON_DISLIKED":
            case "ON_LIKE_CANCELED":
            case "ON_LOOP":
            case "ON_LOOP_CANCELED":
                return true;

            default:
                break;
        }

        return false;
    }

    /**
     * ON_RESUMED counts as a play-state event alongside the other three.
     */
    public static boolean isPlayStateEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return false;
        }

        switch (event) {
            case "ON_PLAYING":
            case "ON_PAUSED":
            case "ON_STOPPED":
            case "ON_RESUMED":
                return true;
        }

        return false;
    }

    /**
     * Covers the five like and loop names, which are exactly the names checkMediaEvent accepts
     * beyond the play-state group.
     */
    private static boolean isControlEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return false;
        }

        switch (event) {
            case "ON_LIKED":
            case "ON_DISLIKED":
            case "ON_LIKE_CANCELED":
            case "ON_LOOP":
            case "ON_LOOP_CANCELED":
                return true;
        }

        return false;
    }

    public static void syncControlState(EventMediaV3 media) {
        // An event that fails the check returns early when it is null, has no name, or its name is
        // a play-state event; otherwise execution continues.
        if (!checkMediaEvent(media)) {
            if (media == null || TextUtils.isEmpty(media.getEvent()) || isPlayStateEvent(media.getEvent())) {
                return;
            }
        }

        // A missing template or control info is created and attached to the event. After this
        // point the event always carries a non-null control info, even when the event name reaches
        // the default branch and no field changes.
        MediaEventTemplate templateBean = media.getTemplateBean();
        if (null == templateBean) {
            Logger.w("RKMediaUtil templateBean is null auto new");
            templateBean = new MediaEventTemplate();
            media.setTemplateBean(templateBean);
        }

        MediaPlayControlInfo controlInfo = templateBean.getControlInfo();
        if (null == controlInfo) {
            Logger.w("RKMediaUtil controlInfo is null auto new");
            controlInfo = new MediaPlayControlInfo();
            templateBean.setControlInfo(controlInfo);
        }

        switch (media.getEvent()) {
            case "ON_PLAYING": {//表示{播放开始|播放按钮点击|播放请求}
                controlInfo.setState(MediaConstant.TrackPlayState.PLAYING);
            }
            break;
            case "ON_PAUSED": {//暂停播放
                controlInfo.setState(MediaConstant.TrackPlayState.PAUSED);
            }
            break;
            case "ON_STOPPED": {//停止播放
                controlInfo.setState(MediaConstant.TrackPlayState.STOPPED);
            }
            break;
            // Resuming maps to PLAYING, the same as ON_PLAYING, because TrackPlayState has no
            // separate resumed value.
            case "ON_RESUMED": {//恢复播放
                controlInfo.setState(MediaConstant.TrackPlayState.PLAYING);
            }
            break;
            case "ON_LIKED": {
                controlInfo.setLike(true);
                break;
            }
            // Disliking and cancelling a like both just clear the like flag; no separate dislike
            // state is stored.
            case "ON_LIKE_CANCELED":
            case "ON_DISLIKED":
                controlInfo.setLike(false);
                break;
            case "ON_LOOP": {
                controlInfo.setLoop(true);
                break;
            }
            case "ON_LOOP_CANCELED":
                controlInfo.setLoop(false);
                break;

            default:
                break;

        }

    }

    /**
     * All three fields must be non-empty. Duration is tested as a string, so a value such as "0"
     * passes.
     */
    public static boolean checkMediaItem(MediaItem mediaItem) {
        if (mediaItem == null) {
            Logger.e("RKMediaUtil checkMediaItemParam mediaItem is null ");
            return false;
        }

        if (TextUtils.isEmpty(mediaItem.getId())
                || TextUtils.isEmpty(mediaItem.getTitle())
                || TextUtils.isEmpty(mediaItem.getDuration())) {
            Logger.e("RKMediaUtil checkMediaItemParam duration or title or id is empty");
            return false;
        }

        return true;
    }

    /**
     * Returns null if the template, its control info, its state or appId is missing, checked in
     * that order.
     */
    public static EventMediaV3 buildEventMedia(MediaEventTemplate template, String appId) {
        if (null == template) {
            return null;
        }

        MediaPlayControlInfo controlInfo = template.getControlInfo();
        if (null == controlInfo) {
            return null;
        }

        String state = controlInfo.getState();
        if (TextUtils.isEmpty(state)) {
            return null;
        }


        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        EventMediaV3.Builder builder = new EventMediaV3.Builder()
                .appid(appId)
                .template(template)
                .version("3.0.0")
                .from(template.getFrom())
                .to(template.getTo());

        // Any other non-empty state still yields a built event, but no event name is set on it.
        switch (state) {
            case MediaConstant.TrackPlayState.PLAYING: {
                builder.event("ON_PLAYING");
            }
            break;
            case MediaConstant.TrackPlayState.PAUSED: {
                builder.event("ON_PAUSED");
            }
            break;
            case MediaConstant.TrackPlayState.STOPPED: {
                builder.event("ON_STOPPED");
            }
            break;

            default:
                break;
        }

        return builder.build();
    }
}

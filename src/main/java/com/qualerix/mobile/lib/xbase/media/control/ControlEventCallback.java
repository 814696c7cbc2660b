/*
 * Turns a successful item-control reply (like, cancel-like, dislike, loop, cancel-loop) into an
 * EventMediaV3 posted on the default EventBus. The from, to, app id and event fields come from the
 * server reply, and the media item held in this callback supplies the template.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaControlsData;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;

import org.greenrobot.eventbus.EventBus;

final class ControlEventCallback implements HttpCallback<MediaControlsData> {

  final CloudMediaControl owner;
  final MediaItem item;

  ControlEventCallback(CloudMediaControl owner, MediaItem item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onSucceed(MediaControlsData controlsData) {

    MediaEventTemplate template = null;
    // Loop and cancel-loop create this callback with a null item, so their events are posted with
    // a null template.
    if (item != null) {
      template = new MediaEventTemplate.Builder().mediaItem(item).build();
    }
    EventMediaV3 event = new EventMediaV3.Builder().from(controlsData.getFrom())
        .to(controlsData.getTo())
        .template(template)
        .appid(controlsData.getAppId())
        .event(controlsData.getEvent())
        .version("3.0.0")
        .build();
    Logger.d("start post event =" + event.toString());
    EventBus.getDefault().post(event);
  }

  @Override
  public final void onFailed(String errorCode, String errorMsg) {
    /* 暂时不处理错误 */
  }

}

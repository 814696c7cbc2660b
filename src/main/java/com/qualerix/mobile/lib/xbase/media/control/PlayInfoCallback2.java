/*
 * Turns one app's playing_info reply into an EventMediaV3 and posts it on the default EventBus.
 * The cloud app id captured at request time goes to MediaUtil.buildEventMedia along with the
 * reply. A null reply or a failed mapping is dropped, and HTTP failures are only logged.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.lib.xbase.media.MediaUtil;

import org.greenrobot.eventbus.EventBus;

final class PlayInfoCallback2 implements HttpCallback<MediaEventTemplate> {

  final CloudMediaControl owner;
  final String cloudAppId;

  PlayInfoCallback2(CloudMediaControl owner, String cloudAppId) {
    this.owner = owner;
    this.cloudAppId = cloudAppId;
  }

  @Override
  public final void onSucceed(MediaEventTemplate data) {
    if (data == null) {
      return;
    }

    Logger.d("sendPlayInfoRequestV3  success" + data.toString());
    // The reply does not tell which app it came from; the captured cloud app id gives the event
    // its source.
    EventMediaV3 eventMediaV3 = MediaUtil.buildEventMedia(data, cloudAppId);
    if (eventMediaV3 == null) {
      Logger.e("sendPlayInfoRequestV3 mapping failed ");
      return;
    }
    EventBus.getDefault().post(eventMediaV3);
  }

  @Override
  public final void onFailed(String errorCode, String errorMsg) {
    Logger.e(
        "sendPlayInfoRequestV3, errorCode: " + errorCode + " ;errorMsg: " + errorMsg);
    /* 暂时不处理错误 */
  }
}

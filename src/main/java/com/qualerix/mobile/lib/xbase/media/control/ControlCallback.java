/*
 * Relays the outcome of a plain playback control, such as pause, resume or stop, to an optional
 * IControlCallBack. The intent name is added to the log lines, and successes and failures are
 * forwarded only when a callback was given.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack;

final class ControlCallback implements HttpCallback<RCBaseBean> {

  final CloudMediaControl owner;
  final String intent;
  final IControlCallBack callback;

  ControlCallback(CloudMediaControl owner, String intent, IControlCallBack callback) {
    this.owner = owner;
    this.intent = intent;
    this.callback = callback;
  }

  @Override
  public final void onSucceed(RCBaseBean rcBaseBean) {
    Logger.d(intent + "request is success ");
    // The callback is optional; the stop path and the short pause and resume overloads pass null,
    // so those results are only logged.
    if (callback != null) {
      callback.onSucceed(rcBaseBean);
    }
  }

  @Override
  public final void onFailed(String errorCode, String errorMsg) {
    Logger.e(
        intent + " requestFailed, ErrorCode: " + errorCode + " ;errorMsg: " + errorMsg);
    if (callback != null) {
      callback.onFailed(errorCode, errorMsg);
    }
  }

}

/*
 * Passes a seek reply on to the caller's ISeekToCallback and treats a reply without an offset as a
 * failure. The callback is dereferenced on every path, so it must be non-null.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;

final class SeekToCallback implements HttpCallback<MediaSeekToData> {

  final CloudMediaControl owner;
  final ISeekToCallback callback;

  SeekToCallback(CloudMediaControl owner, ISeekToCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onSucceed(MediaSeekToData data) {
    Logger.d("seekTo success data =" + data.toString());
    // An empty offset string counts as failure, and the same message is passed as both the error
    // code and the error message.
    if (TextUtils.isEmpty(data.getOffset())) {
      Logger.e("seekTo responseOffset  is null");
      callback.onFailed("seekTo responseOffset  is null", "seekTo responseOffset  is null");
      return;
    }
    callback.onSucceed(data);
  }

  @Override
  public final void onFailed(String errorCode, String errorMsg) {
    /* 将错误转交给调用方 */
    callback.onFailed(errorCode, errorMsg);
  }
}

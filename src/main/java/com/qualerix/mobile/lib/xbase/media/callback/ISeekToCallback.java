package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;

/**
 * Result of a seek: the new offset, or an error code with a message.
 */
public interface ISeekToCallback {

    void onSucceed(MediaSeekToData data);

    void onFailed(String code, String errMsg);
}

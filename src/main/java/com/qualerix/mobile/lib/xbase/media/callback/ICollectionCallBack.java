package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaControlsData;

/**
 * Result of a collect (favourite) request: the media controls, or an error code with a message.
 */
public interface ICollectionCallBack {

    void onSucceed(MediaControlsData data);

    void onFailed(String code, String errMsg);
}

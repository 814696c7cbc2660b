package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaAuthData;

/**
 * Result of the media authorisation request.
 */
public interface IGetMediaAuthDataCallBack {

    void onSucceed(MediaAuthData data);

    void onFailed(String code, String errMsg);
}

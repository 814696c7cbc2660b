package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaHomeV3Data;

/**
 * Result of reading the media home page.
 */
public interface IGetMediaHomeDataCallBack {

    void onSucceed(MediaHomeV3Data data);

    void onFailed(String code, String errMsg);
}

package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaControlsData;

/**
 * Result of reading the controls of a media detail page.
 */
public interface IGetDetailControlDataCallBack {

    void onSucceed(MediaControlsData data);

    void onFailed(String code, String errMsg);
}

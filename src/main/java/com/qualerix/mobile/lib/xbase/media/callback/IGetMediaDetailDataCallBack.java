package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaDetailV3Data;

/**
 * Result of reading a media detail page.
 */
public interface IGetMediaDetailDataCallBack {

    void onSucceed(MediaDetailV3Data data);

    void onFailed(String code, String errMsg);
}

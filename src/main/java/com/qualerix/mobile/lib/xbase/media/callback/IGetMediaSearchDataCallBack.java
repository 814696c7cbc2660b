/*
 * Two outcomes for a search: MediaSearchV3Data on success, otherwise an error code with a message.
 */
package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSearchV3Data;

/**
 * Result of a media search.
 */
public interface IGetMediaSearchDataCallBack {

    void onSucceed(MediaSearchV3Data data);

    void onFailed(String code, String errMsg);
}

package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaListV3Data;

/**
 * Result of reading a media list (also the play history).
 */
public interface IGetMediaListDataCallBack {

    void onSucceed(MediaListV3Data data);

    void onFailed(String code, String errMsg);
}

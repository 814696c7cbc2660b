package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

/**
 * Result of a playback control command (pause, resume, ...).
 */
public interface IControlCallBack {

    void onSucceed(RCBaseBean data);

    void onFailed(String code, String errMsg);
}

/*
 * Receives the outcome of a request for more media: either a list of InternalAppBean entries or a
 * failure code with its error message.
 */
package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.List;

public interface IGetMoreMediaCallBack {
    void onSucceed(List<InternalAppBean> list);
    void onFailed(String code, String errMsg);
}

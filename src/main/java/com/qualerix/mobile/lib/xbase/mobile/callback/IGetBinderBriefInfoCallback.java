/*
 * Callback that receives the whole list of BinderBriefInfoBean results in one call.
 */
package com.qualerix.mobile.lib.xbase.mobile.callback;

import com.qualerix.mobile.lib.xbase.mobile.bean.BinderBriefInfoBean;

import java.util.List;

public interface IGetBinderBriefInfoCallback {
    void onBinderBriefInfoList(List<BinderBriefInfoBean> binderBriefInfoBeanList);
}

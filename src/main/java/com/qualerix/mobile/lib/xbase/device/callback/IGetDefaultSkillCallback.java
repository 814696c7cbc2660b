package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;

import java.util.List;

/**
 * Result of reading the default skills of the current device.
 */
public interface IGetDefaultSkillCallback {

    void onGetDefaultSkillSuccess(List<DomainInfoBean> domainInfoBeanList);

    void onGetDefaultSkillFailed(String errorCode, String errorMsg);
}

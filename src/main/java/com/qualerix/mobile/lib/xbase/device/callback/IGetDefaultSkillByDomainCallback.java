package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;

/**
 * Result of reading the default skill of one domain.
 */
public interface IGetDefaultSkillByDomainCallback {

    void onGetDefaultSkillByDomainSuccess(DomainInfoBean domainInfoBean);

    void onGetDefaultSkillByDomainFailed(String errorCode, String errorMsg);
}

package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Result of setting a domain's default skill.
 */
public interface ISetDefaultSkillCallback {

    void onSetDomainInfoSuccess();

    void onSetDomainInfoFailed(String errorCode, String errorMsg);
}

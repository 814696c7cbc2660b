/*
 * Wraps a set-default-skill callback so that the cached domain infos follow a successful change.
 * On success the caller is told first. Then each cached entry for deviceId whose domain ID equals
 * domainId gets defaultSkillId written into its DomainBean. A failure is forwarded and the cache
 * is left unchanged.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.xbase.device.callback.ISetDefaultSkillCallback;

import java.util.List;

final class SetDefaultSkillCacheCallback implements ISetDefaultSkillCallback {

    final DeviceManager deviceManager;
    final ISetDefaultSkillCallback callback;
    final String deviceId;
    final String domainId;
    final String defaultSkillId;

    SetDefaultSkillCacheCallback(DeviceManager deviceManager, ISetDefaultSkillCallback callback, String deviceId,
                                 String domainId, String defaultSkillId) {
        this.deviceManager = deviceManager;
        this.callback = callback;
        this.deviceId = deviceId;
        this.domainId = domainId;
        this.defaultSkillId = defaultSkillId;
    }

    @Override
    public final void onSetDomainInfoSuccess() {
        // The caller is notified before the cache loop runs, so a read of domainInfoCache inside
        // its handler still sees the old default skill.
        callback.onSetDomainInfoSuccess();

        List<DomainInfoBean> domainInfos = deviceManager.domainInfoCache.get(deviceId);

        // With no cached list there is nothing to update, and the method ends after notifying the
        // caller.
        if (CollectionUtils.isEmpty(domainInfos)) {
            return;
        }

        for (DomainInfoBean domainInfo : domainInfos) {
            DomainBean domain = domainInfo.getDomain();
            if (domain == null) {
                continue;
            }

            if (domainId.equals(domain.getDomainId())) {
                Logger.d("setDefaultSkill success update cache defaultSkill domainId=" + domainId + " ;defaultSkillId=" + defaultSkillId);
                domain.setDefSkillId(defaultSkillId);
            }
        }
    }

    @Override
    public final void onSetDomainInfoFailed(String errorCode, String errorMsg) {
        callback.onSetDomainInfoFailed(errorCode, errorMsg);
    }
}

/*
 * Wraps a caller's default-skill callback so that a successful result is first stored in
 * DeviceManager's domainInfoCache under the device ID and then passed on unchanged. Failures are
 * forwarded without touching the cache.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;

import java.util.List;

final class CachingDefaultSkillCallback implements IGetDefaultSkillCallback {

    final DeviceManager deviceManager;
    final String deviceId;
    final IGetDefaultSkillCallback callback;

    CachingDefaultSkillCallback(DeviceManager deviceManager, String deviceId, IGetDefaultSkillCallback callback) {
        this.deviceManager = deviceManager;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public final void onGetDefaultSkillSuccess(List<DomainInfoBean> domainInfoBeanList) {
        // Caching before forwarding lets the caller's success handler read the fresh list back
        // from domainInfoCache.
        deviceManager.domainInfoCache.put(deviceId, domainInfoBeanList);
        callback.onGetDefaultSkillSuccess(domainInfoBeanList);
    }

    @Override
    public final void onGetDefaultSkillFailed(String errorCode, String errorMsg) {
        callback.onGetDefaultSkillFailed(errorCode, errorMsg);
    }
}

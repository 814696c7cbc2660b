/*
 * Turns a device's full default-skill result into per-domain answers. On success, each domain-info
 * entry with a non-null domain becomes a DomainMatchTask on TaskExecutor, which compares it
 * against domainId, and the whole list is then cached for deviceId through DeviceManager. A
 * failure becomes a DomainFailTask. Both task classes read domainId and callback directly from
 * this object's fields.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillByDomainCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;

import java.util.List;

final class DefaultSkillByDomainCallback implements IGetDefaultSkillCallback {

    final DeviceManager deviceManager;
    final String domainId;
    final IGetDefaultSkillByDomainCallback callback;
    final String deviceId;

    DefaultSkillByDomainCallback(DeviceManager deviceManager, String domainId,
                                 IGetDefaultSkillByDomainCallback callback, String deviceId) {
        this.deviceManager = deviceManager;
        this.domainId = domainId;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final void onGetDefaultSkillSuccess(List<DomainInfoBean> domainInfos) {
        for (DomainInfoBean domainInfo : domainInfos) {
            DomainBean domain = domainInfo.getDomain();
            // An entry without a domain cannot be compared, so it gets no task and produces no
            // callback.
            if (domain == null) {
                continue;
            }
            TaskExecutor.getInstance().execute(new DomainMatchTask(this, domain, domainInfo));
        }
        Logger.e("--------------------------------");

        // The full list is cached for deviceId, including the entries skipped above.
        deviceManager.cacheDomainInfos(deviceId, domainInfos);
    }

    @Override
    public final void onGetDefaultSkillFailed(String errorCode, String errorMsg) {
        TaskExecutor.getInstance().execute(new DomainFailTask(this, errorCode, errorMsg));
    }
}

/*
 * Finishes a detail-info request for one device type. A non-null response is saved through
 * BinderConfigHelper.saveDetailInfo under the requested id and then reported. A null response or a
 * failure reports the helper's current detailInfo instead. The listener method is called once on
 * each path.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.BinderDetailInfoBean;
import com.qualerix.mobile.lib.xbase.mobile.callback.IGetBinderDetailInfoCallback;

final class BinderDetailInfoCallback implements HttpCallback<BinderDetailInfoBean> {
    final BinderConfigHelper owner;

    final IGetBinderDetailInfoCallback callback;
    /**
     * Captured at request time, so the save key matches the request even if the helper's cache has
     * since moved to another type.
     */
    final String deviceTypeId;

    BinderDetailInfoCallback(BinderConfigHelper owner, IGetBinderDetailInfoCallback callback, String deviceTypeId) {
        this.owner = owner;
        this.callback = callback;
        this.deviceTypeId = deviceTypeId;
    }

    private void applyDetailInfo(BinderDetailInfoBean detailInfoBean) {
        if (detailInfoBean == null) {
            callback.onBinderDetailInfoList(owner.detailInfo);
            return;
        }
        Logger.d("BinderConfigHelper updateDetailInfoData success " + detailInfoBean);
        owner.saveDetailInfo(deviceTypeId, detailInfoBean);
        owner.detailInfo = detailInfoBean;
        callback.onBinderDetailInfoList(owner.detailInfo);
    }

    @Override
    public final void onSucceed(BinderDetailInfoBean data) {
        // A null body counts as no data, and the cached value is reported unchanged.
        if (data == null) {
            callback.onBinderDetailInfoList(owner.detailInfo);
            return;
        }
        Logger.d("BinderConfigHelper updateDetailInfoData success " + data);
        owner.saveDetailInfo(deviceTypeId, data);
        owner.detailInfo = data;
        callback.onBinderDetailInfoList(owner.detailInfo);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("ErrorCode: " + errorCode + " ;ErrorMag: " + errorMsg);
        callback.onBinderDetailInfoList(owner.detailInfo);
    }
}

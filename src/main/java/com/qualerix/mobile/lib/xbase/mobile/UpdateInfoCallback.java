/*
 * Stores the latest version-info response on UpdateInfoManager; a failure only logs and leaves any
 * earlier result in place.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.UpdateInfoBean;

final class UpdateInfoCallback implements HttpCallback<UpdateInfoBean> {
    final UpdateInfoManager owner;

    UpdateInfoCallback(UpdateInfoManager owner) {
        this.owner = owner;
    }

    private void applyUpdateInfo(UpdateInfoBean updateInfoBean) {
        Logger.d("");
        owner.updateInfo = updateInfoBean;
    }

    @Override
    public final void onSucceed(UpdateInfoBean updateInfoBean) {
        Logger.d("");
        // A null body is stored too, and getUpdateInfo then answers with an empty bean.
        owner.updateInfo = updateInfoBean;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("");
    }
}

/*
 * Handles the response to the settings index request. A non-empty section list goes to
 * SettingConfigHelper.saveSectionList, which persists it and replaces the in-memory list. An empty
 * or null list, or a failure, resets the helper's static lastRequestTime to 0, so the interval
 * check in canRequestNetwork passes on the next call.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.SettingIndexSection;

import java.util.List;

final class SettingConfigCallback implements HttpCallback {

    final SettingConfigHelper helper;

    SettingConfigCallback(SettingConfigHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSucceed(Object o) {
        // Unchecked cast to a list; the request was enqueued with SettingIndexSection.class.
        List<SettingIndexSection> list = (List<SettingIndexSection>) o;
        if (CollectionUtils.isEmpty(list)) {
            SettingConfigHelper.lastRequestTime.set(0);
        } else {
            Logger.d("SettingConfigHelper updateBackground success " + list);
            helper.saveSectionList(list);
        }
    }

    /**
     * Makes the same decision as onSucceed, on a list that is already typed.
     */
    private void handleSectionList(List<SettingIndexSection> list) {
        if (CollectionUtils.isEmpty(list)) {
            SettingConfigHelper.lastRequestTime.set(0);
        } else {
            Logger.d("SettingConfigHelper updateBackground success " + list);
            helper.saveSectionList(list);
        }
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("ErrorCode: " + errorCode + " ;ErrorMag: " + errorMsg);
        SettingConfigHelper.lastRequestTime.set(0);
    }
}

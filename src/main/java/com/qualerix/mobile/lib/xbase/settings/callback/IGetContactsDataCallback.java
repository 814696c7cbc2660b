/*
 * Receives fetched contacts as a list of ContactBean, or an error code and message.
 */
package com.qualerix.mobile.lib.xbase.settings.callback;

import com.qualerix.mobile.lib.entity.bean.settings.ContactBean;

import java.util.List;

public interface IGetContactsDataCallback {

    void onSucceed(List<ContactBean> contacts);

    void onFailed(String errorCode, String errorMsg);
}

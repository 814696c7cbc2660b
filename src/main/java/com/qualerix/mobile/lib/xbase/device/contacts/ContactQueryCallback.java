/*
 * Handles the reply to a contact query: the JSON item list in a ContactsData is parsed into
 * ContactOutBean objects and turned into ContactBean name and number pairs. The resulting list is
 * saved in the device preference store and then handed to the caller's callback. Failures are
 * logged and passed on unchanged, and the store is not touched.
 */
package com.qualerix.mobile.lib.xbase.device.contacts;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.settings.ContactBean;
import com.qualerix.mobile.lib.entity.bean.settings.ContactOutBean;
import com.qualerix.mobile.lib.entity.bean.settings.ContactsData;
import com.qualerix.mobile.lib.xbase.settings.callback.IGetContactsDataCallback;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.util.LinkedList;
import java.util.List;

final class ContactQueryCallback implements HttpCallback {

    final ContactSync contactSync;
    final IGetContactsDataCallback callback;

    ContactQueryCallback(ContactSync contactSync, IGetContactsDataCallback callback) {
        this.contactSync = contactSync;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object o) {
        ContactsData contactsData = (ContactsData) o;
        Logger.d("contactList  onSuccess " + contactsData.toString());
        List<ContactBean> receiveList = new LinkedList<>();
        // getItems() is parsed as a JSON list, so each element becomes one ContactOutBean and the
        // order is kept; two items give two beans.
        List<ContactOutBean> contactOutBeans = JsonUtils.fromJsonList(contactsData.getItems(), ContactOutBean.class);
        // When parsing yields no beans, receiveList stays empty, and that empty list is still
        // saved and delivered below.
        if (CollectionUtils.isNotEmpty(contactOutBeans)) {
            for (ContactOutBean outBean : contactOutBeans) {
                ContactBean bean = new ContactBean(outBean.getName(), outBean.getNumber());
                receiveList.add(bean);
            }
        }
        // The list is saved before the callback runs, so code called from the caller's onSucceed
        // already finds the new list in the store.
        PreferenceHelper.getDeviceStore().saveContacts(receiveList);
        callback.onSucceed(receiveList);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("contactList onFailed errorCode=" + errorCode + " errorMsg=" + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

}

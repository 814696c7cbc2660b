/*
 * Completes a contact upload. On success it saves the list that was sent, not the server reply, to
 * the device store and then passes the raw JSON reply to the caller. On failure it only logs and
 * forwards the error, so the stored contacts stay as they were.
 */
package com.qualerix.mobile.lib.xbase.device.contacts;

import com.google.gson.JsonObject;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.settings.callback.IContactsDataCallback;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.util.List;

final class ContactUploadCallback implements HttpCallback {

    final ContactSync contactSync;
    final IContactsDataCallback callback;
    final List uploadedContacts;

    ContactUploadCallback(ContactSync manager, List list, IContactsDataCallback callback) {
        contactSync = manager;
        uploadedContacts = list;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object o) {
        JsonObject jsonObject = (JsonObject) o;
        Logger.d("uploadContacts  onSuccess " + jsonObject.toString());
        // The store is written before the caller is told, so a successful callback can rely on the
        // cached contacts matching the upload.
        PreferenceHelper.getDeviceStore().saveContacts(uploadedContacts);
        callback.onSucceed(jsonObject);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("uploadContacts onFailed errorCode=" + errorCode + " errorMsg=" + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

}

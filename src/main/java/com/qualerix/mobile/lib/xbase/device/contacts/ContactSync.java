/*
 * Builds cloud-phone requests for the contact list and posts them asynchronously to the CAS URL
 * from EnvConfig, using the same domain and version 2.0.0 for both. A query sends the intent
 * query_contacts, and its reply goes to ContactQueryCallback, which stores the parsed list and
 * returns it. An upload sends upload_contacts with the account user name and the list.
 * ContactUploadCallback stores that list once the server reports success.
 */
package com.qualerix.mobile.lib.xbase.device.contacts;

import com.google.gson.JsonObject;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.settings.ContactBean;
import com.qualerix.mobile.lib.entity.bean.settings.ContactsData;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.settings.callback.IContactsDataCallback;
import com.qualerix.mobile.lib.xbase.settings.callback.IGetContactsDataCallback;

import java.util.List;

public final class ContactSync {

    private void queryContacts(final IGetContactsDataCallback callback) {
        Logger.i("cloud phone contacts list");
        // The name and phone business params are sent as empty strings. The chain runs build, then
        // sign, then toJsonStr, so the string that is posted comes from the signed request.
        String body = new CloudRequestHelper.Builder()
                .setIntent("query_contacts")
                .setDomain("com.qualerix.cas.ctcc-cloudphone")
                .setVersion("2.0.0")
                .addBusinessParam("name", "")
                .addBusinessParam("phone", "")
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();

        BodyRequest request = HttpClient.post();
        ConfigAccess.getInstance();
        // The reply is parsed as ContactsData and arrives later on ContactQueryCallback; this
        // method returns nothing to the caller.
        request.url(EnvConfig.getCasUrl())
                .setJson(body)
                .build()
                .async()
                .execute(ContactsData.class, new ContactQueryCallback(this, callback));
    }

    private void uploadContacts(final List<ContactBean> contactList, final IContactsDataCallback callback) {
        // The account user name goes out as msisdn and the contact list as persons, so the request
        // builder serializes the list together with the other business params.
        String body = new CloudRequestHelper.Builder()
                .setIntent("upload_contacts")
                .setDomain("com.qualerix.cas.ctcc-cloudphone")
                .setVersion("2.0.0")
                .addBusinessParam("msisdn", RKAccountManager.getInstance().getUserName())
                .addBusinessParam("persons", contactList)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();

        BodyRequest request = HttpClient.post();
        ConfigAccess.getInstance();
        // The reply is parsed only as a JsonObject. The same contactList is passed to the callback
        // so it can be cached after a successful upload.
        request.url(EnvConfig.getCasUrl())
                .setJson(body)
                .build()
                .async()
                .execute(JsonObject.class, new ContactUploadCallback(this, contactList, callback));
    }
}

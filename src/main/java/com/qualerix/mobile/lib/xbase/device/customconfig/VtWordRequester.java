/*
 * Checks a candidate word through a remote API and publishes add, update or delete commands for vt
 * words to a device over the channel. checkActiveWord hands its reply to
 * VtWordSpellResponseCallback. updateVtWord publishes one vt_words entry and reports back through
 * VtWordResponseCallback with the new word. cancelVtWord publishes a delete entry and passes the
 * caller's publish callback straight through. No state is kept between calls.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordSpellCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;

public final class VtWordRequester {
    /**
     * Placeholders are action, txt, py and oldTxt in that order. For example update, A, b, C gives
     * { "vt_words": [{ "action": "update", "txt": "A", "py": "b", "oldTxt": "C"}] }. The list
     * always holds exactly one entry.
     */
    private static final String vtWordsTemplate = "{ \"vt_words\": [{ \"action\": \"%1$s\", \"txt\": \"%2$s\", " +
            "\"py\": "
            + "\"%3$s\", \"oldTxt\": \"%4$s\""
            + "}] }";

    /**
     * The word is not checked here; it is sent as activeWord, and the reply is judged in
     * VtWordSpellResponseCallback.
     */
    private void checkActiveWord(@NonNull String activeWord, @NonNull IVtWordSpellCallback callback) {
        Logger.d("Start to check the word: " + activeWord);
        RKRapiRequest checkRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.checkActiveWord")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("activeWord", activeWord)
                .build();
        RapiManager.getInstance().sendRequest(checkRequest, new VtWordSpellResponseCallback(this,callback));
    }

    private void updateVtWord(@NonNull String rokiId, String newWord, String oldWord, String word, final
    IVtWordCallback callback) {
        // A missing user id fails with code -1 before rokiId is looked at.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("The parameter is empty, so do nothing.");
            callback.onFailed("-1", "The parameter is empty, so do nothing.");
            return;
        }

        // An empty rokiId returns without any callback, so the caller is not notified in this
        // case.
        if (TextUtils.isEmpty(rokiId)) {
            return;
        }

        Logger.d("Start to set the vtWords for RC.");
        ChannelPublishBean.ChannelPublishBeanBuilder builder = ChannelPublishBean.builder()
                .deviceId(rokiId)
                .namespace("custom_config");
        // Without an old word the new one is added, otherwise it replaces the old one
        if (TextUtils.isEmpty(oldWord)) {
            // For add, the oldTxt slot is filled with an empty string.
            builder.text(
                    String.format(vtWordsTemplate, "add", newWord, word, ""));
        } else {
            builder.text(
                    String.format(vtWordsTemplate, "update", newWord, word,
                            oldWord));
        }
        // newWord is the value the success callback hands back to the caller.
        ChannelManager.getInstance().publishBean(builder.build(),new VtWordResponseCallback(this,callback,newWord));
    }

    private static void cancelVtWord(@NonNull String rokiId, @NonNull String newWord, @NonNull String word,
                                     IChannelPublishCallback callback) {
        // Both checks share one failure path here, and the callback may be null, so it is only
        // called when present.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId()) ||
                TextUtils.isEmpty(rokiId)) {
            Logger.e("The parameter is empty, so do nothing.");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        Logger.d("Start to cancel the vt word.");
        // Delete leaves oldTxt empty; newWord and word fill txt and py.
        ChannelManager.getInstance().publishBean(ChannelPublishBean.builder()
                .deviceId(rokiId)
                .namespace("custom_config")
                .text(String.format(vtWordsTemplate, "delete", newWord, word, ""))
                .build(), callback);
    }
}

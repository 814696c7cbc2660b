/*
 * Receives the reverse-geocoding outcome started in BroadLinkAuth.onLocationResult. It turns that
 * outcome into the single string the caller's IBLCallback gets, which is the final reply to
 * requestLocation.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.xbase.account.bean.AddressBean;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IAmapRegeoCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class RegeoCallback implements IAmapRegeoCallback {
    final BroadLinkAuth owner;
    final IBLCallback callback;

    RegeoCallback(BroadLinkAuth owner, IBLCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSucceed(AddressBean address) {
        // Success yields JSON holding only country, province and city from the AddressBean.
        String result = JsonUtils.builder()
                .put("country", address.getCountry())
                .put("province", address.getProvince())
                .put("city", address.getCity())
                .build();
        callback.onResult(result);
    }

    @Override
    public final void onFailed(String code, String message) {
        // Code and message are joined with no separator, so code "E1" with message "fail" gives
        // "E1fail".
        callback.onResult(code + message);
    }
}

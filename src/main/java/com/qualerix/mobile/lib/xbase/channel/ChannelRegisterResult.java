package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;
import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;
import okhttp3.Credentials;

/**
 * The MQTT credentials that the channel registry hands out for the signed-in account.
 */
@Data
public class ChannelRegisterResult extends BaseBean {
    private String username;
    private String token;

    public boolean isInvalid() {
        return TextUtils.isEmpty(username) || TextUtils.isEmpty(token);
    }

    /** The registry's credentials as a Basic authorization header. */
    public String authorizationHeader() {
        return Credentials.basic(username, token);
    }
}

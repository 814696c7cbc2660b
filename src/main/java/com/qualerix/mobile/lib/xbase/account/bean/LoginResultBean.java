/*
 * Holds the tokens, expiry and user id of a login.
 */
package com.qualerix.mobile.lib.xbase.account.bean;

import android.text.TextUtils;
import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

/**
 * The OAuth token answer of the account service.
 */
@Data
public class LoginResultBean extends BaseBean {
    private String access_token;
    private String refresh_token;
    private long expires_in;
    private String user_id;

    /**
     * Returns true only when both tokens are non-empty; TextUtils.isEmpty counts null as empty,
     * and expires_in and user_id are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(refresh_token);
    }
}

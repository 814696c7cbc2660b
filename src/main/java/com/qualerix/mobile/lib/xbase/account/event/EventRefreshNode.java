/*
 * Carries a refresh token together with the callback that should hear about that refresh, so both
 * travel as one event object; the constructor takes both, and either can be replaced later through
 * its setter.
 */
package com.qualerix.mobile.lib.xbase.account.event;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;

public class EventRefreshNode extends BaseBean {

    private String refreshToken;
    private IRefreshTokenCallback callback;

    public EventRefreshNode(@NonNull String refreshToken, @NonNull IRefreshTokenCallback callback) {
        this.refreshToken = refreshToken;
        this.callback = callback;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @NonNull
    public IRefreshTokenCallback getCallback() {
        return callback;
    }

    public void setCallback(IRefreshTokenCallback callback) {
        this.callback = callback;
    }
}

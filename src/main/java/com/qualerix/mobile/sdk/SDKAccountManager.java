/*
 * Account facade that forwards each call to the RKAccountManager singleton. The two login methods
 * wrap the caller's callback in AccountLoginCallback or TokenLoginCallback, together with this
 * manager. Third-party login first builds a signed ThirdLoginBean from static SDK credentials.
 * Creating the manager starts the channel service when a token is already stored, and logout
 * reports the event to SDKUTCenter.
 */
package com.qualerix.mobile.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.ICheckScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IGetScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRegisterResultCallback;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

public final class SDKAccountManager {

    /**
     * Package-private, so only code in this package creates the manager. A non-empty stored token
     * is taken to mean a logged-in user, and in that case ChannelManager is started at
     * construction.
     */
    SDKAccountManager() {
        if (!TextUtils.isEmpty(getToken())) {
            // 如果用户是登录状态，启动Channel
            ChannelManager.getInstance().startService();
        }
    }

    /**
     * 获取密码验证码
     *
     * @param phone    手机号
     * @param callback 回调
     */
    public final void getScode(@NonNull String phone,
                               @NonNull IGetScodeResultCallback callback) {
        // The country code is fixed to "+86", so callers pass only the local number.
        RKAccountManager.getInstance().getScode("+86", phone, callback);
    }

    /**
     * 验证密码验证码
     *
     * @param phone    手机号
     * @param scode    验证码
     * @param callback 回调
     */
    public final void checkScode(@NonNull String phone, @NonNull String scode, @NonNull ICheckScodeResultCallback callback) {
        // The parameters arrive as phone then scode but are forwarded as scode then phone.
        RKAccountManager.getInstance().checkScode(scode, phone, callback);
    }

    /**
     * 注册
     *
     * @param phone    手机号
     * @param scode    验证码
     *                 Registration verification code, get from checkScode
     * @param password 密码
     * @param callback 回调
     */
    public final void register(@NonNull String phone,
                               @NonNull String password,
                               @NonNull String scode,
                               @NonNull final IRegisterResultCallback callback) {
        // Forwarded in the declared order phone, password, scode; callers must match that order
        // rather than the order of the parameter notes above.
        RKAccountManager.getInstance().register(phone, password, scode, callback);
    }

    /**
     * 登录
     *
     * @param account  account
     * @param password 密码
     * @param callback 回调
     */
    public final void login(@NonNull String account,
                            @NonNull String password,
                            @NonNull final ILoginResultCallback callback) {
        // The caller's callback is not passed directly but wrapped together with this manager.
        RKAccountManager.getInstance().login(account, password, new AccountLoginCallback(this, callback));
    }

    /**
     * RK厂商Token登录
     *
     * @param companyUserId 厂商ID
     * @param token         token
     * @param callback      回调
     */
    public final void thirdpartyLogin(@NonNull String companyUserId,
                                      @NonNull String token,
                                      @NonNull final ILoginResultCallback callback) {
        // The access key, app key and secret are read from QualerixMobileSDK's static fields at
        // call time. The app key and secret go only into sign, not onto the bean as separate
        // fields.
        ThirdLoginBean bean = ThirdLoginBean
                .newBuilder()
                .accessKey(QualerixMobileSDK.mAccessKey)
                .companyUserId(companyUserId)
                .token(token)
                .sign(QualerixMobileSDK.mAppKey, QualerixMobileSDK.mAppSecret)
                .build();

        // Uses a different wrapper from password login, again holding this manager and the
        // caller's callback.
        RKAccountManager.getInstance().loginWithThirdParty(bean, new TokenLoginCallback(this, callback));
    }

    /**
     * 登出
     *
     * @param callback 回调
     */
    public final void logout(@NonNull ILogoutResultCallback callback) {
        RKAccountManager.getInstance().logout(callback);
        // The logout event is reported with the user id read after RKAccountManager.logout has
        // returned.
        SDKUTCenter.accountLogout(RKAccountManager.getInstance().getUserId());
    }

    /**
     * 获取Token
     *
     * @return token
     */
    public final String getToken() {

        // The constructor treats an empty or null value from here as logged out.
        return RKAccountManager.getInstance().getAccessToken();
    }

    /**
     * 获取user id
     *
     * @return user id
     **/
    public final String getUserId() {

        return RKAccountManager.getInstance().getUserId();
    }
}

/*
 * Process-wide singleton that holds the signed-in User and starts account requests: login
 * (MD5-hashed password or third-party bind), logout with token revoke, token refresh, scode
 * request and check, registration and password reset. Most requests post to ServerConfig URLs
 * through HttpClient and pass the reply to a dedicated callback class. Register, reset and the
 * scode calls send protobuf bytes, and the others send form parameters. The user-info and
 * password-change calls go through RapiManager instead. cachedUser is loaded lazily from
 * PreferenceHelper by isUserAvailable, which every user getter and refresh method calls first.
 * reloadUser replaces it and release clears it.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.protobuf.RegisterReqPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RpwReqPBWrap;
import com.qualerix.mobile.lib.base.protobuf.ScodeReqPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.account.bean.UserInfoBean;
import com.qualerix.mobile.lib.xbase.account.callback.IChangePasswordResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ICheckScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IGetScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRegisterResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IResetPasswordResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoUpdateCallback;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RKAccountManager {

    /**
     * volatile makes sure a thread that sees a non-null instance also sees it fully constructed,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile RKAccountManager instance;

    /**
     * The cached user.
     */
    User cachedUser;

    /**
     * Package-private like cachedUser; in this class it is only read through getCachedUserInfo,
     * and release leaves it as it is.
     */
    UserInfoBean cachedUserInfo;

    private RKAccountManager() {}

    public static RKAccountManager getInstance() {

        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (RKAccountManager.class) {
                if (instance == null) {
                    instance = new RKAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Get the shared voice account manager.
     *
     * @return the voice account manager
     */
    public static VoiceAccountManager getDeviceManager() {
        return VoiceAccountManager.getInstance();
    }

    private UserInfoBean getCachedUserInfo() {
        return cachedUserInfo;
    }


    /**
     * Do release the manger caches.
     */
    public final void release() {

        Logger.i("Start to release the device manager.");
        // Only cachedUser is dropped, so the next isUserAvailable call reloads it from
        // PreferenceHelper.
        cachedUser = null;
        VoiceAccountManager.getInstance().release();
    }

    private static void loginWithMd5Password(@NonNull String username,
                                             @NonNull String password,
                                             @NonNull ILoginResultCallback callback) {
        // The password is hashed here, so AuthRequests and the server only ever get the MD5 string
        // on this path.
        AuthRequests.loginWithPassword(username, MD5Utils.getMD5String(password), callback);
    }

    public final void refreshTokenIfNeeded(@NonNull IRefreshTokenCallback callback) {
        if (!isUserAvailable()) {
            Logger.e("The user is empty.");
            callback.onRefreshTokenFailed("-1", "The user is empty.");
            return;
        }

        // getExpiresIn is compared as an absolute time in seconds: at 1,000,000 a stored 1,003,600
        // counts as valid, while a stored 999,000 sends the call to refreshToken.
        long timeStamp = System.currentTimeMillis() / 1000;
        if (timeStamp < cachedUser.getExpiresIn()) {
            Logger.d("The saved token is valid, so don't to refresh it.");
            reloadUser(); // the user info may have been updated, so reload it
            // No network request is made on this path; the success callback runs synchronously
            // after the reload and the posted cleanup task.
            AuthRequests.notifyUserUpdated();
            callback.onRefreshTokenSucceed();
        } else {
            refreshToken(callback);
        }
    }

    /**
     * Do refresh token.
     *
     * @param callback The callback to notify the user.
     */
    public final void refreshToken(@NonNull final IRefreshTokenCallback callback) {

        if (!isUserAvailable()) {
            Logger.e("The user is empty.");
            callback.onRefreshTokenFailed("-1", "The user is empty.");
            return;
        }

        // The refresh goes through RefreshTokenDispatcher rather than straight to HttpClient, and
        // the caller's callback is wrapped in ClearSessionRefreshCallback with this manager.
        RefreshTokenDispatcher.getInstance()
                .refreshToken(cachedUser.getRefreshToken(), new ClearSessionRefreshCallback(this, callback));

    }

    /**
     * Package-private; the refresh token comes in as an argument rather than from cachedUser, yet
     * an available user is still required before anything is sent.
     */
    final void requestRefreshToken(@NonNull String refreshToken, @NonNull final IRefreshTokenCallback callback) {
        if (!isUserAvailable()) {
            Logger.e("The user is empty.");
            callback.onRefreshTokenFailed("-1", "The user is empty.");
            return;
        }

        // Results go from RefreshTokenCallback to this wrapper and then on to the caller's
        // callback.
        ReloginOnRefreshCallback reloginCallback = new ReloginOnRefreshCallback(this, callback);

        ConfigAccess.getInstance();
        // Same token endpoint and form fields as AuthRequests' refresh request, with the path
        // written out here.
        HttpClient.post()
                .url(ServerConfig.getAccountServiceUrl() + "/oauth/token.do")
                .addParam(AccountConstant.Key.GRANT_TYPE, "refresh_token")
                .addParam(AccountConstant.Key.CLIENT_ID, AppInfoHolder.getInfo().getAppKey())
                .addParam(AccountConstant.Key.CLIENT_SECRET, AppInfoHolder.getInfo().getAppSecret())
                .addParam(AccountConstant.Key.REFRESH_TOKEN, refreshToken)
                .enqueue()
                .execute(new RefreshTokenCallback(reloginCallback));
    }

    /**
     * Request an SMS verification code for the given phone number.
     */
    public static void getScode(String countryCode,
                                @NonNull String phoneNumber,
                                @NonNull final IGetScodeResultCallback callback) {

        // The number sent is the country code, a dash and the number, e.g. "+86" and "123" give
        // "+86-123"; the empty check below tests only phoneNumber.
        String phoneNum = countryCode + "-" + phoneNumber;
        Logger.i("do get scode phoneNum=" + phoneNum);

        if (TextUtils.isEmpty(phoneNumber)) {
            Logger.w("given phone number is invalid");
            callback.onGetScodeFailed("-1", "phoneNum is required");
            return;
        }

        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }

        // Protobuf request of type getScode, with a millisecond timestamp as a decimal string; its
        // raw bytes form the body sent to the SMS URL.
        byte[] message = ScodeReqPBWrap.ScodeReqPB.newBuilder()
                .setReqType(ScodeReqPBWrap.ScodeReqPB.ReqType.getScode)
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNum).build().toByteArray();

        ConfigAccess.getInstance();
        HttpClient.post().url(ServerConfig.getSmsUrl())
                .setBytes(message).prepare()
                .enqueue()
                .execute(new GetScodeHttpCallback(callback));
    }

    private void changePassword(@NonNull String oldPassword,
                               @NonNull String newPassword,
                               @NonNull final IChangePasswordResultCallback callback) {
        // getUserName returns "" when no valid user is cached, so this fails at once without a
        // request.
        if (TextUtils.isEmpty(getUserName())) {
            Logger.e("User info can't be Null.");
            callback.onChangePasswordFailed("-1", "User info can't be Null");
        } else {
            // Old and new passwords go out as given, with no hashing; ChangePasswordCallback also
            // receives the new password.
            RKRapiRequest request = new RKRapiRequest.Builder()
                    .setAPI("com.qualerix.service.phone.chPW")
                    .setAPIVersion("1.0")
                    .addStringParams("oldPW", oldPassword)
                    .addStringParams("newPW", newPassword)
                    .setPversion("1.0.0")
                    .build();
            RapiManager.getInstance().sendRequest(request, new ChangePasswordCallback(callback, newPassword));
        }
    }

    private void updateUserInfo(String nick, @Nullable String sex, @Nullable String birthday
                                ,final IUserInfoUpdateCallback callback) {
        // All three fields go into one encoded map; sex and birthday may be null.
        String kvMap = new RapiParams.ParamsBuilder()
                .putString(AccountConstant.Key.USER_NICK, nick)
                .putString(AccountConstant.Key.USER_SEX, sex)
                .putString(AccountConstant.Key.USER_BIRTHDAY, birthday)
                .encode();
        final UserInfoManager userInfoManager = UserInfoManager.getInstance();
        // The wrapper receives birthday, sex and nick, and the local empty-map failure below goes
        // through it just as server results do.
        final IUserInfoUpdateCallback fCallback = new UserInfoUpdateCallback(this, callback, birthday, sex, nick);

        if (TextUtils.isEmpty(kvMap)) {
            Logger.e("parameter can't be Null.");
            fCallback.onUserInfoFailed("-1", "parameter info can't be Null");
        } else {
            // Stored in the basic_info namespace, the same namespace fetchUserInfo reads.
            RKRapiRequest request = new RKRapiRequest.Builder()
                    .setAPI("com.qualerix.service.phone.storeUserInfos")
                    .setAPIVersion("1.0")
                    .addStringParams("namespace", "basic_info")
                    .addStringParams("kvMap", kvMap)
                    .setPversion("1.0.0")
                    .build();
            RapiManager.getInstance().sendRequest(request, new UserInfoStoreResponseCallback(userInfoManager, fCallback));
        }
    }

    private void fetchUserInfo(IUserInfoResultCallback callback) {
        final UserInfoManager userInfoManager = UserInfoManager.getInstance();
        IUserInfoResultCallback fCallback = new UserInfoResultCallback(this, callback);
        // Reads the basic_info namespace; UserInfoFetchResponseCallback gets the UserInfoManager
        // and the wrapped callback.
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getUserInfos")
                .setAPIVersion("1.0")
                .addStringParams("namespace", "basic_info")
                .setPversion("1.0.0")
                .build();
        RapiManager.getInstance().sendRequest(request, new UserInfoFetchResponseCallback(userInfoManager, fCallback));
    }

    /**
     * Return the cached user name.
     *
     * @return the user name.
     */
    public final String getUserName() {
        // An empty string rather than null is returned for a missing or invalid user, so callers
        // test with TextUtils.isEmpty; getUserId and getAccessToken behave the same.
        if (!isUserAvailable()) {
            Logger.e("The uer is invalid.");
            return "";
        }

        Logger.d("Get the userName: " + cachedUser.getUserName());
        return cachedUser.getUserName();
    }

    /**
     * Reads the stored user directly, without touching or filling cachedUser.
     */
    private static String getSavedUserName() {
        PreferenceHelper.getInstance();
        User user = PreferenceHelper.getCurrentUser();
        if (user == null) {
            Logger.e("get Save user is null");
            return "";
        }
        return user.getUserName();
    }

    /**
     * Return the cached user id.
     *
     * @return the user id.
     */
    public final String getUserId() {
        if (!isUserAvailable()) {
            Logger.e("The uer is invalid.");
            return "";
        }

        Logger.d("Get the userId: " + cachedUser.getUserId());
        return cachedUser.getUserId();
    }

    /**
     * Return the cached access token.
     *
     * @return the access token.
     */
    public final String getAccessToken() {

        if (!isUserAvailable()) {
            Logger.e("The uer is invalid.");
            return "";
        }

        Logger.d("Get the accessToken.");
        return cachedUser.getAccessToken();
    }

    /**
     * Return the cached user.
     *
     * @return the user.
     */
    public final User getUser() {

        // Unlike the string getters, this returns null when no valid user is available.
        if (!isUserAvailable()) {
            Logger.e("The uer is invalid.");
            return null;
        }

        Logger.d("Get the cached user.");
        return cachedUser;
    }

    /**
     * Check whether the user available(not {@code null} and used to be invalid).
     *
     * @return {@code true} if user is available. otherwise, return {@code false}
     */
    public final boolean isUserAvailable() {

        // Lazy load: every getter and refresh method passes through here, so any of them can fill
        // cachedUser from storage.
        if (cachedUser == null) {
            Logger.w("The cache user is empty, so get user form DB.");
            PreferenceHelper.getInstance();
            cachedUser = PreferenceHelper.getCurrentUser();
        }

        // An invalid user stays cached after this returns false, so later calls do not reload it
        // until reloadUser or release replaces it.
        if (cachedUser == null || cachedUser.isInValid()) {
            Logger.e("The user is empty.");
            return false;
        }

        return true;
    }

    /**
     * Source retention means only lint and the IDE check PhoneType values; at runtime any string
     * is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PhoneType.CHINA, PhoneType.AMERICA})
    public @interface PhoneType {
        String CHINA = "+86";

        String AMERICA = "+01";
    }

    /**
     * Reload the current user.
     */
    final void reloadUser() {

        Logger.d("The user info is update,so refresh it.");
        PreferenceHelper.getInstance();
        // The stored user replaces the cache unconditionally; if storage has none, cachedUser
        // becomes null and the next isUserAvailable tries again.
        cachedUser = PreferenceHelper.getCurrentUser();
    }

    /**
     * Call the ILoginResultCallback interface after user login processing
     *
     * @param username userName
     * @param password userName password
     * @param callback ILoginResultCallback
     */
    public static void login(@NonNull String username,
                             @NonNull String password,
                             @NonNull ILoginResultCallback callback) {
        // The plain password is hashed by loginWithMd5Password before the token request is sent.
        loginWithMd5Password(username, password, callback);
    }

    public static void loginWithThirdParty(@NonNull ThirdLoginBean thirdLoginBean,
                                           @NonNull ILoginResultCallback callback) {
        Logger.d("Start to login.");

        // An invalid bean fails the login at once without a request.
        if (thirdLoginBean.invalid()) {
            callback.onLoginFailed("ACCOUNT_FAILED", "The params is invalid.");
            return;
        }

        //执行登录
        ConfigAccess.getInstance();
        // Binds a third-party account: grant_type password, client_type 1, IMEI and app key, plus
        // the bean's access key, company user id, token, timestamp and sign; no client secret is
        // sent.
        HttpClient.post()
                .url(ServerConfig.getAccountServiceUrl() + "/thirdCompany/bind.do")
                .addParam(AccountConstant.Key.GRANT_TYPE, "password")
                .addParam(AccountConstant.Key.CLIENT_TYPE, 1)
                .addParam(AccountConstant.Key.DEVICE_ID, SystemUtils.getIMEI())
                .addParam(AccountConstant.Key.CLIENT_ID, AppInfoHolder.getInfo().getAppKey())
                .addParam(AccountConstant.Key.ACCESS_KEY, thirdLoginBean.getAccessKey())
                .addParam(AccountConstant.Key.COMPANY_USER_ID, thirdLoginBean.getCompanyUserId())
                .addParam(AccountConstant.Key.TOKEN, thirdLoginBean.getToken())
                .addParam(AccountConstant.Key.TIMESTAMP, thirdLoginBean.getTimestamp())
                .addParam(AccountConstant.Key.SIGN, thirdLoginBean.getSign())
                .enqueue()
                .execute(new LoginHttpCallback(callback, thirdLoginBean));
    }

    /**
     * Logout
     *
     * @param callback The callback to notify the user.
     */
    public static void logout(@NonNull ILogoutResultCallback callback) {

        Logger.d("Start to logout the account.");

        // The token is read before the password is cleared and LibInitializer.release runs, and
        // this cleanup happens whatever the revoke request later returns.
        String token = getInstance().getAccessToken();
        PreferenceHelper.getInstance();
        PreferenceHelper.clearUserPassword();

        LibInitializer.release();

        // With no token there is no session to revoke, so no request is sent and the logout is
        // complete.
        if (TextUtils.isEmpty(token)) {
            Logger.w("The session is empty.");
            callback.onLogoutSucceed();
            return;
        }

        ConfigAccess.getInstance();
        // Revokes the token with this app's key and secret; LogoutCallback reports the outcome to
        // the caller.
        HttpClient.post()
                .url(ServerConfig.getAccountServiceUrl() + "/oauth/revoke.do")
                .addParam(AccountConstant.Key.CLIENT_ID, AppInfoHolder.getInfo().getAppKey())
                .addParam(AccountConstant.Key.CLIENT_SECRET, AppInfoHolder.getInfo().getAppSecret())
                .addParam(AccountConstant.Key.TOKEN, token)
                .enqueue()
                .execute(new LogoutCallback(callback));

    }

    /**
     * account register
     *
     * @param phoneNum  phone number
     * @param scode     scode
     * @param password  password!
     * @param callback  the callback!
     */
    public static void register(@NonNull String phoneNum,
                                @NonNull String password,
                                @NonNull String scode,
                                @NonNull final IRegisterResultCallback callback) {


        Logger.i("do register");

        // Checks run in the order phone, password, scode, and the first empty value fails with
        // code "-1" and its own message.
        if (TextUtils.isEmpty(phoneNum)) {
            Logger.w("given phoneNum is invalid");
            callback.onRegisterFailed("-1", "The userName is empty.");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Logger.w("given password is invalid");
            callback.onRegisterFailed("-1", "The password is empty.");
            return;
        }

        if (TextUtils.isEmpty(scode)) {
            Logger.w("given scode is invalid");
            callback.onRegisterFailed("-1", "The scode is empty.");
            return;
        }

        if (callback == null) {
            Logger.e("given callback is invalid");
            return;
        }

        // The password goes into the protobuf as given, unlike login, which hashes it first.
        byte[] message = RegisterReqPBWrap.RegisterReqPB.newBuilder()
                .setIdentity(RegisterReqPBWrap.RegisterReqPB.Identity.user)
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNum)
                .setPasswd(password)
                .setScode(scode)
                .build().toByteArray();

        ConfigAccess.getInstance();
        // Raw protobuf bytes are posted to the register URL, and RegisterHttpCallback handles the
        // reply.
        HttpClient.post().url(ServerConfig.getRegisterUrl())
                .setBytes(message).prepare()
                .enqueue()
                .execute(new RegisterHttpCallback(callback));
    }

    /**
     * Check the verification code
     *
     * @param scode    scode
     * @param phoneNum phoneNum
     * @param callback the callback!
     */
    public static void checkScode(@NonNull final String scode,
                                  @NonNull String phoneNum,
                                  @NonNull final ICheckScodeResultCallback callback) {

        Logger.i("checkScode is called");

        // Either value being empty gives the same single failure.
        if (TextUtils.isEmpty(scode) || TextUtils.isEmpty(phoneNum)) {
            Logger.w("given phoneNum or scode is invalid");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }

        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }

        // Same message type as getScode but with type chkScode and the scode added; it goes to the
        // same SMS URL.
        byte[] message = ScodeReqPBWrap.ScodeReqPB.newBuilder()
                .setReqType(ScodeReqPBWrap.ScodeReqPB.ReqType.chkScode)
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNum)
                .setScode(scode).build().toByteArray();

        ConfigAccess.getInstance();
        HttpClient.post().url(ServerConfig.getSmsUrl())
                .setBytes(message).prepare()
                .enqueue()
                .execute(new CheckScodeHttpCallback(callback));

    }

    /**
     * 重置密码. 该方法会依赖最近一次的scode,因为需要校验scode,故需要先结合 {@link #checkScode} 先使用,返回成功之后,再调用本方法
     *
     * @param phoneNum    手机号码
     * @param newPassword 新密码
     */
    private static void resetPassword(@NonNull String phoneNum,
                                      @NonNull String newPassword,
                                      @NonNull String scode,
                                      @NonNull final IResetPasswordResultCallback callback) {

        Logger.i("do reset password");
        // All three checks report the same message, so only the log line tells which input was
        // empty.
        if (TextUtils.isEmpty(phoneNum)) {
            Logger.e("given phone number is invalid");
            callback.onResetPasswordFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }
        if (TextUtils.isEmpty(scode)) {
            Logger.e("given scode is invalid");
            callback.onResetPasswordFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            Logger.e("given new password is invalid");
            callback.onResetPasswordFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }

        if (callback == null) {
            Logger.e("given callback is null");
            return;
        }

        byte[] message = RpwReqPBWrap.RpwReqPB.newBuilder()
                .setPversion("1.0.0")
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setPhoneNum(phoneNum)
                .setScode(scode)
                .setPasswd(newPassword)
                .build().toByteArray();

        BodyRequest request = HttpClient.post();
        ConfigAccess.getInstance();

        String url;
        // A String switch on the app environment; a null environment would throw
        // NullPointerException here.
        switch (ServerConfig.getAppEnv()) {
            case "sandBox":
                // In every branch the qualerix.url.resetPasswordUrl system property overrides the
                // default; for example, "daily" with no property set uses the daily URL, and an
                // unknown environment falls back to the release URL.
                url = System.getProperty("qualerix.url.resetPasswordUrl", "https://account.service.sandbox.example:30001/resetpw.do");
                break;
            case "release":
                url = System.getProperty("qualerix.url.resetPasswordUrl", "https://account.service.example/resetpw.do");
                break;
            case "daily":
                url = System.getProperty("qualerix.url.resetPasswordUrl", "https://account.service.daily.example:30001/resetpw.do");
                break;
            default:
                url = System.getProperty("qualerix.url.resetPasswordUrl", "https://account.service.example/resetpw.do");
                break;
        }

        Logger.d("get current reset password request url: " + url);
        request.url(url)
                .setBytes(message).prepare()
                .enqueue()
                .execute(new ResetPasswordCallback(callback));
    }
}

/*
 * Adapts the mobile service's HTTP exchange to the ResponseParser contract. getHeaders builds the
 * identity and signature headers for each request, and parse turns the JSON body into a
 * MobileResponseBean. convert passes that bean through unchanged, and deliver then routes it to
 * onSucceed or onFailed according to its code. getParamKeys reports the host of the app service.
 * The class keeps no instance state: each header map and parsed bean is built fresh on each call
 * from the account, system, config and app-info sources.
 */
package com.qualerix.mobile.lib.xbase.mobile.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.internal.$Gson$Types;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.mobile.bean.MobileResponseBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public final class MobileHttpAdapter extends ResponseParser {


    private static final String HEADER_ACCOUNT = "Qualerix-Account";
    private static final String HEADER_ACCOUNT_TOKEN = "Qualerix-AccountToken";
    private static final String HEADER_ACCOUNT_ID = "Qualerix-AccountId";
    private static final String HEADER_TIMESTAMP = "Qualerix-Timestamp";
    private static final String HEADER_REQUEST_ID = "Qualerix-RequestId";
    private static final String HEADER_PHONE_TYPE = "Qualerix-PhoneType";
    private static final String HEADER_PHONE_ID = "Qualerix-PhoneId";
    private static final String HEADER_SIGN = "Qualerix-Sign";
    private static final String HEADER_APP_KEY = "Qualerix-AppKey";
    private static final String HEADER_APP_VERSION = "Qualerix-AppVersion";
    private static final String HEADER_APP_ID = "Qualerix-AppId";

    /**
     * JSON key whose presence decides, in parse, whether the payload is read as a single object or
     * as a list.
     */
    private static final String OBJECT_KEY = "object";


    /**
     * 从真正的数据bean中，解析出带有回调结果码信息的bean
     *
     * @param bean 数据bean
     * @return 回调通知bean
     */
    @Override
    public final Object convert(HttpRequest request, Object bean) throws IOException {

        // The cast throws ClassCastException if parse produced anything other than a
        // MobileResponseBean; unwrap returns the same bean, so convert adds no transformation.
        return unwrap((MobileResponseBean) bean);
    }

    /**
     * 通过上一层convert方法转换后解析出来带有回调结果码信息的bean，来进行回调通知
     * <p>
     * 如果{@link MobileResponseBean}的code为SUCCESS，则将其中的object通过onSucceed回调
     * 如果code为其他，则回调onFailed
     *
     * @param callbackBean 回调通知bean
     * @param callback     回调
     */
    @Override
    public final void deliver(HttpRequest request, Object callbackBean, HttpCallback callback) throws IOException {

        MobileResponseBean mobileResponseBean = (MobileResponseBean) callbackBean;

        // A null bean is reported as failure code "-1" rather than being dereferenced below.
        if (mobileResponseBean == null) {

            callback.onFailed("-1", "The request data empty.");
            return;
        }


        String code = mobileResponseBean.getCode();
        // The code is upper-cased before comparing, so "success" or "Success" also succeed. A null
        // or empty code fails, and onFailed then receives that null or empty code along with the
        // server message. For example, code "ERR_1" yields onFailed("ERR_1", message).
        if (TextUtils.isEmpty(code) || !"SUCCESS".equals(code.toUpperCase())) {

            callback.onFailed(mobileResponseBean.getCode(), mobileResponseBean.getMessage());

        } else {

            callback.onSucceed(mobileResponseBean.getObject());
        }
    }

    /**
     * 返回应用服务地址的域名
     */
    @Override
    public final List<String> getParamKeys() {

        List<String> keys = new ArrayList<>();
        // Yields a one-element list holding only the host part of the configured app service URL,
        // without scheme, port or path.
        keys.add(Uri.parse(ConfigAccess.getEnvConfig().getAppServiceUrl()).getHost());
        return keys;
    }

    /**
     * 实现该方法。请求provider需要请求头。
     */
    @Override
    public final HashMap<String, String> getHeaders() {

        HashMap<String, String> param = new HashMap<>();
        param.put(HEADER_ACCOUNT, RKAccountManager.getInstance().getUserName());
        param.put(HEADER_ACCOUNT_ID, RKAccountManager.getInstance().getUserId());
        param.put(HEADER_PHONE_TYPE, "android");
        param.put(HEADER_PHONE_ID, SystemUtils.getIMEI());
        // A fresh random request id and the current time in milliseconds are generated on every
        // call, so the map changes from call to call.
        param.put(HEADER_REQUEST_ID, UUIDUtils.generateUUID());
        param.put(HEADER_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        param.put(HEADER_APP_KEY, AppInfoHolder.Companion.getInfo().getAppKey());

        String accessToken = RKAccountManager.getInstance().getAccessToken();
        // Order matters here. The sign is computed from the seven entries put so far plus the
        // access token, or an empty string when there is none. The token, app version and app id
        // headers added afterwards are therefore not part of its input, and moving any put above
        // this line changes what gets signed.
        param.put(HEADER_SIGN, MD5Utils.sign(param, TextUtils.isEmpty(accessToken) ? "" : accessToken));
        param.put(HEADER_ACCOUNT_TOKEN, TextUtils.isEmpty(accessToken) ? "" : accessToken);
        param.put(HEADER_APP_VERSION, AppInfoHolder.Companion.getInfo().getVersion());
        param.put(HEADER_APP_ID, AppInfoHolder.Companion.getInfo().getAppId());

        return param;
    }

    /**
     * 实现该方法。自定义解析逻辑
     *
     * @param responseBody 供自定义 解析
     * @return 自定义 结果bean
     */
    @Override
    public final Object parse(HttpRequest request, ResponseBody responseBody) throws IOException {
        // A response body can be read only once, so the JSON is captured here and reused for both
        // the key check and deserialization.
        String jsonStr = responseBody.string();

        Logger.d("MobileHttpAdapter jsonStr =" + jsonStr);
        // 含有object字段时按单个对象解析，否则按列表解析
        boolean hasObject = JsonUtils.hasKey(jsonStr, OBJECT_KEY);
        if (hasObject) {
            return (MobileResponseBean) JsonUtils.fromJson(jsonStr, MobileResponseBean.class, request.getResponseType());
        } else {

            // Wraps the request's response type T as List<T>, so a body without an object key
            // deserializes as MobileResponseBean<List<T>>; for T = Foo the payload is a List<Foo>.
            Type parameterizedType = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, request.getResponseType());
            return (MobileResponseBean) JsonUtils.fromJson(jsonStr, MobileResponseBean.class, parameterizedType);
        }
    }

    private static MobileResponseBean unwrap(MobileResponseBean bean) throws IOException {
        return bean;
    }

    /**
     * 从逻辑bean中解析出需要放进接口请求参数里的数据
     */
    @Override
    public final HashMap<String, String> getParams() {
        // Returns null, so this adapter contributes no parameter map.
        return null;
    }

    /**
     * 从逻辑bean中解析出需要转换为接口请求文件的数据
     */
    @Override
    public final HashMap<String, String> getFiles() {
        // Returns null, so this adapter contributes no file map.
        return null;
    }

    /**
     * Same body-to-bean logic as parse, including the choice between a single object and List<T>
     * based on the object key.
     */
    private static MobileResponseBean parseResponseBody(HttpRequest request, ResponseBody responseBody) throws IOException {
        String jsonStr = responseBody.string();

        Logger.d("MobileHttpAdapter jsonStr =" + jsonStr);
        boolean hasObject = JsonUtils.hasKey(jsonStr, OBJECT_KEY);
        if (hasObject) {
            return (MobileResponseBean) JsonUtils.fromJson(jsonStr, MobileResponseBean.class, request.getResponseType());
        } else {

            Type parameterizedType = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, request.getResponseType());
            return (MobileResponseBean) JsonUtils.fromJson(jsonStr, MobileResponseBean.class, parameterizedType);
        }
    }

    /**
     * Same success and failure routing as deliver, with the object cast to the callback's type D.
     * The cast is unchecked, so a mismatched D surfaces only where the callback uses the value.
     */
    private static <D> void notifyCallback(MobileResponseBean mobileResponseBean, HttpCallback<D> callback) throws IOException {

        if (mobileResponseBean == null) {

            callback.onFailed("-1", "The request data empty.");
            return;
        }


        String code = mobileResponseBean.getCode();
        if (TextUtils.isEmpty(code) || !"SUCCESS".equals(code.toUpperCase())) {

            callback.onFailed(mobileResponseBean.getCode(), mobileResponseBean.getMessage());

        } else {

            callback.onSucceed((D) mobileResponseBean.getObject());
        }
    }
}

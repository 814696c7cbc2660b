/*
 * Reverse-geocodes a latitude and longitude through an AMap REST GET request and hands the parsed
 * address to a callback. The endpoint comes from a system property with a built-in default, and
 * the key is a class constant. regeo builds the query and enqueues it. Its HTTP callback then
 * turns the JSON reply into an AddressBean or a failure for the caller.
 */
package com.qualerix.mobile.lib.xbase.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.bean.AddressBean;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IAmapRegeoCallback;

import org.json.JSONObject;

/**
 * @Description: 获取定位信息
 *
 */

public class AmapHelper {

    /**
     * 请求的URL
     */
    private static final String AMAP_REGEO = System.getProperty("qualerix.url.amapRegeo", "http://restapi.amap.com/v3/geocode/regeo?output=JSON");
    /**
     * Sent as the key query parameter on every regeo request.
     */
    private static final String APP_KEY = "YOUR_AMAP_API_KEY";

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private AmapHelper() {
    }

    /**
     * 通过地理编码获取地址信息（逆地理编码）
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param callback  回调
     */
    public static void regeo(@NonNull double latitude,
                             @NonNull double longitude,
                             @NonNull final IAmapRegeoCallback callback) {
        Logger.d("Start to Amap regeo.");

        GetRequest getRequest = HttpClient.getInstance()
                .url(AMAP_REGEO)
                .param("key", APP_KEY)
                .param("location", longitude + "," + latitude)
                .param("radius", "500")
                .param("extensions", "base");

        // The request is enqueued, so regeo returns before any result arrives, and the caller
        // hears back only through its callback.
        getRequest.execute().enqueue(new HttpCallback<String>() {
            @Override
            public final void onSucceed(String response) {
                // A null or empty body counts as a failure and is reported with code "-1".
                if (TextUtils.isEmpty(response)) {
                    Logger.e("Amap regeo failed response is null");

                    callback.onFailed("-1", "response is null");
                    return;
                }

                JSONObject jsonObject = JsonUtils.toJsonObject(response);
                if (jsonObject != null && jsonObject.has("regeocode")) {
                    // Only the addressComponent object inside regeocode is mapped to AddressBean;
                    // the other fields of regeocode are not passed on.
                    AddressBean addressBean = JsonUtils.fromJson(jsonObject.optJSONObject("regeocode").optJSONObject("addressComponent").toString(), AddressBean.class);
                    callback.onSucceed(addressBean);
                } else {
                    Logger.e("Amap regeo failed regeocode  is null");
                    // This failure uses an empty code, and its message is the parsed JSON, or the
                    // raw body when it did not parse.
                    callback.onFailed("", jsonObject != null ? jsonObject.toString() : response);
                }
            }

            @Override
            public final void onFailed(String errorCode, String errorMsg) {
                Logger.e("Amap regeo failed, ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMsg);

                // Request-level failures pass their code and message to the caller unchanged.
                callback.onFailed(errorCode, errorMsg);
            }
        });
    }
}

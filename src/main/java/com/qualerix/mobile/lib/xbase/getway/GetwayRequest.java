/*
 * Builds gateway request bodies and the Authorization header value. A Builder fills one parameter
 * map, which toJson turns into the JSON body. Separately, the static auth method takes the current
 * time and has sign compute an MD5 digest over the version, access token, app key, that time and
 * the app secret. It then joins the fields into a semicolon-terminated string, which the HTTP
 * handler sends as the Authorization header.
 */
package com.qualerix.mobile.lib.xbase.getway;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GetwayRequest extends BaseBean {
    /**
     * Backed by a HashMap, so a repeated key keeps only its last value and the JSON field order is
     * not fixed.
     */
    private Map<String, Object> paramsMap = new HashMap<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * build returns this same instance, so addParam calls made after build still change the
         * returned request.
         */
        private GetwayRequest mRequest = new GetwayRequest();

        private Builder() {
        }

        public Builder addParam(String key, Object value) {
            mRequest.paramsMap.put(key, value);
            return this;
        }

        public Builder addParam(String key, String value) {
            mRequest.paramsMap.put(key, value);
            return this;
        }

        public Builder addParam(String key, Map<String, String> value) {
            mRequest.paramsMap.put(key, value);
            return this;
        }

        public GetwayRequest build() {
            return mRequest;
        }

    }

    public String toJson() {
        return JsonUtils.toJson(paramsMap);
    }

    /**
     * Fields are joined in insertion order with "&" between them, for example
     * "version=1.0.0&token=T&client_id=K&time=1700000000000&secret=S", and the result is then
     * hashed; a null token or key is appended as the text "null".
     */
    private static String sign(String time) {
        Map<String, String> signKeyMap = new LinkedHashMap<>();
        signKeyMap.put(GetwayConstants.KEY.VERSION_KEY, GetwayConstants.Value.Version);
        signKeyMap.put(GetwayConstants.KEY.TOKEN_KEY, RKAccountManager.getInstance().getAccessToken());
        signKeyMap.put(GetwayConstants.KEY.CLIENT_ID_KEY, AppInfoHolder.Companion.getInfo().getAppKey());
        signKeyMap.put(GetwayConstants.KEY.TIME_KEY, time);
        signKeyMap.put(GetwayConstants.KEY.SECRET_KEY, AppInfoHolder.Companion.getInfo().getAppSecret());

        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> entry : signKeyMap.entrySet()) {
            if (i != 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
            i++;
        }

        String signStr = stringBuilder.toString();

        return MD5Utils.getMD5String(signStr);
    }

    public static String auth() {
        // One timestamp feeds both the signed string and the time field, so the two always agree.
        long currentTimeInMillis = System.currentTimeMillis();

        Map<String, String> authMap = new LinkedHashMap<>();
        authMap.put(GetwayConstants.KEY.VERSION_KEY, GetwayConstants.Value.Version);
        authMap.put(GetwayConstants.KEY.SIGN_KEY, sign(String.valueOf(currentTimeInMillis)));
        authMap.put(GetwayConstants.KEY.TOKEN_KEY, RKAccountManager.getInstance().getAccessToken());
        authMap.put(GetwayConstants.KEY.CLIENT_ID_KEY, AppInfoHolder.Companion.getInfo().getAppKey());
        authMap.put(GetwayConstants.KEY.TIME_KEY, String.valueOf(currentTimeInMillis));

        StringBuilder stringBuilder = new StringBuilder();
        // Every entry, the last included, ends with ";", giving
        // "version=1.0.0;sign=<md5>;token=T;client_id=K;time=<ms>;"; the secret is only hashed,
        // never written out.
        for (Map.Entry<String, String> entry : authMap.entrySet()) {
            stringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append(";");
        }

        return stringBuilder.toString();
    }
}

/*
 * Data of a third-party sign-in, which is valid only when all five fields are set. Built with
 * newBuilder: accessKey, companyUserId and token must be set before sign(), because sign() reads
 * them to fill in the timestamp and the signature.
 */
package com.qualerix.mobile.lib.entity.bean.account;

import android.text.TextUtils;
import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.Map;
import java.util.TreeMap;
import lombok.Data;

@Data
public class ThirdLoginBean extends BaseBean {
    private String accessKey;
    private String companyUserId;
    private String token;
    private String timestamp;
    private String sign;

    /** True when a field that the bind request needs is missing. */
    public boolean invalid() {
        // A bean built without calling sign() always counts as invalid, since only sign() sets
        // timestamp and sign.
        return TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(companyUserId) || TextUtils.isEmpty(token)
                || TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(sign);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Every setter writes into this one bean, and build() hands out that same instance. A
         * later call on the builder therefore changes a bean already built.
         */
        private final ThirdLoginBean bean = new ThirdLoginBean();

        public Builder accessKey(String accessKey) {
            bean.accessKey = accessKey;
            return this;
        }

        public Builder companyUserId(String companyUserId) {
            bean.companyUserId = companyUserId;
            return this;
        }

        public Builder token(String token) {
            bean.token = token;
            return this;
        }

        /** Stamps the bean with the current time and signs it with the app's key and secret. */
        public Builder sign(String appKey, String appSecret) {
            // The timestamp is the current time in milliseconds, so each call to sign() produces a
            // new signature.
            bean.timestamp = String.valueOf(System.currentTimeMillis());
            Map<String, String> params = new TreeMap<>();
            params.put("access_key", bean.accessKey);
            params.put("company_user_id", bean.companyUserId);
            params.put("token", bean.token);
            params.put("timestamp", bean.timestamp);
            // client_id is part of the signed text but is not kept in the bean.
            params.put("client_id", appKey);
            // Keys sort as access_key, client_id, company_user_id, timestamp, token, so the hashed
            // text is "access_key=..&client_id=..&company_user_id=..&timestamp=..&token=..&key="
            // followed by the secret.
            bean.sign = MD5Utils.sign(params, appSecret);
            return this;
        }

        public ThirdLoginBean build() {
            return bean;
        }
    }
}

package com.qualerix.mobile.lib.xbase.cloudservices;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Body of a cloud services request: an intent in a domain, its business params, the common params
 * of the app and account, and a sign over them keyed with the app secret.
 */
public class CloudRequestHelper {

    private String intent;
    private String domain;
    private String version;
    private Map<String, Object> businessParams;
    private Map<String, Object> commonParams;
    private String sign;

    /**
     * MD5 of intent, domain, version and both param maps (keys sorted), followed by the app secret.
     */
    public CloudRequestHelper sign() {
        String content = JsonUtils.toJson(new Object[]{intent, domain, version,
                businessParams == null ? null : new TreeMap<>(businessParams),
                commonParams == null ? null : new TreeMap<>(commonParams)});
        sign = MD5Utils.getMD5String(content + AppInfoHolder.getInfo().getAppSecret());
        return this;
    }

    public String toJsonStr() {
        return JsonUtils.toJson(this);
    }

    @Override
    public String toString() {
        return toJsonStr();
    }

    public static class Builder {
        private final CloudRequestHelper helper = new CloudRequestHelper();

        public Builder setIntent(String intent) {
            helper.intent = intent;
            return this;
        }

        public Builder setDomain(String domain) {
            helper.domain = domain;
            return this;
        }

        public Builder setVersion(String version) {
            helper.version = version;
            return this;
        }

        public Builder setBusinessParams(Map<String, ?> params) {
            helper.businessParams = params == null ? null : new LinkedHashMap<String, Object>(params);
            return this;
        }

        public Builder addBusinessParam(String key, Object value) {
            if (helper.businessParams == null) {
                helper.businessParams = new LinkedHashMap<>();
            }
            helper.businessParams.put(key, value);
            return this;
        }

        /** The app key, the signed-in user and the current device, stamped with the time. */
        public Builder addCommonParams() {
            Map<String, Object> common = new LinkedHashMap<>();
            common.put("appKey", AppInfoHolder.getInfo().getAppKey());
            common.put("userId", RKAccountManager.getInstance().getUserId());
            common.put("deviceId", DeviceManager.getInstance().getCurrentDeviceId());
            common.put("timestamp", String.valueOf(System.currentTimeMillis()));
            helper.commonParams = common;
            return this;
        }

        public CloudRequestHelper build() {
            return helper;
        }
    }
}

package com.qualerix.mobile.lib.entity.bean.bluetooth;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

/**
 * What the robot is sent over Bluetooth to join a Wi-Fi: s the SSID, p the password, b the BSSID, u the user id.
 */
@Data
public class DeviceBinderData extends BaseBean {
    private String s;
    private String p;
    private String b;
    private String u;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final DeviceBinderData data = new DeviceBinderData();

        public Builder wifiSsid(String ssid) {
            data.s = ssid;
            return this;
        }

        public Builder wifiPwd(String pwd) {
            data.p = pwd;
            return this;
        }

        public DeviceBinderData build() {
            return data;
        }
    }
}

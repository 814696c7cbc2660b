/*
 * Holds a Wi-Fi network's SSID, BSSID and password as strings.
 */
package com.qualerix.mobile.lib.entity.bean.wifi;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class WifiBean extends BaseBean {
    private String ssid;
    private String bssid;
    private String pwd;
}

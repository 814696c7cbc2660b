/*
 * Mutable holder for one Wi-Fi entry: an SSID string plus integer level and type. Both integers
 * read 0 until set, so an unset value cannot be told apart from an explicit 0.
 */
package com.alrirel.microschoolparent.Bean;

public class WIFINetworkInfoBean {
    private String SSID;
    private int level;
    private int type;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

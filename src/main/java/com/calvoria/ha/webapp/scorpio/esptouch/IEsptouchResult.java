package com.calvoria.ha.webapp.scorpio.esptouch;

/**
 * 一个已完成配网并应答的设备
 */
public interface IEsptouchResult {

    /**
     * 设备的BSSID，十二位小写十六进制，不带冒号
     */
    public String getBssid();
}

/*
 * Holds the settings for the Wi-Fi connection page: whether the device supports 5G Wi-Fi, a tip
 * text, and the captions for the help and connect buttons. All state goes through plain setters
 * and getters; the 5G flag starts false and the strings start null.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 连 Wi-Fi 页面需要的配置信息实体
 */
public class SupportBean extends BaseBean {

    /**
     * 该设备是否支持 5G Wi-Fi
     */
    private boolean is5GEnable;

    /**
     * 连网页面提示信息
     */
    private String tip;

    /**
     * 帮助按钮文案
     */
    private String helpButton;

    /**
     * 连网页面的跳转去连接 Wi-Fi 的按钮文案
     */
    private String connectButton;

    /**
     * The setter drops the "is" from the field name, while the getter is5GEnable keeps it.
     */
    public void set5GEnable(boolean is5GEnable) {
        this.is5GEnable = is5GEnable;
    }

    public void setConnectButton(String connectButton) {
        this.connectButton = connectButton;
    }

    public void setHelpButton(String helpButton) {
        this.helpButton = helpButton;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean is5GEnable() {
        return is5GEnable;
    }

    public String getTip() {
        return tip;
    }

    public String getHelpButton() {
        return helpButton;
    }

    public String getConnectButton() {
        return connectButton;
    }

}

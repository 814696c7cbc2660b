/*
 * Holds the details of one terminal device type as plain getter and setter state: identifiers and
 * names, a Bluetooth name prefix, an image address, and two collections of DeviceSettingBean
 * entries. Pinned settings sit in one flat list, while the remaining settings form a list of
 * lists, so each inner list is one group. Getters return the stored values as set, including null,
 * and nothing here checks or wraps the lists.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

/**
 * 终端设备类型详细
 */
public class DeviceTypeInfoBean extends BaseBean {

    /**
     * Type Id
     */
    private String typeId;

    /**
     * 类型名称
     */
    private String typeName;

    /**
     * 蓝牙前缀
     */
    private String blePrefix;

    /**
     * 图片地址
     */
    private String imageUrl;

    /**
     * 类型中文名称
     */
    private String cnName;

    /**
     * 置顶设置
     */
    private List<DeviceSettingBean> quickSettingList;

    /**
     * 非置顶设置
     */
    private List<List<DeviceSettingBean>> settingList;

    public void setBlePrefix(String blePrefix) {
        this.blePrefix = blePrefix;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setQuickSettingList(List<DeviceSettingBean> quickSettingList) {
        this.quickSettingList = quickSettingList;
    }

    /**
     * Each inner list is one group of non-pinned settings, kept in the order given.
     */
    public void setSettingList(List<List<DeviceSettingBean>> settingList) {
        this.settingList = settingList;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getBlePrefix() {
        return blePrefix;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCnName() {
        return cnName;
    }

    public List<DeviceSettingBean> getQuickSettingList() {
        return quickSettingList;
    }

    /**
     * Returns the same list object the setter received, so edits made through it show in this
     * bean.
     */
    public List<List<DeviceSettingBean>> getSettingList() {
        return settingList;
    }

}

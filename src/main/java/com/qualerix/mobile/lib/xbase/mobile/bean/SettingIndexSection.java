/*
 * Groups setting home-page items under a group id and a title. The item list is stored and
 * returned as the same object, and any field left unset reads as null.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

/**
 * Setting 首页分组.
 */

public class SettingIndexSection extends BaseBean {

    private String groupId;

    /**
     * Items keep the order of the list passed to the setter.
     */
    private List<SettingIndexBean> settingIndexConfigList;

    private String title;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSettingIndexConfigList(List<SettingIndexBean> settingIndexConfigList) {
        this.settingIndexConfigList = settingIndexConfigList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SettingIndexBean> getSettingIndexConfigList() {
        return settingIndexConfigList;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupId() {
        return groupId;
    }

}

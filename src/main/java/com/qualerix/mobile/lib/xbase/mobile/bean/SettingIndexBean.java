/*
 * Holds one item on the setting home page: a name, icon and link addresses, a type and a flag
 * marking the item as new. Values come from the public setters or the package-private constructor.
 * builder() hands out a Builder whose chain methods and build() are private, so only code inside
 * SettingIndexBean can chain them and build a bean.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * Setting 首页子 Item.
 */

public class SettingIndexBean extends BaseBean {

    /**
     * Item name.
     */
    private String name;

    /**
     * Item icon url.
     */
    private String iconUrl;

    /**
     * Item link url.
     */
    private String linkUrl;

    /**
     * Item type.
     */
    private String type;

    /**
     * Item is new, 是否为新增的 Setting Item.
     */
    private boolean isNew;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the isNew flag that isNew() reports.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores all five values as given, with no null checks.
     */
    SettingIndexBean(String name, String iconUrl, String linkUrl, String type, boolean isNew) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
        this.type = type;
        this.isNew = isNew;
    }

    /**
     * Each call returns a fresh Builder whose strings start null and whose flag starts false.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getType() {
        return type;
    }

    public boolean isNew() {
        return isNew;
    }

    public static final class Builder {

        private String name;
        private String iconUrl;
        private String linkUrl;
        private String type;
        private boolean isNew;

        Builder() {
        }

        /**
         * Each chain method replaces one field and returns this, so calls can be chained.
         */
        private Builder name(String name) {
            this.name = name;
            return this;
        }

        private Builder isNew(boolean isNew) {
            this.isNew = isNew;
            return this;
        }

        /**
         * Copies the builder's current values into a new bean; later changes to the builder leave
         * that bean unchanged.
         */
        private SettingIndexBean build() {
            return new SettingIndexBean(name, iconUrl, linkUrl, type, isNew);
        }

        private Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        private Builder linkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        private Builder type(String type) {
            this.type = type;
            return this;
        }

        /**
         * Lists all five builder fields; a fresh builder prints name=null, iconUrl=null,
         * linkUrl=null, type=null, isNew=false inside the parentheses.
         */
        @Override
        public String toString() {
            return "SettingIndexBean.SettingIndexBeanBuilder(name=" + this.name + ", iconUrl=" +
                    this.iconUrl + ", linkUrl=" + this.linkUrl + ", type=" + this.type + ", isNew="
                    + this.isNew + ")";
        }
    }

}

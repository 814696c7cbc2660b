/*
 * Describes one action on a device card: a name, a type, an icon URL, a linked URL, whether it
 * needs the device online, and whether to show a dot. Values come through the package-private
 * constructor or the public setters. DeviceCardActionBuilder collects the same six values and
 * passes them to that constructor in build.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;

public class DeviceCardAction extends BaseBean {

    private String name;
    private String type;
    private String iconUrl;
    private String linkedUrl;
    private boolean needOnline;
    private boolean showDot;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedOnline(boolean needOnline) {
        this.needOnline = needOnline;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Arguments are stored as given, with no null checks.
     */
    DeviceCardAction(String name, String type, String iconUrl, String linkedUrl, boolean needOnline, boolean showDot) {
        this.name = name;
        this.type = type;
        this.iconUrl = iconUrl;
        this.linkedUrl = linkedUrl;
        this.needOnline = needOnline;
        this.showDot = showDot;
    }

    /**
     * Each call returns a new, empty builder, so needOnline and showDot start false and the
     * strings start null.
     */
    public static DeviceCardActionBuilder builder() {
        return new DeviceCardActionBuilder();
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getLinkedUrl() {
        return this.linkedUrl;
    }

    public boolean isNeedOnline() {
        return this.needOnline;
    }

    public boolean isShowDot() {
        return this.showDot;
    }

    /**
     * Keeps pending values apart from any DeviceCardAction, so each build creates a fresh object
     * and later with-steps leave one already built unchanged.
     */
    public static final class DeviceCardActionBuilder {
        private String name;
        private String type;
        private String iconUrl;
        private String linkedUrl;
        private boolean needOnline;
        private boolean showDot;

        DeviceCardActionBuilder() {
        }

        private DeviceCardActionBuilder withName(String name) {
            this.name = name;
            return this;
        }

        private DeviceCardActionBuilder withType(String type) {
            this.type = type;
            return this;
        }

        private DeviceCardActionBuilder withIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        private DeviceCardActionBuilder withLinkedUrl(String linkedUrl) {
            this.linkedUrl = linkedUrl;
            return this;
        }

        private DeviceCardActionBuilder withNeedOnline(boolean needOnline) {
            this.needOnline = needOnline;
            return this;
        }

        private DeviceCardActionBuilder withShowDot(boolean showDot) {
            this.showDot = showDot;
            return this;
        }

        /**
         * Passes the six values in the constructor's parameter order. Four of them are Strings, so
         * swapping two here would still compile but would mix up the fields.
         */
        private DeviceCardAction build() {
            return new DeviceCardAction(name, type, iconUrl, linkedUrl, needOnline, showDot);
        }

        @Override
        public String toString() {
            return "DeviceCardAction.DeviceCardActionBuilder(name=" + this.name + ", type=" + this.type + ", iconUrl=" + this.iconUrl + ", linkedUrl=" + this.linkedUrl + ", needOnline=" + this.needOnline + ", showDot=" + this.showDot + ")";
        }
    }
}

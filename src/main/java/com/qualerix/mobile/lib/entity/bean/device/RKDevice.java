/*
 * Models one device: its id, nick and type name, basic info, two custom configs, online state,
 * location, battery and version. Several getters fall back instead of returning null: getTypeName
 * falls back to "Qualerix", and basic info, custom config and location fall back to a fresh empty
 * object. getQualerixNick builds a nick from the type name and the id, then stores it. Identity
 * rests on rokiId alone through equals and hashCode, and Builder fills one instance in place.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.device.customv2.CustomConfigV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RKDevice extends BaseBean {

    private String rokiId;
    private String qualerixNick;
    private String typeName;
    private BasicInfo basic_info; //基础信息，如设备类型
    private CustomConfigBean customConfig; //自定义功能的相关配置
    private CustomConfigV2 customConfigV2;
    /**
     * New devices start offline. isOnline and isOffline call equals on this value, so a null state
     * set through setState or the Builder makes both throw.
     */
    private String state = State.OFFLINE; // 设备状态，在线ONLINE，离线OFFLINE，PING
    private RKDeviceLocation location = new RKDeviceLocation();
    private DeviceBattery battery;
    private VersionInfo versionInfo;
    public RKDevice() {
    }

    public RKDevice(String rokiId) {
        this.rokiId = rokiId;
    }

    public String getRokiId() {
        return this.rokiId;
    }

    public void setRokiId(String rokiId) {
        this.rokiId = rokiId;
    }

    public String getQualerixNick() {
        if (TextUtils.isEmpty(qualerixNick)) {
            // Fills in a missing nick from the type name plus the last three characters of rokiId.
            // For example, "Qualerix" and an id ending "A1C" give "QualerixA1C". This stores the value,
            // and it throws if rokiId is null or shorter than three characters.
            qualerixNick = getTypeName() + "" + rokiId.substring(rokiId.length() - 3, rokiId.length());
            setQualerixNick(qualerixNick);
        }
        return qualerixNick;
    }

    /**
     * Unlike getQualerixNick, returns the raw field with no fill-in, so the result can be null or
     * empty.
     */
    public String getDeviceNickName() {
        return qualerixNick;
    }

    public void setQualerixNick(String qualerixNick) {
        this.qualerixNick = qualerixNick;
    }

    public String getTypeId() {
        if (null != this.getBasic_info()) {
            // getBasic_info never returns null, so this reads device_type_id from either the
            // stored info or a fresh empty BasicInfo.
            return this.getBasic_info().getDevice_type_id();
        }
        return "";
    }

    public String getTypeName() {
        // A null or empty typeName both fall back to "Qualerix", which also feeds the generated
        // nick.
        if (!TextUtils.isEmpty(typeName))
            return typeName;
        return "Qualerix";
    }

    public String getState() {
        return state;
    }

    public boolean isOnline() {
        return state.equals(State.ONLINE);
    }

    /**
     * A PING state, or any other string, makes both isOnline and isOffline false.
     */
    public boolean isOffline() {
        return state.equals(State.OFFLINE);
    }

    public void setState(@State String state) {
        this.state = state;
    }

    public BasicInfo getBasic_info() {
        if (null != this.basic_info)
            return this.basic_info;
        // The fallback is not stored, so changes made to it are lost and each call returns a new
        // one; getCustomConfig and getLocation behave the same way.
        return new BasicInfo();
    }

    public void setBasic_info(BasicInfo basic_info) {
        this.basic_info = basic_info;
    }

    public CustomConfigBean getCustomConfig() {
        if (null != this.customConfig)
            return this.customConfig;
        return new CustomConfigBean();
    }

    public void setCustomConfig(CustomConfigBean customConfig) {
        this.customConfig = customConfig;
    }

    public RKDeviceLocation getLocation() {
        if (null != this.location) {
            return location;
        }
        return new RKDeviceLocation();
    }

    public void setLocation(RKDeviceLocation location) {
        this.location = location;
    }

    public CustomConfigV2 getCustomConfigV2() {
        return customConfigV2;
    }

    public void setCustomConfigV2(CustomConfigV2 customConfigV2) {
        this.customConfigV2 = customConfigV2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RKDevice device = (RKDevice) o;
        // Only rokiId decides equality, so two devices with the same id but a different state or
        // nick are equal; a null rokiId on this side throws.
        if (rokiId.equals(device.rokiId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes rokiId alone to match equals, which keeps hash-based sets and maps consistent;
        // throws if rokiId is null.
        return rokiId.hashCode();
    }

    public void setTypeInfo(String typeName) {
        this.typeName = typeName;
    }

    public DeviceBattery getBattery() {
        return battery;
    }

    public void setBattery(DeviceBattery battery) {
        this.battery = battery;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RKDevice rkDevice;

        public Builder() {
            rkDevice = new RKDevice();
        }

        public final Builder state(@State String state) {
            this.rkDevice.state = state;
            return this;
        }

        public final Builder qualerixId(String qualerixId) {
            this.rkDevice.rokiId = qualerixId;
            return this;
        }

        public final Builder qualerixNick(String qualerixNick) {
            this.rkDevice.qualerixNick = qualerixNick;
            return this;
        }

        public final Builder basic_info(BasicInfo basic_info) {
            this.rkDevice.basic_info = basic_info;
            return this;
        }

        public final Builder customConfig(CustomConfigBean customConfig) {
            this.rkDevice.customConfig = customConfig;
            return this;
        }

        public final Builder location(RKDeviceLocation location) {
            this.rkDevice.location = location;
            return this;
        }

        public final Builder battery(DeviceBattery battery) {
            this.rkDevice.battery = battery;
            return this;
        }

        public final Builder versionInfo(VersionInfo versionInfo) {
            this.rkDevice.versionInfo = versionInfo;
            return this;
        }

        /**
         * Returns the builder's single instance, so further steps change a device already
         * returned.
         */
        public final RKDevice build() {
            return rkDevice;
        }
    }

    /**
     * Source-only marker for state strings; ONLINE and OFFLINE are the values that isOnline and
     * isOffline compare against.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        String ONLINE = "online";
        String OFFLINE = "offline";
        String PING = "ping";
    }
}

/*
 * Models a device as the SDK exposes it: status, id, nickname, and basic-info, config and location
 * objects, with two static mappers to and from the library's RKDevice. Identity rests on deviceId
 * alone. When no nickname is set, the nickname getter builds one and writes it back into the
 * object. The Builder sets fields directly, while sdkDeviceMappingToRKDevice and toString go
 * through getDeviceNick, so converting or printing a device that has no nick can change it.
 */
package com.qualerix.mobile.sdk.bean;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.device.BasicInfo;
import com.qualerix.mobile.lib.entity.bean.device.CustomConfigBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.sdk.SDKDeviceManager;

public class SDKDevice extends BaseBean {
  /**
   * isOnline matches only the exact string "online", so this default and any other value count as
   * offline. A null state, which the builder or setter can store, makes isOnline throw.
   */
  private String state = "offline";  // 设备状态 online，offline
  private String deviceId;
  private String deviceNick;  // 别名
  private BasicInfo basic_info;
  private CustomConfigBean customConfig = new CustomConfigBean();
  private RKDeviceLocation location = new RKDeviceLocation();

  @Override
  public String toString() {
    // Goes through getDeviceNick, so printing a device that has no nick stores the generated one
    // as a side effect.
    return "SDKDevice(state=" + this.getState()
        + ", deviceId=" + this.getDeviceId()
        + ", deviceNick=" + this.getDeviceNick()
        + ", basic_info=" + this.getBasic_info()
        + ", customConfig=" + this.getCustomConfig()
        + ", location=" + this.getLocation() + ")";
  }

  public String getState() {
    return state;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public BasicInfo getBasic_info() {
    return basic_info;
  }

  public CustomConfigBean getCustomConfig() {
    return customConfig;
  }

  public RKDeviceLocation getLocation() {
    return location;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setBasic_info(BasicInfo basic_info) {
    this.basic_info = basic_info;
  }

  public void setCustomConfig(CustomConfigBean customConfig) {
    this.customConfig = customConfig;
  }

  public void setLocation(RKDeviceLocation location) {
    this.location = location;
  }

  public String getDeviceNick() {
    // This branch needs deviceId to be non-null with at least three characters, since substring
    // would otherwise throw. For an id of "AB12345" the suffix is "345".
    if (TextUtils.isEmpty(deviceNick)) {
      // Fallback nick: prefix plus the last three characters of the device id
      String autoDeviceNick = SDKDeviceManager.initDeviceNickPrefix + this.deviceId.substring(this.deviceId.length() - 3, this.deviceId.length());
      setDeviceNick(autoDeviceNick);
      return autoDeviceNick;
    }
    return deviceNick;
  }

  public void setDeviceNick(String deviceNick) {
    this.deviceNick = deviceNick;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SDKDevice sdkDevice = (SDKDevice) o;

    // Two devices are equal when their ids match, whatever their state or nick, and hashCode uses
    // the same id. A null deviceId on this side throws.
    return deviceId.equals(sdkDevice.deviceId);

  }

  @Override
  public int hashCode() {
    return deviceId.hashCode();
  }

  public boolean isOnline() {
    return state.equals("online");
  }

  public static SDKDevice rkDeviceMappingToSDKDevice(RKDevice rkDevice) {
    // The builder copies the RKDevice's nick as it is, so an empty nick stays empty until
    // getDeviceNick is first called. Null customConfig or location values replace the default
    // instances.
    if (rkDevice == null) return null;
    return SDKDevice.sdkBuilder()
        .state(rkDevice.getState())
        .deviceId(rkDevice.getRokiId())
        .deviceNick(rkDevice.getDeviceNickName())
        .basic_info(rkDevice.getBasic_info())
        .customConfig(rkDevice.getCustomConfig())
        .location(rkDevice.getLocation())
        .build();
  }

  public static RKDevice sdkDeviceMappingToRKDevice(SDKDevice sdkDevice) {
    if (sdkDevice == null) return null;
    return RKDevice.builder()
        .state(sdkDevice.getState())
        .qualerixId(sdkDevice.getDeviceId())
        .qualerixNick(sdkDevice.getDeviceNick())
        .basic_info(sdkDevice.getBasic_info())
        .customConfig(sdkDevice.getCustomConfig())
        .location(sdkDevice.getLocation())
        .build();
  }

  public static final class Builder {
    private SDKDevice sdkDevice = new SDKDevice();

    public final Builder state(String state) {
      sdkDevice.state = state;
      return this;
    }

    public final Builder deviceId(String qualerixId) {
      sdkDevice.deviceId = qualerixId;
      return this;
    }

    public final Builder deviceNick(String qualerixNick) {
      sdkDevice.deviceNick = qualerixNick;
      return this;
    }

    public final Builder basic_info(BasicInfo basic_info) {
      sdkDevice.basic_info = basic_info;
      return this;
    }

    public final Builder customConfig(CustomConfigBean customConfig) {
      sdkDevice.customConfig = customConfig;
      return this;
    }

    public final Builder location(RKDeviceLocation location) {
      sdkDevice.location = location;
      return this;
    }

    public final SDKDevice build() {
      return sdkDevice;
    }
  }

  public static Builder sdkBuilder() {
    return new Builder();
  }
}

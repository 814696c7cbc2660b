/*
 * Carries the brief device-type data shown in the binding guide: name, binder type, new-device
 * flag, link, Bluetooth name prefix and image link. It can be filled through public setters or
 * built through the nested builder. The builder's with-methods and build are private, so they can
 * be called only from code inside BinderBriefInfoBean.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 绑定引导流程中的界面展示
 */
public class BinderBriefInfoBean extends BaseBean {

  /**
   * 设备类型名字
   */
  private String deviceTypeName;

  /**
   * 绑定类型
   */
  private String binderType;

  /**
   * 是否为新设备
   */
  private boolean isNew;

  /**
   * 链接
   */
  private String linkUrl;

  /**
   * 蓝牙名称前缀
   */
  private String blePrefix;

  /**
   * 图标链接
   */
  private String imageUrl;

  public void setBinderType(String binderType) {
    this.binderType = binderType;
  }

  public void setBlePrefix(String blePrefix) {
    this.blePrefix = blePrefix;
  }

  public void setDeviceTypeName(String deviceTypeName) {
    this.deviceTypeName = deviceTypeName;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public void setNew(boolean aNew) {
    isNew = aNew;
  }

  /**
   * The only constructor is package-private, so code outside this package cannot call new
   * directly. Arguments are assigned in the listed order, and because five of them are Strings,
   * swapped arguments still compile.
   */
  BinderBriefInfoBean(String deviceTypeName, String binderType, boolean aNew, String linkUrl, String blePrefix, String imageUrl) {
    this.deviceTypeName = deviceTypeName;
    this.binderType = binderType;
    isNew = aNew;
    this.linkUrl = linkUrl;
    this.blePrefix = blePrefix;
    this.imageUrl = imageUrl;
  }

  /**
   * Returns a new, empty builder on each call; builders share nothing.
   */
  public static BinderBriefInfoBuilder builder() {
    return new BinderBriefInfoBuilder();
  }

  public String getDeviceTypeName() {
    return deviceTypeName;
  }

  public String getBinderType() {
    return binderType;
  }

  public boolean isNew() {
    return isNew;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public String getBlePrefix() {
    return blePrefix;
  }

  public String getImageUrl() {
    return imageUrl;
  }


  /**
   * Mirrors the six bean fields. Each with-method sets one field and returns the same builder for
   * chaining. build copies the current values into a new bean, so later with-calls do not change
   * beans already built. Unset fields stay null, and isNew stays false.
   */
  public static final class BinderBriefInfoBuilder {
    private String deviceTypeName;
    private String binderType;
    private boolean isNew;
    private String linkUrl;
    private String blePrefix;
    private String imageUrl;

    BinderBriefInfoBuilder() {
    }

    private BinderBriefInfoBuilder withDeviceTypeName(String deviceTypeName) {
      this.deviceTypeName = deviceTypeName;
      return this;
    }

    private BinderBriefInfoBuilder withIsNew(boolean isNew) {
      this.isNew = isNew;
      return this;
    }

    private BinderBriefInfoBean build() {
      return new BinderBriefInfoBean(deviceTypeName, binderType, isNew, linkUrl, blePrefix, imageUrl);
    }

    private BinderBriefInfoBuilder withBinderType(String binderType) {
      this.binderType = binderType;
      return this;
    }

    private BinderBriefInfoBuilder withLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;
      return this;
    }

    private BinderBriefInfoBuilder withBlePrefix(String blePrefix) {
      this.blePrefix = blePrefix;
      return this;
    }

    private BinderBriefInfoBuilder withImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    @Override
    public final String toString() {
      // Describes the builder's pending values rather than a built bean, listing all six fields in
      // declaration order.
      final StringBuilder sb = new StringBuilder("BinderBriefInfoBean.BinderBriefInfoBeanBuilder(");
      sb.append("deviceTypeName=").append(this.deviceTypeName);
      sb.append(", binderType=").append(this.binderType);
      sb.append(", isNew=").append(this.isNew);
      sb.append(", linkUrl=").append(this.linkUrl);
      sb.append(", blePrefix=").append(this.blePrefix);
      sb.append(", imageUrl=").append(this.imageUrl);
      sb.append(")");
      return sb.toString();
    }
  }
}

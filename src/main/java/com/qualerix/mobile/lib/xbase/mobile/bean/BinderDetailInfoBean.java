/*
 * Carries the full data a binding screen loads for one device type: identity and display fields,
 * the support and guide beans, and the progress and error lists. Like BinderBriefInfoBean, it
 * offers public setters and getters, a package-private ten-argument constructor and a nested
 * builder. The builder's with-methods and build are private, so only code inside
 * BinderDetailInfoBean can drive it.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

/**
 * 在绑定库中，进行绑定页面加载的数据
 */
public class BinderDetailInfoBean extends BaseBean {

  /**
   * 设备类型
   */
  private String type;

  /**
   * 设备类型名字
   */
  private String deviceTypeName;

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

  /**
   * 针对该deviceType的specialType
   */
  private SupportBean support;

  /**
   * 绑定过程的配置
   */
  private GuideBean guide;

  /**
   * 绑定进度的展示
   */
  private List<ProgressesBean> progresses;

  /**
   * Error entries for the binding flow. Like progresses, the list is stored and returned by
   * reference, so changes made through the getter show up in this bean.
   */
  private List<ErrorsBean> errors;

  public void setBlePrefix(String blePrefix) {
    this.blePrefix = blePrefix;
  }

  public void setDeviceTypeName(String deviceTypeName) {
    this.deviceTypeName = deviceTypeName;
  }

  public void setErrors(List<ErrorsBean> errors) {
    this.errors = errors;
  }

  public void setGuide(GuideBean guide) {
    this.guide = guide;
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

  public void setProgresses(List<ProgressesBean> progresses) {
    this.progresses = progresses;
  }

  public void setSupport(SupportBean support) {
    this.support = support;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Arguments are assigned in parameter order. Five of them are Strings, so a call that swaps two
   * of those still compiles but stores the values under the wrong fields.
   */
  BinderDetailInfoBean(
    String type,
    String deviceTypeName,
    boolean aNew,
    String linkUrl,
    String blePrefix,
    String imageUrl,
    SupportBean support,
    GuideBean guide,
    List<ProgressesBean> progresses,
    List<ErrorsBean> errors
  ) {
    this.type = type;
    this.deviceTypeName = deviceTypeName;
    isNew = aNew;
    this.linkUrl = linkUrl;
    this.blePrefix = blePrefix;
    this.imageUrl = imageUrl;
    this.support = support;
    this.guide = guide;
    this.progresses = progresses;
    this.errors = errors;
  }

  /**
   * Each call returns a separate, empty builder.
   */
  public static BinderDetailInfoBuilder builder() {
    return new BinderDetailInfoBuilder();
  }

  public String getType() {
    return type;
  }

  public String getDeviceTypeName() {
    return deviceTypeName;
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
   * Returns the stored support bean, which is null when neither the constructor nor setSupport
   * provided one.
   */
  public SupportBean getSupport() {
    return support;
  }

  public GuideBean getGuide() {
    return guide;
  }

  public List<ProgressesBean> getProgresses() {
    return progresses;
  }

  public List<ErrorsBean> getErrors() {
    return errors;
  }


  /**
   * Holds pending values for the ten bean fields. Each with-method sets one field and returns
   * this, and build passes the values to the constructor in its parameter order. Fields never set
   * stay null, and isNew stays false; lists and beans are passed by reference, not copied.
   */
  public static final class BinderDetailInfoBuilder {

    private String type;
    private String deviceTypeName;
    private boolean isNew;
    private String linkUrl;
    private String blePrefix;
    private String imageUrl;
    private SupportBean support;
    private GuideBean guide;
    private List<ProgressesBean> progresses;
    private List<ErrorsBean> errors;

    BinderDetailInfoBuilder() {
    }

    private BinderDetailInfoBuilder withGuide(GuideBean guide) {
      this.guide = guide;
      return this;
    }

    private BinderDetailInfoBuilder withSupport(SupportBean support) {
      this.support = support;
      return this;
    }

    private BinderDetailInfoBuilder withType(String type) {
      this.type = type;
      return this;
    }

    private BinderDetailInfoBuilder withProgresses(List<ProgressesBean> progresses) {
      this.progresses = progresses;
      return this;
    }

    private BinderDetailInfoBuilder withIsNew(boolean isNew) {
      this.isNew = isNew;
      return this;
    }

    private BinderDetailInfoBean build() {
      // Argument order here must match the constructor's parameter list exactly. The compiler
      // catches swaps between different types but not between the five String arguments.
      return new BinderDetailInfoBean(type, deviceTypeName, isNew, linkUrl, blePrefix, imageUrl, support, guide, progresses, errors);
    }

    private BinderDetailInfoBuilder withDeviceTypeName(String deviceTypeName) {
      this.deviceTypeName = deviceTypeName;
      return this;
    }

    private BinderDetailInfoBuilder withErrors(List<ErrorsBean> errors) {
      this.errors = errors;
      return this;
    }

    private BinderDetailInfoBuilder withLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;
      return this;
    }

    private BinderDetailInfoBuilder withBlePrefix(String blePrefix) {
      this.blePrefix = blePrefix;
      return this;
    }

    private BinderDetailInfoBuilder withImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    @Override
    public final String toString() {
      // Lists the builder's pending values in field order; the support, guide and list values
      // print through their own toString.
      final StringBuilder sb = new StringBuilder("BinderDetailInfoBean.BinderDetailInfoBeanBuilder(");
      sb.append("type=").append(this.type);
      sb.append(", deviceTypeName=").append(this.deviceTypeName);
      sb.append(", isNew=").append(this.isNew);
      sb.append(", linkUrl=").append(this.linkUrl);
      sb.append(", blePrefix=").append(this.blePrefix);
      sb.append(", imageUrl=").append(this.imageUrl);
      sb.append(", support=").append(this.support);
      sb.append(", guide=").append(this.guide);
      sb.append(", progresses=").append(this.progresses);
      sb.append(", errors=").append(this.errors);
      sb.append(")");
      return sb.toString();
    }
  }
}

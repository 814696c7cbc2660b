/*
 * Describes one device setting entry, with Lombok generating its getters, setters, toString and
 * builder. Because @Builder adds an all-arguments constructor, the class has no no-argument
 * constructor.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Builder
@Getter
@Setter
public class DeviceSettingBean extends BaseBean {

  private String type;

  private String name;

  private String description;

  private String action;

  private String linkUrl;

  private String switchAction;

  private String iconUrl;

  private String minVersion;

  private String maxVersion;

  private boolean feature;

  private boolean needOnline;

  private String value;

  private String switchStatus;


  /**
   * Source-only set of action constants. DEFAULT is lower-case while the others are upper-case, so
   * a value matches only when its case is exactly the same.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Action {
    String DEFAULT = "default";
    String LINK = "LINK";
    String DIALOG = "DIALOG";
    String SWITCH = "SWITCH";
    String UPDATE = "UPDATE";
  }

}

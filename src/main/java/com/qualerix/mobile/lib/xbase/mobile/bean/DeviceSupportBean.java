/*
 * Holds a device type id and a miniVersion string, with Lombok generating getters, setters and
 * toString.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class DeviceSupportBean extends BaseBean {

  private String deviceTypeId;

  private String miniVersion;
}

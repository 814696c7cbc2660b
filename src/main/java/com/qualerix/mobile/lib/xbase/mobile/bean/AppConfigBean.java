/*
 * Holds the app configuration payload: a list of internal app entries and one binder
 * configuration. Both are stored and returned by reference through plain setters and getters, and
 * either stays null until it is set.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

import java.util.List;

public class AppConfigBean extends RCBaseBean {

  private List<InternalAppBean> internalAppList;

  private BinderConfig binderConfig;

  public void setBinderConfig(BinderConfig binderConfig) {
    this.binderConfig = binderConfig;
  }

  public void setInternalAppList(List<InternalAppBean> internalAppList) {
    this.internalAppList = internalAppList;
  }

  public List<InternalAppBean> getInternalAppList() {
    return internalAppList;
  }

  public BinderConfig getBinderConfig() {
    return binderConfig;
  }
}

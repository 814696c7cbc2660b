/*
 * Result of the binder config HTTP request, carrying the bind type as a string;
 * BinderConfigCallBack delivers it to IBinderConfigCallback.
 */
package com.qualerix.mobile.lib.xbase.binder.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

public class BinderConfigResult extends BaseBean {
    private String bindType;

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getBindType() {
        return bindType;
    }
}

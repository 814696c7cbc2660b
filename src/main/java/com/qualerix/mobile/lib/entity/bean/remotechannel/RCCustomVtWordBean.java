/*
 * Holds an action with a text, a py string and a previous text.
 */
package com.qualerix.mobile.lib.entity.bean.remotechannel;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class RCCustomVtWordBean extends BaseBean {
    private String action;
    private String txt;
    private String py;
    private String oldTxt;
}

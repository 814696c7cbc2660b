/*
 * Supplies the from and to strings to the media data beans that extend it.
 */
package com.qualerix.mobile.lib.entity.bean.remotechannel;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class RCBaseBean extends BaseBean {
    private String from;
    private String to;
}

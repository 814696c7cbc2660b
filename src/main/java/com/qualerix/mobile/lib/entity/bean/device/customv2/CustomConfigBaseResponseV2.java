/*
 * Base response of the v2 custom-config calls: a success flag, a code as text and a message.
 */
package com.qualerix.mobile.lib.entity.bean.device.customv2;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class CustomConfigBaseResponseV2 extends BaseBean {
    private boolean success;
    private String code;
    private String msg;
}

/*
 * Carries one integer error code; Lombok @Data generates its accessors.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class ChannelAccountError extends BaseBean {
    private int code;
}

/*
 * Pairs a wake-up sound id with its URL, using accessors generated by Lombok's @Data.
 */
package com.qualerix.mobile.lib.entity.bean.device.customv2;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class WakeUpSoundBeanV2 extends BaseBean {
    private String wakeupId;
    private String wakeupUrl;
}

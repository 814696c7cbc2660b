/*
 * Adds a wake-up id string to the fields of CustomConfigBaseResponseV2.
 */
package com.qualerix.mobile.lib.entity.bean.device.customv2;

import lombok.Data;

@Data
public class SaveWakeupInfoResponseV2 extends CustomConfigBaseResponseV2 {
    private String wakeupId;
}

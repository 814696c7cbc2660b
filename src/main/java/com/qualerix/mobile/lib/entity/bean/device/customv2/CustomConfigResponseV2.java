/*
 * Adds the custom configuration values to the fields inherited from CustomConfigBaseResponseV2.
 */
package com.qualerix.mobile.lib.entity.bean.device.customv2;

import lombok.Data;

@Data
public class CustomConfigResponseV2 extends CustomConfigBaseResponseV2 {
    private CustomConfigV2 values;
}

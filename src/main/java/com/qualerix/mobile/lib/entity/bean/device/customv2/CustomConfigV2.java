/*
 * Holds a wake-up setting as a plain string and as a WakeupSoundEffects object.
 */
package com.qualerix.mobile.lib.entity.bean.device.customv2;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class CustomConfigV2 extends BaseBean {
    private String wakeupStr;
    private WakeupSoundEffects wakeup;
}

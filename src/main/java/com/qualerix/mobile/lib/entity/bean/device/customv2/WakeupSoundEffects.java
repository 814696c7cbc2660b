/*
 * Holds an action, a type and a list of WakeUpSoundBeanV2, which are the same fields
 * NotifyWakeupV2Bean builds.
 */
package com.qualerix.mobile.lib.entity.bean.device.customv2;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class WakeupSoundEffects extends BaseBean {
    private String action;
    private String type;
    private List<WakeUpSoundBeanV2> value;
}

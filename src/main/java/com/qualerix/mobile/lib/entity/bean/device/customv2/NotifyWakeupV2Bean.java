package com.qualerix.mobile.lib.entity.bean.device.customv2;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/**
 * The wake-up settings that the robot is told of on the "custom_config_v2" topic.
 */
@Getter
@Builder
public class NotifyWakeupV2Bean {
    private String action;
    private String type;
    private List<WakeUpSoundBeanV2> value;
}

/*
 * Carries a DeviceBattery value together with from and to strings.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.device.DeviceBattery;
import lombok.Data;

@Data
public class BatteryEvent {
    private String from;
    private String to;
    private DeviceBattery battery;
}

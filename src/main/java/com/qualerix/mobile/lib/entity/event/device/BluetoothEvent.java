/*
 * Carries an event name and a BluetoothEventTemplate, together with from and to strings.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.device.BluetoothEventTemplate;
import lombok.Data;

@Data
public class BluetoothEvent {
    private String from;
    private String to;
    private String event;
    private BluetoothEventTemplate template;
}

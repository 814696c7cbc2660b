/*
 * Carries one type string, which is set through the Lombok constructor or the setter.
 */
package com.qualerix.mobile.lib.entity.event.device;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EventDeviceListChange {
    private String type;
}

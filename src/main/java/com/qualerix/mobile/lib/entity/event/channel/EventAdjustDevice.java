/*
 * Names one device by its id; Lombok adds a builder and both constructors.
 */
package com.qualerix.mobile.lib.entity.event.channel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EventAdjustDevice {
    private String deviceId;
}

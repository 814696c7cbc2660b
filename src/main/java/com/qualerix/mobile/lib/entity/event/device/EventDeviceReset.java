/*
 * Carries a status string with from and to strings; Lombok adds a builder and both constructors.
 */
package com.qualerix.mobile.lib.entity.event.device;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EventDeviceReset {
    private String from;
    private String to;
    private String status;
}

/*
 * Carries a VersionInfo with from and to strings, and is built through the Lombok builder or
 * either constructor.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.device.VersionInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EventDeviceSysUpdate {
    private String from;
    private String to;
    private VersionInfo versionInfo;
}

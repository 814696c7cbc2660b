/*
 * Carries a StartSysUpgradeBean with from and to strings; @Builder needs @AllArgsConstructor here
 * because @NoArgsConstructor is also declared.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.device.StartSysUpgradeBean;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EventDeviceStartSysUpgrade {
    private String from;
    private String to;
    private StartSysUpgradeBean startSysUpgradeBean;
}

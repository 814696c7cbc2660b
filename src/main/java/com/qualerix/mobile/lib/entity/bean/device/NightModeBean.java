/*
 * Night-mode setting: an action, plus start and end times kept as text.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class NightModeBean extends BaseBean {
    private String action;
    private String startTime;
    private String endTime;
}

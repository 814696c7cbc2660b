/*
 * Identifies one device on the channel by account, user, device and device-type ids.
 * ChannelMessageBean uses it for both the source and the receiving device.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ChannelDeviceBean extends BaseBean {
    private String accountId;
    private String userId;
    private String deviceId;
    private String deviceTypeId;
}

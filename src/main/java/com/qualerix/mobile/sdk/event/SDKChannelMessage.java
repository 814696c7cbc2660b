package com.qualerix.mobile.sdk.event;

import com.qualerix.mobile.lib.entity.bean.channel.ChannelDeviceBean;

import lombok.Builder;
import lombok.Data;

/**
 * A message from the channel, as posted on EventBus to SDK subscribers.
 */
@Data
@Builder
public class SDKChannelMessage {
    private ChannelDeviceBean receiveDevice;
    private ChannelDeviceBean sourceDevice;
    private String messageId;
    private String reqId;
    private String topic;
    private String text;
    private long expireTime;
}

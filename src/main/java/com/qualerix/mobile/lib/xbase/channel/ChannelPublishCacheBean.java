package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import lombok.Builder;
import lombok.Getter;

/**
 * A publish waiting for the channel to connect, with the callback to tell once it is sent.
 */
@Getter
@Builder
public class ChannelPublishCacheBean {
    private ChannelPublishBean publishBean;
    private IChannelPublishCallback callback;
}

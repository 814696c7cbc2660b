package com.qualerix.mobile.sdk.event;

import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;

import lombok.Builder;
import lombok.Data;

/**
 * A media event from a device, as posted on EventBus to SDK subscribers.
 */
@Data
@Builder
public class SDKMediaEvent {
    private String appId;
    private String event;
    private String version;
    private MediaEventTemplate template;
}

package com.qualerix.mobile.sdk.event;

import lombok.Builder;
import lombok.Data;

/**
 * A device's binding status, posted sticky on EventBus to SDK subscribers.
 */
@Data
@Builder
public class SDKBinderStatusEvent {
    private String deviceId;
    private String sCode;
    private String sMsg;
}

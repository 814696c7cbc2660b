/*
 * Adds an app id, an event name and an untyped list of controls to RCBaseBean's from and to.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import java.util.List;
import lombok.Data;

@Data
public class MediaControlsData extends RCBaseBean {
    private String appId;
    private String event;
    private List<Object> controls;
}

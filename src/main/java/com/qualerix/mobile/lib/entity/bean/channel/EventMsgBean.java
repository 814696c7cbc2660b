/*
 * Event message, with every field kept as text: app id, event, type, template and version.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class EventMsgBean extends BaseBean {
    private String appid;
    private String event;
    private String type;
    private String template;
    private String version;
}

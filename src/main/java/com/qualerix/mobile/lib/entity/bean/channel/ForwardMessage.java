/*
 * Forwarded message with its routing fields as text and a content of the caller's chosen type T.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class ForwardMessage<T> extends BaseBean {
    private String domain;
    private String from;
    private String to;
    private String appId;
    private String getInfos;
    private T content;
}

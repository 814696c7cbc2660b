/*
 * Message to forward: its content, its sender and receiver, and its domain. Lombok generates the
 * accessors, a builder and both constructors.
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
public class AlarmForward extends BaseBean {
    private String content;
    private String from;
    private String to;
    private String domain;
}

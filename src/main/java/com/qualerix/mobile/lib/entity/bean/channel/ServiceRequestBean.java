/*
 * Request to a named service: its name, version, domain, type and descriptor, all as text. Lombok
 * generates the accessors, a builder and both constructors.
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
public class ServiceRequestBean extends BaseBean {
    private String serviceName;
    private String version;
    private String domain;
    private String type;
    private String descriptor;
}

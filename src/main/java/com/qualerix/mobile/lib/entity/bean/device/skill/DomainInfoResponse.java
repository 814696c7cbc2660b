/*
 * Wraps a StatusBean and a list of DomainInfoBean; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString.
 */
package com.qualerix.mobile.lib.entity.bean.device.skill;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;
import java.util.List;
import lombok.Data;

@Data
public class DomainInfoResponse extends BaseBean {
    private StatusBean status;
    private List<DomainInfoBean> domainInfo;
}

/*
 * Holds one DomainBean and an untyped list of skill entries kept as plain Objects.
 */
package com.qualerix.mobile.lib.entity.bean.device.skill;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class DomainInfoBean extends BaseBean {
    private DomainBean domain;
    private List<Object> skill;
}

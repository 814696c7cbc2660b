/*
 * Pairs a domain id with a default skill id, both as plain strings.
 */
package com.qualerix.mobile.lib.entity.bean.device.skill;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class DomainBean extends BaseBean {
    private String domainId;
    private String defSkillId;
}

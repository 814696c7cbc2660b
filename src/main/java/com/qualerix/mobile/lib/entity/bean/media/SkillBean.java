/*
 * Holds a skill id and a template string, with Lombok accessors.
 */
package com.qualerix.mobile.lib.entity.bean.media;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class SkillBean extends BaseBean {
    private String skillId;
    private String template;
}

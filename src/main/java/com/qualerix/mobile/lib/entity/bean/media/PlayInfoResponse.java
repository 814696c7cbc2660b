/*
 * Wraps one SkillBean, with accessors generated by Lombok's @Data.
 */
package com.qualerix.mobile.lib.entity.bean.media;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class PlayInfoResponse extends BaseBean {
    private SkillBean skill;
}

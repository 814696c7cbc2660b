/*
 * Holds an id, a date-time string and a content text, all as strings.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class RemindDeleteSlots extends BaseBean {
    private String id;
    private String dateTime;
    private String content;
}

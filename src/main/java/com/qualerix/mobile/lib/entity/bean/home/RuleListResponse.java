/*
 * Wraps a list of AsrErrorCorrectBean rules, with accessors from Lombok's @Data.
 */
package com.qualerix.mobile.lib.entity.bean.home;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class RuleListResponse extends BaseBean {
    private List<AsrErrorCorrectBean> rules;
}

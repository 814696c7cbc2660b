/*
 * Holds one rule: a numeric id with an origin text and a target text.
 */
package com.qualerix.mobile.lib.entity.bean.home;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class AsrErrorCorrectBean extends BaseBean {
    private long ruleId;
    private String originText;
    private String targetText;
}

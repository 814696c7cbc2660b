/*
 * Wraps a list of SuggestSpeakCategories, with accessors generated by Lombok's @Data.
 */
package com.qualerix.mobile.lib.entity.bean.home;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class SuggestResponse extends BaseBean {
    private List<SuggestSpeakCategories> suggestSpeakCategories;
}

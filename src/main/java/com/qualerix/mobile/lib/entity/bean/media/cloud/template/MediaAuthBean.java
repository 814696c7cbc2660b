/*
 * Declares no fields, so any state it has comes from BaseBean.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.template;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class MediaAuthBean extends BaseBean {
}

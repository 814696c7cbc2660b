/*
 * Adds nothing to BaseBean beyond the equals, hashCode and toString that Lombok generates.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class MediaDetailListBean extends BaseBean {
}

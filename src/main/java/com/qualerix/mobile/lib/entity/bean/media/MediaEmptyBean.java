/*
 * Adds no fields to BaseBean, so an instance carries nothing beyond what BaseBean holds.
 */
package com.qualerix.mobile.lib.entity.bean.media;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class MediaEmptyBean extends BaseBean {
}

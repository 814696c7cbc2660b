/*
 * Adds no fields of its own to BaseBean.
 */
package com.qualerix.mobile.lib.entity.bean.robot;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class HomeBannerBean extends BaseBean {
}

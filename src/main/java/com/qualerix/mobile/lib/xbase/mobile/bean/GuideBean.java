/*
 * Lombok-annotated bean extending BaseBean that declares no fields of its own.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class GuideBean extends BaseBean {
}

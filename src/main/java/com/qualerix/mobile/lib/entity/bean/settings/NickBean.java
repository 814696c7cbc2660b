/*
 * Declares no fields and relies on BaseBean alone.
 */
package com.qualerix.mobile.lib.entity.bean.settings;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class NickBean extends BaseBean {
}

/*
 * Declares nothing of its own, so it holds RCBaseBean's from and to strings.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import lombok.Data;

@Data
public class MediaHomeV3Data extends RCBaseBean {
}

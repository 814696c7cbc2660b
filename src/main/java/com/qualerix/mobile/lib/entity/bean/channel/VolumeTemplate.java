/*
 * Two text values of the media volume, one named current and one named total.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class VolumeTemplate extends BaseBean {
    private String mediaCurrent;
    private String mediaTotal;
}

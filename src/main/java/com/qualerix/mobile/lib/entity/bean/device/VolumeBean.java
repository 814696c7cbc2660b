/*
 * Volume info holding a single int, music.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class VolumeBean extends BaseBean {
    private int music;
}

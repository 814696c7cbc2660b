/*
 * Holds a play state string plus like and loop flags, both of which are false until set.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class MediaPlayControlInfo extends BaseBean {
    private String state;
    private boolean like;
    private boolean loop;
}

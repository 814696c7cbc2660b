/*
 * Describes one media item; its duration, offset and extend values are all kept as strings.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class MediaItem extends BaseBean {
    private String id;
    private String title;
    private String duration;
    private String offset;
    private String extend;
}

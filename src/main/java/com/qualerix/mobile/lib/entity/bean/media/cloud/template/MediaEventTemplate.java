/*
 * Describes a media event between a from and a to endpoint, holding a media item and its play
 * control info.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.template;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaPlayControlInfo;
import lombok.Data;

@Data
public class MediaEventTemplate extends BaseBean {
    private String from;
    private String to;
    private MediaItem item;
    private MediaPlayControlInfo controlInfo;

    /**
     * Fills one shared instance, and build returns that same object each time, so builder calls
     * made after build also change it. Only item can be set here; from, to and controlInfo need
     * the Lombok setters.
     */
    public static class Builder {
        private final MediaEventTemplate template = new MediaEventTemplate();

        public Builder mediaItem(MediaItem item) {
            template.item = item;
            return this;
        }

        public MediaEventTemplate build() {
            return template;
        }
    }
}

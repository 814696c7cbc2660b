/*
 * Describes a media event from one endpoint to another, with an app id, an event name, a version
 * and a MediaEventTemplate. It is filled through its nested Builder or through Lombok's setters.
 */
package com.qualerix.mobile.lib.entity.event.media;

import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import lombok.Data;

@Data
public class EventMediaV3 {
    private String from;
    private String to;
    private String appid;
    private String event;
    private String version;
    private MediaEventTemplate templateBean;

    /**
     * Fills one instance in place, and build returns it without copying, so using the builder
     * after build changes the event that was already returned. Any field that is not set stays
     * null.
     */
    public static class Builder {
        private final EventMediaV3 event = new EventMediaV3();

        public Builder from(String from) {
            event.from = from;
            return this;
        }

        public Builder to(String to) {
            event.to = to;
            return this;
        }

        public Builder appid(String appid) {
            event.appid = appid;
            return this;
        }

        public Builder event(String name) {
            event.event = name;
            return this;
        }

        public Builder version(String version) {
            event.version = version;
            return this;
        }

        public Builder template(MediaEventTemplate template) {
            event.templateBean = template;
            return this;
        }

        public EventMediaV3 build() {
            return event;
        }
    }
}

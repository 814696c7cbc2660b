/*
 * Request to publish a message on the channel: the target device and its type, a topic and a text.
 * Lombok generates the bean and its builder, to which the nested class adds alias methods.
 * isInvalid checks the result before it is sent.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import android.text.TextUtils;
import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ChannelPublishBean extends BaseBean {
    private String deviceId;
    private String deviceTypeId;
    private String msgTopic;
    private String msgText;

    /** A publish needs the device to send to and the topic of the message; the text may be empty. */
    public boolean isInvalid() {
        // deviceTypeId is not checked, so a bean without it still counts as valid.
        return TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(msgTopic);
    }

    /** The callers name the topic and the text in several ways; each sets the same field. */
    public static class ChannelPublishBeanBuilder {
        /**
         * Because every alias writes the same field, the last call wins: topic("x").action("y")
         * leaves msgTopic as "y".
         */
        public ChannelPublishBeanBuilder topic(String topic) {
            return msgTopic(topic);
        }

        public ChannelPublishBeanBuilder namespace(String namespace) {
            return msgTopic(namespace);
        }

        public ChannelPublishBeanBuilder type(String type) {
            return msgTopic(type);
        }

        public ChannelPublishBeanBuilder action(String action) {
            return msgTopic(action);
        }

        public ChannelPublishBeanBuilder text(String text) {
            return msgText(text);
        }

        public ChannelPublishBeanBuilder payload(String payload) {
            return msgText(payload);
        }

        public ChannelPublishBeanBuilder data(String data) {
            return msgText(data);
        }

        /**
         * setDeviceId and b both set deviceId, just as the Lombok-generated deviceId method does.
         */
        public ChannelPublishBeanBuilder setDeviceId(String deviceId) {
            return deviceId(deviceId);
        }

        /**
         * setType, like c below, sets msgTopic, and setText, like d, sets msgText.
         */
        public ChannelPublishBeanBuilder setType(String type) {
            return msgTopic(type);
        }

        public ChannelPublishBeanBuilder setText(String text) {
            return msgText(text);
        }

        public ChannelPublishBeanBuilder b(String deviceId) {
            return deviceId(deviceId);
        }

        public ChannelPublishBeanBuilder c(String topic) {
            return msgTopic(topic);
        }

        public ChannelPublishBeanBuilder d(String text) {
            return msgText(text);
        }

        /**
         * a() is the same as build() and returns a new bean built from the current builder fields.
         */
        public ChannelPublishBean a() {
            return build();
        }
    }
}

/*
 * Message passed over the channel: its ids, type, topic and text, the sending and receiving
 * devices, and a long expireTime. Lombok builds the builder, and the nested class adds extra names
 * to it.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ChannelMessageBean extends BaseBean {
    private String messageId;
    private String reqId;
    private String msgType;
    private String topic;
    private String text;
    private ChannelDeviceBean sourceDevice;
    private ChannelDeviceBean reviceDevice;
    private long expireTime;

    /**
     * Lombok fills in the rest of this builder. requestId, from and to are alternative names that
     * set the same builder fields as reqId, sourceDevice and reviceDevice, and each returns the
     * builder so calls can be chained.
     */
    public static class ChannelMessageBeanBuilder {
        public ChannelMessageBeanBuilder requestId(String requestId) {
            this.reqId = requestId;
            return this;
        }

        public ChannelMessageBeanBuilder from(ChannelDeviceBean from) {
            this.sourceDevice = from;
            return this;
        }

        public ChannelMessageBeanBuilder to(ChannelDeviceBean to) {
            this.reviceDevice = to;
            return this;
        }
    }
}

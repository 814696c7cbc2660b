package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CardMsgBean extends BaseBean {
    private int dbId;
    private String msgTxt;
    private Date msgStamp;
    private String topic;
    private String from;
    private String to;

    /** Builder names for a card posted from a channel message: content is the text, date the stamp. */
    public static class CardMsgBeanBuilder {
        public CardMsgBeanBuilder content(String content) {
            this.msgTxt = content;
            return this;
        }

        public CardMsgBeanBuilder date(Date date) {
            this.msgStamp = date;
            return this;
        }
    }
}

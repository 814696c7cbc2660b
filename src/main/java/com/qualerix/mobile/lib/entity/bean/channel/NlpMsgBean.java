/*
 * Language-understanding message: a type, and a message holding a list of results, each with a
 * domain, intent, version, slots and params.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class NlpMsgBean extends BaseBean {
    private String type;
    private MessageBean message;

    @Data
    public static class MessageBean {
        /**
         * The list holds NlpBean without a type argument, so readers of this list get params back
         * as Object.
         */
        private List<NlpBean> nlp;

        @Data
        public static class NlpBean<T> {
            private String domain;
            private String intent;
            private String version;
            /**
             * slots is typed Object, so it can hold any value.
             */
            private Object slots;
            private T params;
        }
    }
}

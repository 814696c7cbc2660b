/*
 * Holds a message list response: the shared ResultBean with code and msg, plus a DatasBean whose
 * list holds entries of content, date and type, all kept as String.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class ListMessageNewBean {
    private ResultBean result;
    private DatasBean datas;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        /**
         * Stays null when never set, so callers should check it before iterating; the list passed
         * to the setter is stored and returned by reference, not copied.
         */
        private List<MessageListInfoDtoListBean> messageListInfoDtoList;

        public List<MessageListInfoDtoListBean> getMessageListInfoDtoList() {
            return messageListInfoDtoList;
        }

        public void setMessageListInfoDtoList(List<MessageListInfoDtoListBean> messageListInfoDtoList) {
            this.messageListInfoDtoList = messageListInfoDtoList;
        }

        public static class MessageListInfoDtoListBean {
            private String content;
            /**
             * The date is kept as text, so sorting entries by it compares characters, not times.
             */
            private String date;
            private String type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}

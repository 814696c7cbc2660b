package com.alrirel.microschoolparent.Bean.Watch4GBean;

import java.util.List;

/**
 * Extends Watch4GBaseBean, so it carries the inherited int code and desc, and adds a result field.
 * That field is typed by the nested ResultBean declared here, not the shared Bean.ResultBean,
 * which this file never imports. The nested type holds a list of ImgBean entries, each with one
 * msgid string.
 */
public class DeviceMessageBean extends Watch4GBaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested status holder whose only content is the img list; it has no code or msg fields of its
     * own.
     */
    public static class ResultBean {
        private List<ImgBean> img;

        public List<ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ImgBean> img) {
            this.img = img;
        }

        public static class ImgBean {
            private String msgid;

            public String getMsgid() {
                return msgid;
            }

            public void setMsgid(String msgid) {
                this.msgid = msgid;
            }
        }
    }
}

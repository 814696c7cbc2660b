/*
 * Extends Watch4GBaseBean for the int code and desc, and adds a result of the nested ResultBean
 * type below. That type holds a userid and userkey pair, and inside this class it shadows the
 * shared Bean.ResultBean.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

public class LoadingResultBean extends Watch4GBaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested holder with only userid and userkey strings; it has no status code or message.
     */
    public static class ResultBean {
        private String userid;
        private String userkey;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserkey() {
            return userkey;
        }

        public void setUserkey(String userkey) {
            this.userkey = userkey;
        }
    }
}

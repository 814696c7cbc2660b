/*
 * Holds a ResultBean next to a DatasBean whose only content is a list of device message entries,
 * each a record of five strings plus an int status. A caller reaches an entry through
 * getDatas().getDeviceMessageList().get(i), and each step can return null, so each must be checked
 * before the next. The setters store the references they receive without copying, so a list passed
 * in stays shared with the caller and later changes to it show through this bean.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class DeviceBean {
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

    /**
     * Exists only to hold the message list; a null list and an empty list are distinct states that
     * a caller must tell apart.
     */
    public static class DatasBean {
        private List<DeviceMessageListBean> deviceMessageList;

        public List<DeviceMessageListBean> getDeviceMessageList() {
            return deviceMessageList;
        }

        public void setDeviceMessageList(List<DeviceMessageListBean> deviceMessageList) {
            this.deviceMessageList = deviceMessageList;
        }

        public static class DeviceMessageListBean {
            private String createTime;
            private String cnCreateTime;
            private String context;
            private String title;
            /**
             * Unlike the other fields this is a primitive, so an entry whose status was never set
             * reads as 0 rather than null.
             */
            private int status;
            private String id;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCnCreateTime() {
                return cnCreateTime;
            }

            public void setCnCreateTime(String cnCreateTime) {
                this.cnCreateTime = cnCreateTime;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}

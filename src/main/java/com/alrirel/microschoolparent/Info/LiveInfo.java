/*
 * Models a reply made of a ResultBean status and a datas object, whose list holds entries of
 * cameraCode, picUrl and name strings. It has only getters and setters.
 */
package com.alrirel.microschoolparent.Info;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.List;

public class LiveInfo {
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
         * list stays null until setList is called; nothing here replaces a missing list with an
         * empty one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One list entry. All three fields are strings and stay null when they are not set.
         */
        public static class ListBean {
            private String cameraCode;
            private String picUrl;
            private String name;

            public String getCameraCode() {
                return cameraCode;
            }

            public void setCameraCode(String cameraCode) {
                this.cameraCode = cameraCode;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

/*
 * Holds a ResultBean plus a DatasBean that wraps a list of ListBean items, each carrying one image
 * URL string.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class SlideshowBean {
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
        private List<ListBean> list;

        /**
         * Returns the stored list object itself, so changes a caller makes to it show up in this
         * bean. The result is null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list reference as it is, without copying it.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}

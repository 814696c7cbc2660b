/*
 * Holds the shared ResultBean status and a DatasBean whose ResultBeanX wraps a list of entries,
 * each with one pt string.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class LocationSetListBean {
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
         * ResultBeanX is a distinct name, so this field cannot be confused with the package-level
         * ResultBean used by the outer result field.
         */
        private ResultBeanX result;

        public ResultBeanX getResult() {
            return result;
        }

        public void setResult(ResultBeanX result) {
            this.result = result;
        }

        public static class ResultBeanX {
            /**
             * Inside ResultBeanX the simple name ResultBean means the nested class below, so this
             * list holds pt entries, not code and msg.
             */
            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public static class ResultBean {
                private String pt;

                public String getPt() {
                    return pt;
                }

                public void setPt(String pt) {
                    this.pt = pt;
                }
            }
        }
    }
}

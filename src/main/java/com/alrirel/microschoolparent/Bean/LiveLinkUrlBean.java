/*
 * Wraps the shared ResultBean status with a DatasBean, whose AddressDtoBean holds a list of
 * entries that each carry a single hlsHd string.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class LiveLinkUrlBean {
    /**
     * This ResultBean is the package-level class with code and msg; the nested ResultBean below is
     * only in scope inside AddressDtoBean.
     */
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
        private AddressDtoBean addressDto;

        public AddressDtoBean getAddressDto() {
            return addressDto;
        }

        public void setAddressDto(AddressDtoBean addressDto) {
            this.addressDto = addressDto;
        }

        public static class AddressDtoBean {
            /**
             * A list rather than one object, so callers pick an entry themselves; it is null when
             * unset, and a first element exists only when the list is non-empty.
             */
            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public static class ResultBean {
                private String hlsHd;

                public String getHlsHd() {
                    return hlsHd;
                }

                public void setHlsHd(String hlsHd) {
                    this.hlsHd = hlsHd;
                }
            }
        }
    }
}

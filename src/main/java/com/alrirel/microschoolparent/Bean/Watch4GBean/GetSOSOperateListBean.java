/*
 * Holds an SOS handling record list three levels deep: result and datas at the top, then
 * datas.dealList, then one DealListBean per entry. Each entry keeps operateTime, descrebe, audios,
 * imgs and location as plain strings.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.List;

public class GetSOSOperateListBean {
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
     * Wrapper whose only purpose is the dealList field, so callers go getDatas().getDealList().
     */
    public static class DatasBean {
        private List<DealListBean> dealList;

        public List<DealListBean> getDealList() {
            return dealList;
        }

        public void setDealList(List<DealListBean> dealList) {
            this.dealList = dealList;
        }

        /**
         * One operation entry. audios and imgs are each a single string, not a list, so any
         * splitting into several items happens outside this class.
         */
        public static class DealListBean {
            private String operateTime;
            /**
             * The field and its accessors use the spelling descrebe, so renaming either side would
             * break the match between them.
             */
            private String descrebe;
            private String audios;
            private String imgs;
            /**
             * location is a string, unlike the double lat and lng in TrackQueryBean.
             */
            private String location;

            public String getOperateTime() {
                return operateTime;
            }

            public void setOperateTime(String operateTime) {
                this.operateTime = operateTime;
            }

            public String getDescrebe() {
                return descrebe;
            }

            public void setDescrebe(String descrebe) {
                this.descrebe = descrebe;
            }

            public String getAudios() {
                return audios;
            }

            public void setAudios(String audios) {
                this.audios = audios;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }
    }
}

/*
 * Pairs the shared ResultBean status block with a DatasBean holding one url string. It matches the
 * audio and file upload beans in shape but is a separate type.
 */
package com.alrirel.microschoolparent.Bean;

public class UploadPhotoResultUrlBean {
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
     * The url here is reached as getDatas().getUrl() and is null if the payload was never set.
     */
    public static class DatasBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

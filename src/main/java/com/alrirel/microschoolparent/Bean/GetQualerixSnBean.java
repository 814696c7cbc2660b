/*
 * Holds a ResultBean and, unlike its neighbours here, a bare String in datas rather than a nested
 * DatasBean.
 */
package com.alrirel.microschoolparent.Bean;

public class GetQualerixSnBean {
    private ResultBean result;
    private String datas;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}

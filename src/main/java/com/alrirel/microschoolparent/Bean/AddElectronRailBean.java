/*
 * A reply made of its result status alone, with no datas part.
 */
package com.alrirel.microschoolparent.Bean;

public class AddElectronRailBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
}

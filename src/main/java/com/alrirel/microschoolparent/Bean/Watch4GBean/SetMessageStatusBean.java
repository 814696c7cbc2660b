/*
 * Carries only the shared ResultBean status block and no data.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import com.alrirel.microschoolparent.Bean.ResultBean;

public class SetMessageStatusBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
}

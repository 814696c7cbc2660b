/*
 * Carries the status object of a gateway reply, with a setter and a getter, and defines three
 * status code strings.
 */
package com.qualerix.mobile.lib.xbase.getway;

import com.qualerix.mobile.lib.entity.BaseBean;

public class GetwayResponse extends BaseBean {

    private StatusBean status;

    public void setStatus(StatusBean statusBean) {
        status = statusBean;
    }

    public StatusBean getStatus() {
        return status;
    }

    public static interface STATUS_CODE {
        String OK = "OK";
        String ERROR = "ERROR";
        String NOT_FOUND = "NOT_FOUND";
    }
}

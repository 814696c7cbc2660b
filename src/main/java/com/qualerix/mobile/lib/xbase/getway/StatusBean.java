/*
 * Lombok data holder for a status code and message; isSuccess is true only when the code equals OK
 * exactly, and a null code gives false.
 */
package com.qualerix.mobile.lib.xbase.getway;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class StatusBean extends BaseBean {
    private String code;
    private String msg;

    public boolean isSuccess() {
        return "OK".equals(code);
    }
}

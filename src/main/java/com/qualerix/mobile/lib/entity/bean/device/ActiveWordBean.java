/*
 * Result of an activation-word request: a success flag, an error with a code and a tip, and a list
 * of strings named py.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class ActiveWordBean extends BaseBean {
    private boolean success;
    private ErrorBean error;
    private List<String> py;

    @Data
    public static class ErrorBean {
        private int code;
        private String tip;
    }
}

/*
 * Wraps a payload of type T with a success flag, a status code and an error message.
 */
package com.qualerix.mobile.lib.entity.bean.robot;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class RobotResponse<T> extends BaseBean {
    private boolean success;
    private int statusCode;
    private String errorMessage;
    private T data;
}

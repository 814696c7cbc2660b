/*
 * Generic Lombok envelope holding a code and a message plus a payload object of type T.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class MobileResponseBean<T> extends BaseBean {
    private String code;
    private String message;
    private T object;
}

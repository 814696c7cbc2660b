package com.qualerix.mobile.lib.xbase.cloudservices;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

/**
 * Envelope of the cloud services answers; data is typed by the request.
 */
@Data
public class CloudResponse<T> extends BaseBean {
    private boolean success;
    private String statusCode;
    private String errorMessage;
    private String deviceId;
    private String masterId;
    private T data;
}

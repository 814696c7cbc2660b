/*
 * Lombok data holder for one client: its device id and online flag.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class ClientInfo extends BaseBean {
    private String deviceId;
    private boolean online;
}

/*
 * Name and address of a Bluetooth device.
 */
package com.qualerix.mobile.lib.entity.bean.bluetooth;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class BTDeviceBean extends BaseBean {
    private String name;
    private String address;
}

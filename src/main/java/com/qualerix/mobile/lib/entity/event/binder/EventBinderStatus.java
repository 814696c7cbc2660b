/*
 * Holds a device id with a status code and a message; BluetoothBinder posts one of these for each
 * bind-topic message it receives.
 */
package com.qualerix.mobile.lib.entity.event.binder;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EventBinderStatus {
    private String deviceId;
    private String sCode;
    private String sMsg;
}

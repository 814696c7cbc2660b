/*
 * Holds shared constants for device code: per-model maximum volume levels, device type IDs, an
 * error code, map keys and a format template for missing-argument messages.
 */
package com.qualerix.mobile.lib.xbase.device;

public interface DeviceConstant {

    interface VOLUME {
        int MAX_VOLUME_ALIEN = 8;
        int MAX_VOLUME_PEBBLE = 15;
    }

    // 设备类型
    interface DeviceTypeId {
        // 小石头 id
        String PEBBLE = "98EA4B548AEB4A329D21615B9ED060E5";
        // 外星人音箱 id
        String ALIEN = "BEC65FC0F5CA4B22A7A1E38860714C33";
    }

    interface ErrorCode {
        String MISS_ARGUMENT = "miss_argument"; // 缺少参数
    }

    interface Key {
        String ISCONTAINOFFLINE = "isContainOffline";
        String DEVICES = "devices";

        String AUTHORIZATION = "Authorization";
    }

    /**
     * Formatting the template with an argument name, for example "deviceId", gives "miss argument：
     * deviceId".
     */
    String MISS_ARGUMENT_ERROR_MSG_TEMPLATE = "miss argument： %1$1s";
}

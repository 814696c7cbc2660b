/*
 * Holds the string constants shared by the binder flow: bind types, key names, status codes for
 * the login, bind and Wi-Fi steps, device names, Bluetooth name prefixes, BLE UUIDs, request
 * topics and in-app route URIs. All values are plain strings, so callers compare them with equals.
 * The nested interfaces only group names and add no behaviour.
 */
package com.qualerix.mobile.lib.xbase.binder;

public interface BinderConstant {

    String MAGIC_NUM = "RK";

    interface BinderType {
        String BIND = "ble_bind";
        String REBIND = "ble_rebind";
    }

    interface Key {
        String KEY_WIFI_SSID = "wifiSSID";
        String KEY_WIFI_BSSID = "wifiBSSID";
        String KEY_WIFI_PASSWORD = "wifiPassword";
        String KEY_DEVICE_TYPE = "deviceType";
        String KEY_BT_NAME_MARK = "nameMark";
        String KEY_BT_NAME = "deviceId";
        String KEY_ISRECONNECT = "isReconnect";
        String KEY_BINDER_CONFIG = "binderConfig";
        String KEY_BOTTOM_TIP = "bottomTip";
        String KEY_ERROR_TYPE = "errorType";
        String KEY_ERROR_MESSAGE = "errorMsg";
    }

    /**
     * Codes are strings: each negative value is a failure, and each positive one is an in-progress
     * or success state. Success is the in-progress code plus one, for example LOGIN_ING 100
     * becomes LOGIN_SUCCESS 101 and BINDING 200 becomes BIND_SUCCESS 201.
     */
    interface BindSCode {
        String LOGIN_SUCCESS = "101";
        String LOGIN_ING = "100";
        String LOGIN_FAILED = "-101";
        String BINDING = "200";
        String BIND_SUCCESS = "201";
        String BIND_FAILED = "-201";
        String TIME_OUT = "-1000";
        String DEVICE_ID_NOT_MATCH = "-1001";

        /**
         * Wi-Fi states use the tens range, 10 for connecting and 11 for success, and errors run
         * from -1 to -99.
         */
        String WIFI_CONNECTING = "10";
        String WIFI_CONNECT_SUCCESS = "11";
        String WIFI_P_ERROR = "-11";
        String WIFI_CONNECT_TIMEOUT = "-12";
        String WIFI_NOT_FOUND_ERROR = "-13";
        String WIFI_P_LENGTH_ERROR = "-14";
        String GET_WIFI_ERROR = "-1";
        String WIFI_UNKNOW_ERROR = "-99";
    }

    interface DeviceName{
        String DEVICE_DEVBOARD_NAME = "Devboard";
        String DEVICE_ALIEN_NAME = "Alien";
        String DEVICE_QUALERIX_NAME = "Qualerix";
        String DEVICE_MINI_NAME = "Mini";
        String DEVICE_PEBBLE_NAME = "Pebble";
        String DEVICE_ME_NAME = "Me";
    }

    /**
     * Prefixes overlap: "Qualerix-" matches every other mark and "Qualerix-Pebble" matches
     * "Qualerix-Pebble-L", so a startsWith check must try the longer marks first.
     */
    interface NameMark{
        String BT_NAME_MARK_QUALERIX = "Qualerix-";
        String BT_NAME_MARK_MINI = "Qualerix-Mini";
        String BT_NAME_MARK_PEBBLE = "Qualerix-Pebble";
        String BT_NAME_MARK_ME = "Qualerix-Me";
        String BT_NAME_MARK_PEBBLE_L = "Qualerix-Pebble-L";
    }

    /**
     * Every UUID follows the Bluetooth base UUID form ending in 0000-1000-8000-00805f9b34fb, so
     * only the leading 16-bit part differs. 0x2902 is the standard Client Characteristic
     * Configuration descriptor, which is written to turn on notifications.
     */
    interface UUID{
        String SERVICE_UUID = "0000ffe1-0000-1000-8000-00805f9b34fb";
        String NEW_CHAR_UUID = "00002a07-0000-1000-8000-00805f9b34fb";
        String OLD_CHAR_UUID = "00002a06-0000-1000-8000-00805f9b34fb";
        String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    }

    interface Flag {
        String HAVE_LOGOUT = "haveLogout";
    }

    /**
     * GET_WIFI_LIST equals the literal topic that WifiListFetcher puts in its request. That class
     * does not read this constant, so the two must change together.
     */
    interface Topic {
        String GET_WIFI_LIST = "getWifiList";
        String BIND = "bind";
        String GET_SN = "getSn";
    }

    interface Uri {
        String BT_SEARCH = "qualerix://binder/BTSearch";
        String WIFI_LIST = "qualerix://binder/wifiList";
        String WIFI_QR = "qualerix://binder/wifiQR";
        String WIFI_QR_HELP = "qualerix://binder/wifiQR/help";
        String WIFI_SETTINGS = "qualerix://binder/wifiSettings";
        String DEVICE_SEARCH = "qualerix://binder/bootGuide";

        String PROMPT = "qualerix://binder/prompt";
        String NETWORK = "qualerix://binder/network";
        String INDEX = "qualerix://binder/index";
        String ALIEN = "qualerix://binder/alien";
        String ALIEN_RECONNECT = "qualerix://binder/alien/reconnect";
        String CONFIRM_DEVICE_STATE = "qualerix://binder/confirm/device/state";
        String CONNECT_WIFI = "qualerix://binder/connect/wifi";
        String CONN_WIFI_SUCCESS = "qualerix://binder/wifi/success";
        String CONNECT_WIFI_ERROR = "qualerix://binder/connect/wifi/error";

        String MINI = "qualerix://binder/mini";
        String MINI_INIT = "qualerix://binder/mini/init";
        String MINI_LIGHT = "qualerix://binder/mini/light";
        String MINI_WIFI_CONN_SUCCESS = "qualerix://binder/mini/wifi/success";
        String ME_WIFI_CONN_SUCCESS = "qualerix://binder/me/wifi/success";
        String PEBBLE = "qualerix://binder/pebble";
        String PEBBLE_LIGHT = "qualerix://binder/pebble/light";
        String PEBBLE_RECONNECT = "qualerix://binder/pebble/reconnect";
        String WIFI_CONN_SUCCESS = "qualerix://binder/pebble/wifi/success";
        String MINI_RECONNECT = "qualerix://binder/mini/reconnect";
    }


}

/*
 * Holds the string and integer constants used by the settings screens: navigation URIs, extra and
 * parameter keys, request and result codes, and status values for device update, reset and voice
 * account flows. Each nested interface acts as a namespace, and its fields are implicitly public
 * static final.
 */
package com.qualerix.mobile.lib.xbase.settings;

public interface SettingsConstant {
    /**
     * Route strings, all under the qualerix scheme and the settings host. They cover pages such as
     * account, feedback, device management, contacts, wake-up words and the step-by-step voice
     * account flow.
     */
    interface Uri {
        String ACCOUNT = "qualerix://settings/account";
        String FEEDBACK = "qualerix://settings/feedback";
        String APP_INFO = "qualerix://settings/app/info";
        String ACCOUNT_VOICE = "qualerix://settings/voice_account_list";
        String DEVICE_MANAGE = "qualerix://settings/device_list";
        String VOICE_ACCOUNT_ADD_STEP1 = "qualerix://settings/voiceAccount/add/step1";
        String VOICE_ACCOUNT_ADD_STEP2 = "qualerix://settings/voiceAccount/add/step2";
        String VOICE_ACCOUNT_ADD_STEP3 = "qualerix://settings/voiceAccount/add/step3";
        String VOICE_ACCOUNT_ADD_STEP4 = "qualerix://settings/voiceAccount/add/step4";
        String VOICE_ACCOUNT_ADD_STATUS = "qualerix://settings/voiceAccount/add/status";
        String VOICE_ACCOUNT_ADD_RESULT = "qualerix://settings/voiceAccount/add/result";
        String VOICE_ACCOUNT_DEIT = "qualerix://settings/voiceAccount/edit";
        String INDEX = "qualerix://settings/index";
        String ACCOUNT_NICK = "qualerix://settings/account/userNick";
        String PASSWORD_CHANGE = "qualerix://settings/changePassword";
        String DEVICE_BT_SPEAKERS = "qualerix://settings/device/btSpeakers";
        String DEVICE_SCREENSAVER = "qualerix://settings/device/screensaver";
        String DEVICE_UPDATE = "qualerix://settings/device/update";
        String DEVICE_ACCENT_CUSTOM = "qualerix://settings/device/accentCustom";
        String DEVICE_PHOTO = "qualerix://settings/device/photo";
        String DEVICE_SELECTION = "qualerix://settings/device/selection";
        String DEVICE_INDEX = "qualerix://settings/device/index";
        String KEY_PICK_NICK = "qualerix://settings/pick_nick";
        String KEY_CONNNECT_LIST = "qualerix://settings/contacts/index";
        String KEY_ADD = "qualerix://settings/contacts/add";
        String WAKE_UP_INDEX = "qualerix://settings/device/wakeup_index";
        String WAKE_UP_ADD = "qualerix://settings/device/wakeup_edit";
        String WAKE_UP_RESULT = "qualerix://settings/device/wakeup_done";
    }


    interface Domain {
        String COMMON = "com.qualerix.cas.ctcc-cloudphone";
    }

    /**
     * Update progress states as strings. UpdateStatusKey below holds integer validity flags
     * instead.
     */
    interface UpdateStateKey {
        String UPDATE_STATUS_WAIT = "waiting";
        String UPDATE_STATUS_DOWNLOADING = "downloading";
        String UPDATE_STATUS_UPDATING = "updating";
    }

    interface RAPIService {
        String CHECK_ACTIVE_WORD = "com.qualerix.service.phone.checkActiveWord";
    }

    interface UpdateStatusKey {
        int UPDATE_STATUS_VALID = 1;
        int UPDATE_STATUS_INVALID = 0;
    }

    /**
     * Keys for passing values between screens, such as device id and type, nicknames, recordings
     * and file paths.
     */
    interface Key {
        String KEY_DEVICE_NAME = "deviceName";
        String NICK = "nick";
        String KEY_DEVICEID = "deviceId";
        String KEY_DEVICE_TYPE = "deviceType";
        String KEY_VT_WORD = "vtWord";
        String RECORD_URL = "record_url";
        String VOICE_NAME = "voiceName";
        String VOICE_RESULT = "voiceResult";
        String INDEX = "index";
        String CONTACTS = "contacts";
        String WAKEUP_ID = "wakeupId";
        /**
         * A format pattern with two positional arguments; String.format(ACTION_CLICKED, "12",
         * "speaker") gives deviceId_12_deviceType_speaker.
         */
        String ACTION_CLICKED = "deviceId_%1$s_deviceType_%2$s";
        String FILE_PATH = "filePath";
        String FILE_NAME = "fileName";
        String VOICE_INFO = "voiceInfo";
    }

    /**
     * Keys for system info. DEVICE_ID and DEVICE_TYPE hold the same strings as Key.KEY_DEVICEID
     * and Key.KEY_DEVICE_TYPE.
     */
    interface SysInfoKey {
        String IS_NEED_SEND_RC = "sendRC";
        String DEVICE_ID = "deviceId";
        String DEVICE_TYPE = "deviceType";
    }

    /**
     * Names of update failure reasons; each value equals its constant name.
     */
    interface UpdateFailErrorKey {
        // 充电器不合格( 低充、没充电)
        String AC_DISCONNECTED = "AC_DISCONNECTED";
        // 电量不足
        String BATTERY_INSUFFICIENT = "BATTERY_INSUFFICIENT";
    }

    /**
     * Parameter names for contact data, such as the person list, phone, msisdn and name.
     */
    interface UriParam {
        String KEY_PERSONS_LIST = "persons";
        String KEY_PHONE = "phone";
        String KEY_MSISDN = "msisdn";
        String KEY_NAME = "name";
    }

    /**
     * Intent names for querying and uploading contacts.
     */
    interface Intent {
        String QUERY_CONTACTS = "query_contacts";
        String UPLOAD_CONTACTS = "upload_contacts";
    }

    /**
     * Request codes are spaced 1000 apart, and each ResultCode below is its request code plus one.
     * For example, NICK_REQUEST_CODE 1000 matches UPDATE_NICK_SUCCESS_RESULT_CODE 1001.
     */
    interface RequestCode {
        int NICK_REQUEST_CODE = 1000;
        int VT_WORD_REQUEST_CODE = 2000;
        int REQUEST_DISCONNECT_BLE = 3000;
        int CONTACTS_NICK_REQUEST_CODE = 4000;
        int ADD_CONTACTS_REQUEST_CODE = 5000;
        int VOICE_NAME_EDIT = 6000;
    }

    interface ResultCode {
        int UPDATE_NICK_SUCCESS_RESULT_CODE = 1001;
        int DISCONNECT_BLE_RESULT_CODE = 3001;
        int VT_WORD_RESULT_CODE = 2001;
        int CONTACTS_NICK_RESULT_CODE = 4001;
        int ADD_CONTACTS_RESULT_CODE = 5001;
        int VOICE_NAME_EDIT_SUCCESS = 6001;
    }

    /**
     * Device reset outcomes as string codes: "0" is success, "1" to "4" name a reason such as no
     * power or a sleeping or powered-off system, and "-1" is an unknown failure.
     */
    interface RestDeviceStatusCode {
        String RESET_OK = "0";
        String RESET_FAILED_NOPOWER = "1";
        String RESET_FAILED_SYS_LAUNCHING = "2";
        String RESET_FAILED_SYS_SLEEP = "3";
        String RESET_FAILED_SYS_OFF = "4";
        String RESET_FAILED_SYS_UNKNOWN = "-1";
    }

    /**
     * The error code string for a user cancel in the voice account flow.
     */
    interface VoiceAccountCode {
        String USER_CANCEL = "ERROR_USER_CANCEL";
    }
}

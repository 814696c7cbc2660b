/*
 * Collects the path segments and field names used to talk to the gateway, and joins them into full
 * endpoint URLs. The segments are grouped by role: API prefix, version, module and action. Each
 * Api or Media_Middleware_Api field joins the environment's gateway base URL with some of those
 * segments. The base URL comes from the static gatewayUrl method. It is read once per nested
 * interface, when that interface is first initialized.
 */
package com.qualerix.mobile.lib.xbase.getway;

import com.qualerix.mobile.lib.xbase.config.ConfigAccess;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;

public interface GetwayConstants {
    /**
     * Prefix used only by the ASR_ERROR endpoints below, where it sits between the base URL and
     * the version segment.
     */
    String API = "/api";
    interface Version {
        String V1 = "/v1";
        String V2 = "/v2";
    }

    interface Value {
        /**
         * Sent as the version field of both the signed string and the Authorization header, so
         * changing it changes every signature.
         */
        String Version = "1.0.0";
    }

    interface Module {
        String APPSTORE = "/extended/appStore";
        String ASR_ERROR = "/asrc/RuleService";
        String QUALERIX_ACCOUNT = "/qualerixAccount/QualerixAccount";
        String VOICE_ACCOUNT = "/voiceaccount/VoiceAccount";
        String MEDIA_WARE = "/mediaware/MediaWare";
        String MEDIA = "/media/MediaService";
    }

    interface ASR_ERROR_KEY {
        String ORIGINTEXT_KEY = "originText";
        String TARGETTEXT_KEY = "targetText";
        String ACCOUNT_ID_KEY = "accountId";
        String RULE_ID_KEY = "ruleId";
        String PAGE_KEY = "page";
        String SIZE_KEY = "size";
    }

    /**
     * Request field and header names; TOKEN, CLIENT_ID, SIGN, VERSION, TIME and SECRET make up the
     * signature and Authorization string built by GetwayRequest.
     */
    interface KEY {
        String TOKEN_KEY = "token";
        String CLIENT_ID_KEY = "client_id";
        String SIGN_KEY = "sign";
        String DEFAULT_SKILLMAP_KEY = "defaultSkillMap";
        String APP_ID = "appId";
        String SWITCH_KEY = "switch";
        String VERSION_KEY = "version";
        String TIME_KEY = "time";
        String DEVICETYPE_ID_KEY = "deviceTypeId";
        String SECRET_KEY = "secret";
        String AUTHORIZATION_HEADER_KEY = "Authorization";
        String ACCOUNT_NAME_KEY = "voiceName";
        String ACCOUNT_ID_KEY = "voiceAccountId";
        String DEVICE_ID_KEY = "deviceId";
        String VOICE_ID_KEY = "voiceId";
        String WAKE_UP_ID = "wakeupId";
        String DOMAINS = "domains";
        String WAKE_UP_INFO = "wakeupInfo";

    }

    interface PlayInfoKey {
        String DEVICE_ID = "DeviceId";
    }

    interface Action {
        String GET_DEFAULT_SKILL = "/getUserDefaultSkillMerage";
        String GET_DEFAULT_SKILL_ACTION = "/getUserDefaultSkill";
        String SET_DEFAULT_SKILL = "/setUserDefaultSkillByDeviceId";
        String SET_DEFAULT_SKILL_ACTION = "/setUserDefaultSkill";
        String GET_DEFAULT_SKILL_BY_DOMAINID = "/GetSkillsByDeviceTypeIdAndDomain";
        String GET_SUPPORT_DEVICETYPE = "/GetDeviceTypeIdByAppId";
        String CREATE_ACTION = "/create";
        String DELETE_ACTION = "/delete";
        String FIND_ACTION = "/find";
        String UPDATE_ACTION = "/update";
        String LIST_ACTION = "/list";
        String SUGGEST_ACTION = "/suggest/SuggestService/getSuggestSpeakList";
        String PLAYINFO_ACTION = "/getLastHistorySkill";
        String GET_VOICE_ACCOUNTINFOLIST = "/getVoiceAccountInfoList";
        String DEL_VOICEACCOUNTINFO = "/delVoiceAccountInfo";
        String UPDATE_VOICENAME = "/updateVoiceName";
        String GET_CUSTOM_CONFIG = "/getUserCustomConfigByUser";
        String SWITCH_VOICE_LOCK = "/voiceAccountLock";
        String DEL_WAKE_UP_CONFIG = "/deleteUserWakeupConfig";
        String SAVE_USER_WAKEUP_INFO = "/saveUserWakeupInfo";
        String SET_USER_CUSTOM_CONFIG = "/setUserCustomConfig";
    }

    interface Media_Middleware_Action {
         String CONTROL = "/control";
    }


    /**
     * These fields are static and final, and their values are not compile-time constants, so each
     * URL is computed once when this interface is initialized and does not follow later changes to
     * the environment.
     */
    interface Api {
        /**
         * For example: base URL + "/v1" + "/extended/appStore" + "/getUserDefaultSkillMerage".
         * Unlike the ASR_ERROR group, the appStore and account URLs carry no "/api" prefix.
         */
        String GET_DEFAULT_SKILL = gatewayUrl() + GetwayConstants.Version.V1 + Module.APPSTORE + Action.GET_DEFAULT_SKILL;
        String GET_DEFAULT_SKILL_BY_DOMAINID = gatewayUrl() + Version.V1 + Module.APPSTORE + Action.GET_DEFAULT_SKILL_BY_DOMAINID;
        String GET_SUPPORT_DEVICETYPE = gatewayUrl() + Version.V1 + Module.APPSTORE + Action.GET_SUPPORT_DEVICETYPE;
        String SET_DEFAULT_SKILL = gatewayUrl() + Version.V1 + Module.APPSTORE + Action.SET_DEFAULT_SKILL;
        /**
         * Yields base URL + "/api/v2/asrc/RuleService/create"; the find, update, delete and list
         * URLs differ only in the last segment.
         */
        String CREATE_ASR_ERROR = gatewayUrl() + API + Version.V2 + Module.ASR_ERROR + Action.CREATE_ACTION;
        String FIND_ASR_ERROR = gatewayUrl() + API + Version.V2 + Module.ASR_ERROR + Action.FIND_ACTION;
        String UPDATE_ASR_ERROR = gatewayUrl() + API + Version.V2 + Module.ASR_ERROR + Action.UPDATE_ACTION;
        String DELETE_ASR_ERROR = gatewayUrl() + API + Version.V2 + Module.ASR_ERROR + Action.DELETE_ACTION;
        String LIST_ASR_ERROR = gatewayUrl() + API + Version.V2 + Module.ASR_ERROR + Action.LIST_ACTION;
        /**
         * No module segment here because the action holds the whole path, giving base URL +
         * "/v2/suggest/SuggestService/getSuggestSpeakList".
         */
        String HOME_SUGGEST = gatewayUrl() + Version.V2 + Action.SUGGEST_ACTION;
        String MEDIA_PLAYINFO = gatewayUrl() + Version.V2 + Module.MEDIA + Action.PLAYINFO_ACTION;
        String CUSTOM_CONFIG = gatewayUrl() + Version.V1 + Module.QUALERIX_ACCOUNT + Action.GET_CUSTOM_CONFIG;
        String DEL_WAKE_UP_CONFIG = gatewayUrl() + Version.V1 + Module.QUALERIX_ACCOUNT + Action.DEL_WAKE_UP_CONFIG;
        String SAVE_USER_WAKEUP_INFO = gatewayUrl() + Version.V1 + Module.QUALERIX_ACCOUNT + Action.SAVE_USER_WAKEUP_INFO;
        String SET_USER_CUSTOM_CONFIG = gatewayUrl() + Version.V1 + Module.QUALERIX_ACCOUNT + Action.SET_USER_CUSTOM_CONFIG;
    }

    interface Media_Middleware_Api {
        /**
         * Initialized separately from Api, so its base URL is read when this interface is first
         * used, which may be at a different moment.
         */
        String MEDIA_PLAY = gatewayUrl() + Version.V1 + Module.MEDIA_WARE + Media_Middleware_Action.CONTROL;
    }

    // Base URL of the gateway for the current environment
    static String gatewayUrl() {
        // The returned instance is discarded; the call runs only for whatever effect it has before
        // EnvConfig is asked for the URL.
        ConfigAccess.getInstance();
        return EnvConfig.getGatewayUrl();
    }
}

/*
 * Holds the string constants used to build and interpret RAPI calls: protocol and API versions,
 * error codes, service names passed as API names, parameter keys and namespace values.
 * RapiHttpCallback compares the numeric error codes against failure codes to choose between a
 * session refresh and a plain failure. The codes token_empty and rapi_request_invalid are produced
 * on the client by RapiManager, before any request goes out.
 */
package com.qualerix.mobile.lib.xbase.rapi;

/**
 * The nested interfaces act only as groupings. Every field in them is implicitly public static
 * final, so changing a value changes what every caller sends or compares.
 */
public interface RapiConstant {
    /**
     * Version strings. "1.0.0" is a value for RKRapiRequest.Builder.setPversion, and "1.0" is a
     * value for setAPIVersion.
     */
    interface Version {
        /**
         * RAPI协议版本
         */
        String P_VERSION = "1.0.0";

        /**
         * rapi接口版本
         */
        String API_VERSION = "1.0";
    }

    //RAPI相关错误码
    interface ErrorCode {
        /**
         * 会话超时
         */
        String ERROR_CODE_SESSION_TIMEOUT = "1001";

        /**
         * 会话被顶替
         */
        String ERROR_CODE_SESSION_REPLACED = "1002";

        /**
         * 会话换取失败（注册错误）
         */
        String ERROR_CODE_REGISTER_SESSION_ERROR = "1003";

        /**
         * 会话获取失败
         */
        String ERROR_CODE_GET_SESSION_ERROR = "1004";

        /**
         * 会话为空
         */
        String ERROR_CODE_EMPTY_SESSION_ID = "1005";

        /**
         * 会话刷新太频繁
         */
        String ERROR_CODE_RENEW_TOO_FREQUENTLY = "1006";

        /**
         * 当前token为空
         */
        String RAPI_TOKEN_EMPTY = "token_empty";

        /**
         * 待请求rapi请求的message数据构建有异常
         */
        String RAPI_REQUEST_INVALID = "rapi_request_invalid";

        /**
         * 取得的rapi回调结果为空
         */
        String RAPI_RESPONSE_EMPTY = "rapi_response_empty";

        /**
         * 取得的rapi数据字符串为空
         */
        String RAPI_RESPONSE_STR_EMPTY = "rapi_response_str_empty";
    }

    /**
     * Service names for RKRapiRequest.Builder.setAPI, sent as the request's API name without any
     * client-side normalisation. Keep their spelling and case exactly as written.
     */
    interface ApiName {
        /**
         * 上报、更新地址信息
         */
        String RAPI_UPDATE_LOCATION = "com.qualerix.server.service.location.updateLocationManual";

        /**
         * 查询设备信息
         */
        String RAPI_GET_DEVICE_INFO = "com.qualerix.service.phone.getRokiInfos";

        /**
         * 获取绑定的设备列表
         */
        String RAPI_GET_BOUND_QUALERIX_LIST = "com.qualerix.service.phone.getLinkedrokis";

        /**
         * 修改设备信息
         */
        String RAPI_SET_DIVECE_PROFILE = "com.qualerix.service.phone.storeRokiInfos";

        /**
         * 解绑设备
         */
        String RAPI_UNBIND = "com.qualerix.service.phone.unbind";

        /**
         * 获取用户设备信息单个
         */
        String RAPI_GET_ROKIINFO = "com.qualerix.service.phone.getRokiInfo";


        /**
         * 获取用户信息
         */
        String RAPI_ACCOUNT_GET_USER_PROFILE = "com.qualerix.service.phone.getUserInfos";
        /**
         * 存储用户修改的信息
         */
        String RAPI_ACCOUNT_SET_USER_PROFILE = "com.qualerix.service.phone.storeUserInfos";
        /**
         * 用户修改密码
         */
        String RAPI_ACCOUNT_CHANGE_PASSWORD_URL = "com.qualerix.service.phone.chPW";

        /**
         * 添加设备订阅信息
         */
        String RAPI_REGISTER_USER_DEVICE = "com.qualerix.server.service.pushmessagegw.registerUserDevice";

        /**
         * 删除推送设备信息
         */
        String RAPI_UNREGISTER_USER_DEVICE = "com.qualerix.server.service.pushmessagegw.unRegisterUserDevice";

        /**
         * 获取token
         */
        String RAPI_GET_TOKEN = "com.qualerix.framework.msg.getToken";

        /**
         * 查询消息
         */
        String RAPI_QUERY_MSG = "com.qualerix.server.framework.msg.queryMsg";

        /**
         * 添加食谱信息
         */
        String RAPI_ADD_RECIPES = "com.qualerix.service.phone.addRecipe";


        /**
         * 修改食谱信息
         */
        String RAPI_UPD_RECIPES = "com.qualerix.service.phone.updRecipe";

        /**
         * 删除食谱信息
         */
        String RAPI_DEL_RECIPES = "com.qualerix.service.phone.delRecipe";

        /**
         * 查询食谱信息
         */
        String RAPI_SLT_RECIPES = "com.qualerix.service.phone.sltRecipes";

        /**
         * 检查手机版系统更新信息
         */
        String RAPI_CHECK_DEVICE_VERSION_INFO = "com.qualerix.service.ota.checkMobile";

        /**
         * 获取已安装系统版本信息
         */
        String RAPI_GET_DEVICE_VERSION_INFO = "com.qualerix.service.ota.getInstalledSystem";
    }

    /**
     * Parameter names used as keys for request parameters or RapiParams entries. The string
     * values, not the constant names, are what is actually sent.
     */
    interface Key {
        String KV_MAP = "kvMap";

        /**
         * 国家
         */
        String DEVICE_LOCATION_COUNTRY = "country";

        /**
         * 省
         */
        String DEVICE_LOCATION_PROVINCE = "province";

        /**
         * 市
         */
        String DEVICE_LOCATION_CITY = "city";

        /**
         * 区
         */
        String DEVICE_LOCATION_DISTRICT = "district";

        /**
         * 详细地址/街道
         */
        String DEVICE_LOCATION_STREET = "street";

        /**
         * 经纬度
         */
        String DEVICE_LOCATION_LONGITUDE = "longitude";

        /**
         * Latitude key, the companion of DEVICE_LOCATION_LONGITUDE above, whose comment covers
         * both coordinates.
         */
        String DEVICE_LOCATION_LATITUDE = "latitude";

        /**
         * 邮政编码
         */
        String DEVICE_LOCATION_POSTALCODE = "postalCode";

        String DEVICE_LOCATION_ROUTE = "route";

        String DEVICE_LOCATION_JSON = "locationJSON";

        /**
         * 设备的ID
         */
        String DEVICE_ID = "deviceId";

        /**
         * 设备的type
         */
        String DEVICE_TYPE = "deviceType";

        /**
         * 设备昵称
         */
        String DEVICE_NICK = "nick";

        /**
         * 设备唤醒词TTS
         */
        String DEVICE_TTS = "tts";

        String DEVICE_ACTIVEWORD = "activeWord";

        /**
         * 唤醒词TTS列表
         */
        String DEVICE_TTS_LIST = "ttsList";

        String NAMESPACE = "namespace";

        /**
         * 夜间模式
         */
        String NIGHTMODE = "nightMode";

        /**
         * 夜间的key
         */
        String NIGHTMODE_KEY = "key";

        /**
         * 连续对话
         */
        String CONTINUOUS_DIALOG = "continuousDialog";

        /**
         * 唤醒音效
         */
        String WAKEUP_SOUND_EFFECTS = "wakeupSoundEffects";

        /**
         * Action
         */
        String ACTION = "action";

        // old password
        String ACCOUNT_PASSWORD_OLD = "oldPW";
        //new password
        String ACCOUNT_PASSWORD_NEW = "newPW";

        /**
         * Key "rokiId", which is distinct from DEVICE_ID ("deviceId"). Both exist, so use
         * whichever one the target API takes.
         */
        String QUALERIX_ID = "rokiId";

        //开始时间与结束时间
        String START_TIME = "startTime";
        /**
         * End bound that pairs with START_TIME above.
         */
        String END_TIME = "endTime";
        String GSENSOR = "gsensor";
        String STANDBY_LIGHT = "standbyLight";

        // 推送的msg内容的标识
        String QUERY_MSG = "queryMsg";
    }

    /**
     * Namespace values. Their casing differs ("LOCATION" is upper case, the others are lower
     * case), so copy them exactly rather than normalising them.
     */
    interface NameSpace {
        //设备基本信息
        String BASIC_INFO = "basic_info";

        String LOCATION = "LOCATION";

        /**
         * The value "custom_config" does not match the constant name CUSTOM_INFO, so search for
         * the string when tracing its use.
         */
        String CUSTOM_INFO = "custom_config";
    }
}

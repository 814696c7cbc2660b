package com.qualerix.mobile.lib.xbase.channel.constants;

/**
 * 远程控制通道发送的Topic命令的常量
 */
public interface Topic {

    /**
     * 系统设置
     */
    String GET_BATTERY = "get_battery"; // 远程获取电池信息
    String GET_VOLUME = "get_volume"; // 远程获取音量
    String SET_VOLUME = "set_volume"; // 远程设置音量
    String GET_LANGUAGE = "get_language"; // 远程获取语言
    String SET_LANGUAGE = "set_language"; // 远程设置语言
    /**
     * Both the old and v2 config topics are kept, so devices that only understand one of them can
     * still be configured.
     */
    String CUSTOM_CONFIG = "custom_config"; // 远程定制版本配置 -- 旧版
    String CUSTOM_CONFIG_V2 = "custom_config_v2"; // 远程定制版本配置 -- 新版
    String SET_LED_COLOR = "set_led_color"; // 远程设置灯光颜色
    String GET_LED_COLOR = "get_led_color"; // 远程获取灯光颜色
    String SET_LED_BRIGHTNESS = "set_led_brightness"; // 远程设置灯光亮度
    String GET_LED_BRIGHTNESS = "get_led_brightness"; // 远程获取灯光亮度

    /**
     * The value is "asr" rather than a name following the get_/set_ pattern, so searching by
     * prefix will miss this topic.
     */
    String TRY_ACCENT = "asr"; // 试听口音

    /***
     * 屏保设置
     */
    String GET_SCREENSAVER_TYPE = "get_screensaver_type"; // 远程获取屏保类型
    String SET_SCREENSAVER_TYPE = "set_screensaver_type"; // 远程设置屏保类型
    String GET_SCREENSAVER_TIMER = "get_screensaver_timer"; // 远程获取屏保定时设置
    String SET_SCREENSAVER_TIMER = "set_screensaver_timer"; // 远程设置屏保定时设置
    String SET_ALBUM_SCREENSAVER = "set_album_screensaver"; // 远程设置相簿选择背景图

    /***
     * 语音账号
     */
    String CREATE_VOICE_ACCOUNT = "create_voice_account";
    String VOICE_ACCOUNT_LOCK = "voice_account_lock"; // 语音账号锁

    /***
     * 其他
     */
    String RESET_SETTINGS = "reset_settings"; // 恢复出厂设置 topic
    String SYS_UPDATE = "sys_update"; // 系统更新 topic
    String SYS_UPDATE_AVAILABLE = "sys_update_available"; // 系统更新可用 topic

    String LOGIN = "login"; // 远程登陆

    String EVENT = "event"; // 通用事件通道

    String CARD = "card"; // 通用卡片通道

    String VERSION = "version"; // 获取设备版本

    String FORWARD = "forward"; // 透传数据
}

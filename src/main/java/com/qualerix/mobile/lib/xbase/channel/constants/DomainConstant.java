/*
 * Groups the domain strings for alarm and reminder data, the alarm itself, and the system volume,
 * settings and upgrade services as compile-time constants.
 */
package com.qualerix.mobile.lib.xbase.channel.constants;

public interface DomainConstant {

    // 获取闹钟数据的domain(闹钟和提醒)
    String ALARM_GETLIST_DOMAIN = "com.qualerix.alarm1.service";

    // 获取提醒数据的domain
    String REMIND_GETLIST_DOMAIN = "com.qualerix.alarm1.remind.service";

    // 闹钟 domain
    String ALARM = "com.qualerix.alarm1";

    // 音量的domain
    String SYS_VOLUMN = "com.qualerix.system.volume";

    // 系统设置的domain
    String SYS_SETTING = "com.qualerix.system.settings";

    // 系统升级domain
    String SYSTEM_UPGRADE = "com.qualerix.system.upgrade";
}

package com.qualerix.mobile.skill.lib;

/**
 *
 * **描述：**
 *
 * Alarm、Remind 等技能对外逻辑的管理者，该类使用静态方法及延迟加载方式获取各个功能对象，最终将获取
 * 到的功能对象统一经该类对外提供。
 */
public final class SkillManager {

    /**
     * No instances; only static accessors.
     */
    private SkillManager() {
    }

    /**
     * Return the singleton instance of the {@link RemindSkill}
     *
     * @return The singleton instance of the {@link RemindSkill}
     */
    public static RemindSkill getRemindManager() {
        // Lazily creates the shared RemindSkill on first call.
        return RemindSkill.getInstance();
    }

    /**
     * Return the singleton instance of the {@link AlarmSkill}
     *
     * @return The singleton instance of the {@link AlarmSkill}
     */
    public static AlarmSkill getAlarmManager() {
        // Lazily creates the shared AlarmSkill on first call.
        return AlarmSkill.getInstance();
    }
}

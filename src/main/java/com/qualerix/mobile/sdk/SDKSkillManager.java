/*
 * Hands out one alarm helper and one remind helper, both created with this manager; each accessor
 * rebuilds its helper only when the field is null, and building a helper registers it with
 * EventBus.
 */
package com.qualerix.mobile.sdk;

public class SDKSkillManager {
    private SDKSkillAlarmHelper alarm = new SDKSkillAlarmHelper();
    private SDKSkillRemindHelper remind = new SDKSkillRemindHelper();

    SDKSkillManager() {

    }

    public SDKSkillAlarmHelper alarm() {
        if (null == alarm) {
            alarm = new SDKSkillAlarmHelper();
        }
        return alarm;
    }

    public SDKSkillRemindHelper remind() {
        if (null == remind) {
            remind = new SDKSkillRemindHelper();
        }
        return remind;
    }


}

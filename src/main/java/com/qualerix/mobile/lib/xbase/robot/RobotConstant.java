/*
 * Groups the strings used to build robot-service requests: path segments joined onto the robot
 * base URL, the version header key and value, intent names, and JSON body parameter keys.
 */
package com.qualerix.mobile.lib.xbase.robot;

public interface RobotConstant {

    String DOMAIN = "robot";
    String ROBOT = "/robot";
    String KEY_VERSION = "verison";

    interface Version {
        String VERSION_100 = "1.0.0";
    }

    interface Module {
        String HOME = "/home";
        String APP = "/app";
    }

    interface ACTION {
        String BANNER = "/banner";
        String ACTION = "/action";
        String STARTUP = "/startup";
    }

    interface URLParam {
        String KEY_ISNOVICE = "isNovice";
        String KEY_GROUP_ID = "groupId";
        String KEY_CARD_ID = "cardId";
    }

    interface Intent {
        String GET_HOME_BANNER = "get_home_banner";
        String HOME_NOTIFY_ALREADY = "home_notify_already";
        String HOME_CARD_RESTART = "home_cardRestart";
    }

    /**
     * Body parameter keys; KEY_ROBOT_CARD_ID maps to "robotId", so card ids are sent under that
     * name.
     */
    interface Param {
        String KEY_ISNOVICE = "isNovice";
        String KEY_ROBOT_CARD_ID = "robotId";
        String KEY_ROBOT_GROUP_ID = "robotGroupId";
    }

}

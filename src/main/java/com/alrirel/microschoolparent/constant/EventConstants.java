/*
 * Holds string names for in-app events, such as login, logout, switching the student, closing the
 * exercise and self-evaluation screens, and refreshing lists, as public static final fields so
 * every sender and receiver shares one spelling. Each value is a plain literal, and no two values
 * are the same, so one name never stands for two events.
 */
package com.alrirel.microschoolparent.constant;

/**
 * Each field is a compile-time constant, so Java copies its text into every class that reads it;
 * after changing a value, recompile all users or old and new names can disagree. Several values
 * differ from their field names, e.g. BINDING_WATCH_SUCCEED is "binding_watch4g_succeed".
 */
public class EventConstants {

    /**
     * 未读消息的数量
     */
    public static final String HOMEWORK_UNREAD_MSG = "homework_unread_msg";

    /**
     * 登录也触发的
     */
    public static final String LOGIN = "login";

    /**
     * 注销用户的状态
     */
    public static final String LOGOUT = "logout";

    /**
     * 回到课后巩固界面，并且展示下一个试卷解析
     */
    public static final String ANALYSIS_BACK_TO_THE_QUEST = "analysis_back_to_the_quest";

    /**
     * 回到课后巩固界面，并且展示下一个
     */
    public static final String DO_EXERCISE_BACK_TO_THE_QUEST = "do_exercise_back_to_the_quest";

    /**
     * 回到课后巩固界面，并且展示下一个
     */
    public static final String SELF_EVALUATION_BACK_TO_THE_QUEST = "self_evaluation_back_to_the_quest";

    /**
     * 提交答案成功以后，问题列表需要刷新
     */
    public static final String SOLUTION_TO_STUDENT = "solution_to_student";

    /**
     * 课后巩固界面查看大图的状态
     */
    public static final String HOMEWORK_EXERCISES_VIEW_BIG_PICTURE_STATUS = "view_big_picture_status";

    /**
     * 切换了学生
     */
    public static final String SWITCH_THE_STUDENT = "switch_the_student";

    /**
     * 通讯录数据发生变化，需要刷新通讯录页面的数据
     **/
    public static final String REFRESH_CONSTANTS_LIST = "refresh_constants_list";


    /**
     * 扎心反思界面上一题提交成功后刷新列表 进入查看解析 ：扎心反思界面 返回 自学情况汇总
     */
    public static final String REFRESH_SOLID_LEARNING_TASK_LIST = "refresh_solid_learning_task_list";

    /**
     * 结束做题界面
     */
     public static final String CLOSE_DO_EXERCISE_ACTIVITY = "close_do_exercise";

    /**
     * 结束自评界面
     */
    public static final String CLOSE_SELF_EVALUATION_ACTIVITY = "close_self_evaluation";

    /**
     * 下一题，主要是在analysismainfragment中的做题按钮。
     */
    public static final String NEXT_QUESTION = "next_question";

    /**
     * 手表绑定成功
     */
    public static final String BINDING_WATCH_SUCCEED = "binding_watch4g_succeed";

    /**
     * 更换手表手机号
     */
    public static final String CHANGE_WATCH_MOBILE = "change_watch_mobile";

    /**
     * 发布班级动态成功
     */
    public static final String PUBLISH_DYNAMIC_SUCCESS = "publish_dynamic_success";

    /**
     * 更新消息(含已读，未读)的未读个数 MessageMainFragment 更新学校消息标志|MessageHomeFragment 更行系统消息，设备验证消息。
     */
    public static final String UPDATE_MESSAGE_UNREAD_COUNT = "update_message_unread_count";

}

/*
 * Gathers the parent app's network endpoints: a few base addresses and socket ports read from JVM
 * system properties with built-in defaults, and many relative paths grouped by feature (login,
 * messages, homework review, mutual help, live video, watch, small U device, learning tasks). The
 * paths are plain literals with no leading slash. The bases and ports are computed once, during
 * class initialization. Each default base ends in "/", so joining a base with a path gives a full
 * address with exactly one slash between them. Paths that end in "?" are ready for a query string
 * to follow directly.
 */
package com.alrirel.microschoolparent.constant;

/**
 * Base values are read only at class initialization, so setting a usi.* property after the class
 * first loads has no effect; set them before any field is touched. Because the bases are computed
 * by method calls they are not inlined, but the literal paths are, so changing a path needs its
 * users recompiled.
 */
public class UrlConstants {

    /**
     * System.getProperty returns the given default only when "usi.parent.url" is absent; any value
     * that is present, even a malformed one, is used unchanged. Overrides should end in "/" like
     * the default, since the paths below begin without a slash: a base ending in "parent" followed
     * by "parent/login/v1/exit" would run together as "parentparent/login/v1/exit".
     */
    public static final String BASE_URL = System.getProperty("usi.parent.url", "http://203.0.113.10:8889/parent/");

    /**
     * Base for the small U device service, overridable through "usi.smallu.url", with the same
     * read-once rule; its default also ends in "/". Which paths get joined to it is decided by
     * callers, not here.
     */
    public static final String BASE_MINE_SMALL_U_URL = System.getProperty("usi.smallu.url", "http://203.0.113.20:8890/miu-service-web/");

    //课后巩固等学习任务的根网址
    public static final String UT_BASE_URL = System.getProperty("usi.lessons.url", "http://course.example/uclass/");

    //设备服务的地址和端口
    public static final String SERVICE_IP = System.getProperty("usi.watch.socket.host", "iot-gateway.example");

    /**
     * Integer.getInteger falls back to 11645 both when "usi.watch.socket.cmdPort" is missing and
     * when its value does not parse as an integer, e.g. "11x45". It does no range check, so a
     * value like 70000 is accepted here and would only fail later, when used as a port. It goes
     * with SERVICE_IP, whose default is a host name rather than a numeric address.
     */
    public static final int SERVICE_PARAM_PORT = Integer.getInteger("usi.watch.socket.cmdPort", 11645);

    /**
     * Second port on the same SERVICE_IP host, read from "usi.watch.socket.filePort" with the same
     * fallback rules. Its default, 11647, differs from the command port, and the two properties
     * are read independently, so overriding one leaves the other at its default.
     */
    public static final int SERVICE_FILE_PORT = Integer.getInteger("usi.watch.socket.filePort", 11647);

    /**
     * 获取登录验证码
     *
     */
    public static final String GET_CAPTCHA = "parent/login/v1/getVerificationCode?";


    /**
     * 用于获取用户名下的学生列表
     *
     */
    public static final String GET_STUDENT_LIST = "parent/app/v1/listChoseInfo?";

    //更换手机号
    public static final String CHANGE_PHONE_NUMBER = "parent/user/v1/updatePhone";

    //解绑学生
    public static final String UNBUNDLE_SHTUDENT = "parent/user/v1/deleteRelation";

    //登出系统
    public static final String LOG_OUT = "parent/login/v1/exit";

    /**
     * h5的跟网址
     */

    public static final String H5_BASE_URL = System.getProperty("usi.h5.url", "http://203.0.113.10:8883/usi/");

    //班级圈
    public static final String CLASS_RING_URL = "parents/pages/class/index.html";

    //通讯录
    public static final String CONTACT_LIST_URL = "parents/pages/contact/contactList.html";

    //校园
    public static final String THE_CAMPUS_URL = "parents/pages/school/index.html";

    //主页面课程表
    public static final String TIMETABLE_URL = "parents/pages/kcb/schedule.html";

    //个人信息的学校信息
    public static final String SCHOOL_INFO_URL = "parents/pages/my/schoolInfo.html";

    //家校通的地址
    public static final String PARENT_SCHOOL_URL = "parents/pages/jiaxiao/index.html";

    //备案
    public static final String SERVICE_BACKUP_URL = "parents/pages/service/service.html";

    //意见反馈
    public static final String NEW_MESSAGE_FEEDBACK_URL = "parent/supportPage/v1/addFeedback";

    //新建校长信息
    public static final String NEW_PRINCIPAL_BOX_URL = "parent/schoolRectorMail/v1/add";

    //更新版本
    public static final String UPDATE_VERSION = "parent/common/v2/getAppVersion";

    //查询是否是4g通话手表接口
    public static final String GET_DEVICE_WATCH_TYPE = "fourGDevice/v1/deviceType";

    //判断4g通话手表手机号码是否存在
    public static final String JUDGE_SET_PHONE_NUMBER = "fourGDevice/v1/judgeMobile";

    //设置手机号
    public static final String BINDING_PHONE_NUMBER = "fourGDevice/v1/deviceAddMobile";
    //绑定4g手表
    public static final String BINDING_DEVICE = "fourGDevice/v1/deviceBinding";

    //绑定2G手表接口
    public static final String BINDING_2G_WATCHES = "parent/secure/v1/device/binding?";

    //请求紧急救助
    public static final String REQUEST_SOS = "parent/secure/v1/sendCaution";

    //获取教校通H5的地址
    public static final String GET_H5URL_URL = "parent/jianJiao/v1/getUrl?";

    //发布班级动态
    public static final String ISSUE_CLASS_DYNAMIC_URL = "parent/classSpace/v1/addTalk";
    /**
     * Upload endpoint in the same "parent/common/v1/" group as GET_USER_INFO. Unlike entries such
     * as GET_CAPTCHA it has no trailing "?", so nothing here prepares a query string to be
     * appended.
     */
    public static final String UPLOAD_PHOTO_URL ="parent/common/v1/uploadFile";

    //获取消息模块相关的数据，系统消息，校长信箱消息，校园信息。
    public static final String GET_SCHOOL_MESSAGE_DETAILS_COMMENT = "parent/message/v1/getSchoolMessage";

    //获取系统消息
    public static final String GET_SYSTEM_DEVICE_MESSAGE_DETAILS = "parent/message/v1/device/info";

    //添加校园信息内容的评论
    public static final String ADD_SCHOOL_MESSAGE_DETAILS_COMMENT = "parent/message/v1/insertSchoolMessageComment";

    //校园消息已读接口。
    public static final String SIGN_SCHOOL_MESSAGE_READ = "parent/message/v1/school/read";
    //系统消息已读接口。
    public static final String SIGN_SYSTEM_MESSAGE_READ = "parent/message/v1/system/read";


    /****************************课后巩固模块*****************************/

    /**
     * 课后巩固主界面
     */
    public static final String GET_SOLID_LEARNING_TASK_LIST = "uclass/homework/v1/getReviewList";

    /**
     * 扎心反思
     */
    public static final String GET_SELF_EVALUATION_DETAILS = "uclass/homework/v1/getReviewNeedEval";

    /**
     * Shares the "uclass/homework/v1/" prefix with the other review entries and differs from
     * SUBMIT_REVIEW_RESULT only in the last segment, "submitReviewEval" versus
     * "submitReviewResult". A mix-up between the two still compiles and simply reaches the other
     * endpoint.
     */
    public static final String SUBMIT_REVIEW_EVAL = "uclass/homework/v1/submitReviewEval";

    /**
     * 查询课后巩固任务不同的状态
     */
    public static final String GET_TASK_STATUS = "uclass/homework/v1/getTaskStatus";

    /**
     * 试卷解析
     */
    public static final String GET_ANALYSIS_REVIEW_RESULT = "uclass/homework/v1/getReviewResult";

    /**
     * 做题界面的详情
     */
    public static final String GET_DO_EXERCISE_DETAILS = "uclass/homework/v1/getReviewDetail";

    /**
     * 提交审卷的结果
     */
    public static final String SUBMIT_REVIEW_RESULT = "uclass/homework/v1/submitReviewResult";

    /**
     * 获取请问的未读数量，客户端需要展示该数量
     */
    public static final String GET_HOMEWORK_UNREAD_MESSAGE = "uclass/homework/v1/message";
    /****************************课后巩固模块结束***************************/





    /************************互联网加爱心部分内容*********************************/
    /**
     * 获取互助学生列表
     */
    public static final String GET_HELP_INFO_LIST = "parent/unionLoveAPI/v1/getHelpLogsMessages";

    /**
     * 获取互助学生的详情
     */
    public static final String GET_HELP_INFO_DETAILS = "parent/unionLoveAPI/v1/readHelpLogsMessage";

    /**
     * 获取老师的详情
     */
    public static final String GET_HELP_TEACHER_INFO = "parent/unionLoveAPI/v1/getTeacherInfo";

    /**
     * 获取互助学生的即时状态
     */
    public static final String GET_STUDENT_STATUS = "parent/unionLoveAPI/v1/getStudentStatus";


    /***************************互联网加爱心模块结束*************************/

    /**
     * 获取直播列表和直播链接。
     */

    //获取直播的列表
    public static final String GET_LIVE_LIST = "parent/camera/v1/cameraList";
    //获取直播的地址 根据提供的设备id
    public static final String GET_LIVE_LINK = "parent/camera/v1/getLiveAddress";

    //获取用户信息
    public static final String GET_USER_INFO ="parent/common/v1/getUserInfo";

    /*************************************************        手环相关的接口        *******************************************/

    public static final String WATCH_4G_URL = System.getProperty("usi.watch.url", "http://watch-backend.example:8890/watch-service-web-1.0/");

    /**
     * 手表2期 根据孩子的userId班级id获取电子围栏
     */

    public static final String WATCH4G_GET_FENCELIST_URL = "watch/4G/fence/v1/getFenceList";

    /**
     * 手表2期 设置电子围栏
     */

    public static final String WATCH4G_SETFENCE_URL = "watch/4G/fence/v1/setFence";

    /**
     * 手表2期 删除电子围栏信息
     */
    public static final String WATCH4G_DELETEFENCE_URL = "watch/4G/fence/v1/deleteFence";

    /**
     * 手表2期 打开|关闭电子围栏，修改download字段的值即可，此时需要关闭围栏，那么就会在电子围栏列表展示一个虚拟的电子围栏,也就是只是修改download字段的值。
     */

    public static final String WATCH4G_UPDATEFENCESTATE_URL = "watch/4G/fence/v1/openFence";

    /**
     *手表2期 请求电子围栏的提醒列表
     */

    public static final String WATCH4G_GETFENCEREMINGLIST_URL = "watch/4G/fence/v1/getFenceRemindList";

    /**
     *手表2期 根据孩子的id和时间段，获取轨迹回放数据，
     */

    public static final String WATCH4G_TRACK_URL = "parent/track/data";
    /**
     *手表2期 获取我的手表的位置信息。
     */

    public static final String WATCH4G_LOCATION_URL = "location/v1/getStudentLocation";

    /**
     *手表2期 获取设备消息的整体提醒数目
     */

    public static final String  WATCH4G_GETREMINDCOUNT_URL = "device/message/v1/getRemindCount";

    /**
     *手表2期 设置消息的阅读状态
     */

    public static final String WATCH4G_SETMESSAGESTATUS_URL = "device/message/v1/setMessageStatus";

    /**
     *手表2期 监护查看类似于轨迹查看，此过程中需要建立socket链接
     */
    public static final String WATCH4G_MONITOR_URL = "location/v1/monitor";

    /**
     * 手表2期 用来获取电子围栏的相关信息,id等信息
     */
    public static final String WATCH4G_GETFENCEINFIO_URL = "parent/4GWatch/v1/getFenceInfo";

    /**
     * 手表2期 将sos报警的消息标示为已读状态,目前标识为已读的任何值
     */
     public static final String WATCH4G_FILLSOSALARM_URL = "parent/4GWatch/v1/device/fillSosAlarm";


    /**
     * 手表2期 获取sos报警的详情
     */
    public static final String WATCH4G_SOSALARMINFO_URL = "parent/4GWatch/v1/device/sosAlarmInfo";

     /**
     * 手表2期 用来存在sos报警的类型信息，例如9代表的是没有消息
     */
    public static final String WATCH4G_SOSACCIDENTTYPE_URL = "parent/4GWatch/v1/device/sosAccidentType";

    /**
     * 手表2期 获取sos报警列表
     */
    public static final String WATCH4G_SOSALARMLIST_URL = "parent/4GWatch/v1/device/getSosAlarmList";

    /**
     * 手表2期用来获取sso的基本信息，包括软件版本，设置的号码等信息
     */
    public static final String WATCH4G_GET_SOS_OPERATELIST = "parent/4GWatch/v1/getSOSOperateListInfo";

    /**
     * 手表2期 轨迹查询
     */
    public static final String WATCH4G_TRACKQUERY_URL = "watch/4G/track/v1/trackQuery";

    /**
     * 手表2期 获取用户绑定的4g手表的电话号码
     */
    public static final String WATCH4G_USER_MOBILE = "fourGDevice/v1/userMobile";
    /**
     * Lives under "fourGDevice/v1/" like WATCH4G_USER_MOBILE and the binding paths, not under the
     * "watch/4G/" prefix of the fence and contact entries, despite its WATCH4G name; a field's
     * name alone does not tell which prefix its path uses. WATCH_4G_URL is a base separate from
     * BASE_URL.
     */
    public static final String WATCH4G_MOBILE_URL = "fourGDevice/v1/mobile";

    //添加通讯录
    public static final String ADD_CONTACTS = "watch/4G/contact/v1/add";

    //删除通讯录
    public static final String DELETE_CONTACTS = "watch/4G/contact/v1/delete";

    //获取通讯录列表
    public static final String GET_CONTACTS_LIST ="watch/4G/contact/v1/list";


    //更新通讯录
    public static final String UPDATE_CONTACTS = "watch/4G/contact/v1/update";
    /**************************************************** 手环相关的接口结束 ********************************************/


    /************************************************** 小U设备相关的接口 ******************************************/

    //绑定设备
    public static final String MINESMAllU_BINGING_URL = "parent/qualerix/v1/binding";

    //设备版本信息
    public static final String MINESMAllU_DEVICE_VERSION_INFO_URL = "parent/rokid/v1/deviceVersionInfo";

    //查询是否已绑定
    public static final String MINESMAllU_GET_IF_BINDING_URL = "parent/rokid/v1/getIfBinding";

    //重启设备
    public static final String MINESMAllU_GET_RESTAT_URL = "parent/qualerix/v1/restart";

    //设备信息
    public static final String MINESMAllU_GET_QUALERIX_INFO_URL = "parent/rokid/v1/rokidInfo";

    //关机
    public static final String MINESMAllU_GET_SHUT_DOWN_URL = "parent/qualerix/v1/shutdown";

    //获取设备序列号
    public static final String MINESMAllU_GRT_QUALERIX_SN_URL = "parent/rokid/v1/getRokidSn";

    //重置设备
    public static final String MINESMAllU_RESET_URL = "parent/qualerix/v1/reset";

    //设备参数
    public static final String MINESMAllU_QUALERIX_PARAMS_URL = "parent/rokid/v1/rokidParams";

    //设备状态
    public static final String MINESMAllU_QUALERIX_STATUS_URL = "parent/rokid/v1/rokidStatus";

    //搜索设备
    public static final String MINESMAllU_SEARCH_DEVICE_URL = "parent/rokid/v1/searchDevice";

    //修改wifi名称
    public static final String MINESMAllU_UPDATE_WIFI_NAME_PARAMS_URL = "parent/rokid/v1/updateWifiName";

    //修改开关状态
    public static final String MINESMAllU_UPDATE_WITCH_STATE_URL = "parent/rokid/v1/updateWitchState";

    //查询开关状态
    public static final String MINESMAllU_WITCH_STATE_URL = "parent/rokid/v1/witchState";
    /************************************************** 小U设备相关的接口结束 ******************************************/


    /**
     * 获取学习任务的相关数据
     */

    //从预习任务开始，查询可以做的任务列表
    public static final String UCLASS_GET_HOMEWORKINFO = "uclass/homework/v1/getHomeworkInfo";

    //从预习任务开始，查询预习信息
    public static final String UCLASS_GET_PREPARELIST = "uclass/homework/v1/getPrepareList";

    //查询扎心反思需要的数据
    public static final String GET_SELF_GETPREPARENEEDEVAL = "uclass/homework/v1/getPrepareNeedEval";

    //提交冷热温情
    public static final String SUBMIT_SUBMITPREPARERESULT = "uclass/homework/v1/submitPrepareResult";

    //查询事前部分，试题解析
    public static final String GET_SELF_GETPREPARERESULT = "uclass/homework/v1/getPrepareResult";

    //做题界面部分数据的获取
    public static final String GET_DO_PREPARE_DETAILS = "uclass/homework/v1/getPrepareDetail";

    //提交第三层解析的数据
    public static final String SUBMIT_SUBMITPREPAREEVAL = "uclass/homework/v1/submitPrepareEval";

    //获取第三层的做题结果
    public static final String GET_DO_PREPARE_RESULT = "uclass/homework/v1/getPrepareResult";

    //跳转查看原内容，这里应该是直接传递finaltime(finish_time),用的目标时间(start_time)和当前的时间(endtime).
    public static final String GET_REPORT_DETAILS = "studentReport/v1/getReportDetails";


    //学情于报告列表
    public static final String GET_LEARNING_REPORT_LIST = "studentReport/v1/getReportList";
}

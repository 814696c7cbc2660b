/*
 * Starts the app-wide SDKs once per process and holds the logged-in parent's session data for
 * every screen. Most setters write both an in-memory field and the SharedPreferences file opened
 * in onCreate. The getShare.../getShared... readers therefore survive a restart, while the plain
 * getters return only what was set in this process. Incoming PushAgent messages go through
 * messageHandler, which either builds a notification on channel qi_cai_parent_id or jumps straight
 * to the SOS screen. Taps on notifications go through notificationClickHandler, which posts the
 * student id on EventBus and opens the matching activity.
 */
package com.alrirel.microschoolparent;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.alrirel.microschoolparent.Activity.UTeach.LearningReportDetailsActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtAnswerResultsActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtDoExerciseActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtSelfEvaluationActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SolidLearningAnswerResultsActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SolidLearningDoExerciseActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SolidLearningSelfEvaluationActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.ElectronicFenceCallPoliceActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.SOSDetailAcitivity;
import com.alrirel.microschoolparent.Activity.Watch4G.SOSLockScreenActivity;
import com.alrirel.microschoolparent.Bean.UMengMessageBean;
import com.alrirel.microschoolparent.Bean.UTeach.GetTaskStatusBean;
import com.alrirel.microschoolparent.Service.Watch4GGeTuiPushService.WatchPushIntentService;
import com.alrirel.microschoolparent.Service.Watch4GGeTuiPushService.WatchPushService;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.BTUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.Utils.WIFIUtils;
import com.alrirel.microschoolparent.api.UTeachService;
import com.alrirel.microschoolparent.db.greendao.db.GreenDao;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class UsiApplication extends Application {
    /**
     * sp and editor stay null until onCreate runs, so every accessor that touches them must be
     * called after the application is created. Both refer to the single preferences file named
     * terminalid, and cleanShareSharedPreferences wipes every key in it.
     */
    public SharedPreferences sp;
    /**
     * Assigned in onCreate; getUisapplication returns null if called before that point.
     */
    private static UsiApplication uisapplication;
    private String token;
    private String userId;
    private String studentNo;
    private SharedPreferences.Editor editor;
    private String choseStudentId;
    private String mobileNum;
    private String wifi;
    private String refId;
    private String classId;
    private String className;
    private String schoolId;
    /**
     * Kept only in memory and never persisted; setAPushClientId is its only writer in this class.
     */
    private String mAPushClientId;//个推clientId
    /**
     * Stays empty until PushAgent registration succeeds and its callback stores the device token,
     * and stays empty if registration fails.
     */
    private String mUmengDeviceToken = "";//友盟消息推送  deviceToken
    private String name;
    private String avatarUrl;//头像
    private String imei;//手机的imei

    public static UsiApplication getUisapplication() {
        return uisapplication;
    }

    /**
     * Works on Lollipop and later only. A non-zero color resource id paints the status bar that
     * color. An id of 0 instead lets the layout extend under the status bar (fullscreen plus
     * stable flags) and makes the bar transparent. Below Lollipop the call does nothing.
     */
    public void setTitileColor(int id, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow()
                    .getDecorView();
            if (id != 0) {
                activity.getWindow().setStatusBarColor(getResources().getColor(id));
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            }
        }
    }


    /**
     * The watch user id, user key and terminal id have no in-memory copy, so each getter reads the
     * preferences file, and a missing key reads as "".
     */
    public String getWatch4GUserID() {
        return sp.getString("watch4gUserId", "");
    }

    public void setWatch4GUserID(String userId) {
        // commit writes synchronously, so the value is on disk before this returns. Every setter
        // in this class commits immediately after its single put.
        editor.putString("watch4gUserId", userId);
        editor.commit();
    }

    public String getWatch4GUserKey() {
        return sp.getString("watch4gUserKey", "");
    }

    public void setWatch4GUserKey(String key) {
        editor.putString("watch4gUserKey", key);
        editor.commit();
    }

    public String getAPushClientId() {
        return mAPushClientId;
    }

    public void setAPushClientId(String clientId) {
        mAPushClientId = clientId;
    }

    /**
     * The key terminalid is the same string as the preferences file name opened in onCreate.
     */
    public void setWatch4GTerminalID(String terminalID) {
        editor.putString("terminalid", terminalID);
        editor.commit();
    }

    public String getWatch4GTerminalID() {
        return sp.getString("terminalid", "");
    }

    /**
     * wifi is memory-only and is lost when the process restarts.
     */
    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getName() {
        return name;
    }

    /**
     * After a restart getName returns null until setName is called again, while getSharedName
     * still returns the last stored "name".
     */
    public void setName(String name) {

        this.name = name;

        setShareName(name);
    }

    public String getSharedName() {
        return sp.getString("name", "");
    }

    private void setShareName(String name) {
        editor.putString("name", name);
        editor.commit();
    }


    public String getSharedImei() {
        return sp.getString("imei", "");
    }

    /**
     * The imei field has no plain getter here; readers go through getSharedImei, which reads the
     * persisted "imei" key.
     */
    public void setImei(String imei) {

        this.imei = imei;
        setShareImei(imei);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getShareAvatarUrl() {
        return sp.getString("avatarUrl", "");

    }

    public void setAvatarUrl(String avatarUrl) {

        this.avatarUrl = avatarUrl;
        setShareAvatarUrl(avatarUrl);
    }

    private void setShareAvatarUrl(String avatarUrl) {

        editor.putString("avatarUrl", avatarUrl);
        editor.commit();
    }

    private void setShareImei(String imei) {
        editor.putString("imei", imei);
        editor.commit();
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
        setShareRefId(refId);
    }

    public String getShareRefId() {
        return sp.getString("refId", "");
    }

    private void setShareRefId(String refId) {
        editor.putString("refId", refId);
        editor.commit();
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
        setShareClassId(classId);
    }

    /**
     * Returns only the in-memory copy; use getShareClassName for the value that survives a
     * restart.
     */
    public String getClassName() {
        return className;
    }

    public String getShareClassId() {
        return sp.getString("classId", "");
    }

    private void setShareClassId(String classId) {
        editor.putString("classId", classId);
        editor.commit();
    }

    public void setClassName(String className) {
        this.className = className;
        setShareclassName(className);

    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        setShareSchoolId(schoolId);
    }

    private void setShareSchoolId(String schoolId) {
        editor.putString("schoolId", schoolId);
        editor.commit();
    }

    public String getShareSchoolId() {
        return sp.getString("schoolId", "");

    }

    private void setShareclassName(String className) {
        editor.putString("className", className);
        editor.commit();
    }

    public String getShareClassName() {
        return sp.getString("className", "");
    }

    public String getMobileNum() {
        return mobileNum;
    }

    /**
     * Persists first, then sets the field, and logs the number through AppLog.e on the way.
     */
    public void setMobileNum(String mobileNum) {
        setShareMobileNum(mobileNum);
        this.mobileNum = mobileNum;
    }

    public String getSharedMobileNum() {
        return sp.getString("mobileNum", "");
    }

    private void setShareMobileNum(String mobileNum) {
        AppLog.e("mobileNum  " + mobileNum);
        editor.putString("mobileNum", mobileNum);
        editor.commit();
    }

    /**
     * Reads the preferences file, not the choseStudentId field, so the field assigned in
     * setChoseStudentId is never returned here.
     */
    public String getChoseStudentId() {
        return sp.getString("choseStudentId", "");
    }

    /**
     * Goes through the one-argument setShareToken, which stores the value under "choseStudentId".
     * The no-argument overload is the one that writes "token".
     */
    public void setChoseStudentId(String choseStudentId) {
        setShareToken(choseStudentId);
        this.choseStudentId = choseStudentId;

    }

    /**
     * Overload that takes the value as a parameter; despite the name, it only touches the
     * "choseStudentId" key.
     */
    private void setShareToken(String token) {
        editor.putString("choseStudentId", token);
        editor.commit();
    }

    public String getUmengDeviceToken() {
        return mUmengDeviceToken;
    }

    /**
     * getSharedToken and getToken both read the persisted "token" key; the token field set by
     * setToken is returned by neither.
     */
    public String getSharedToken() {
        return sp.getString("token", "");
    }

    public String getSharedstudentNo() {
        return sp.getString("studentNo", "");
    }

    public String getSharedUseId() {
        return sp.getString("userId", "");
    }

    /**
     * The field must be assigned before setShareUserId, because that helper reads the field
     * instead of taking a parameter. Swapping the two lines would persist the previous user id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        setShareUserId();
    }

    private void setShareUserId() {
        editor.putString("userId", userId);
        editor.commit();
    }

    /**
     * Same ordering rule as setUserId: setShareToken() stores whatever is in the token field at
     * call time.
     */
    public void setToken(String token) {
        this.token = token;
        setShareToken();
    }

    private void setShareToken() {
        editor.putString("token", token);
        editor.commit();
    }

    private void setSharesTudentNo() {
        editor.putString("studentNo", studentNo);
        editor.commit();
    }

    public String getStudentNo() {
        return studentNo;
    }

    /**
     * Field first, then persist, because setSharesTudentNo reads studentNo from the field.
     */
    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
        setSharesTudentNo();
    }
    /**
     * Static list of registered screens, holding strong references until remvoeActivity is called.
     * ArrayList.add allows the same activity twice, and remove drops only its first occurrence.
     */
    private static ArrayList<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void remvoeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Calls finish on each registered activity in insertion order but does not remove entries
     * itself. Entries leave the list only through remvoeActivity.
     */
    public static void remvoeAllAcitivity() {
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).finish();
        }

    }

    public String getToken() {
        return sp.getString("token", "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached from the SDK initialisations below can already use
        // getUisapplication.
        uisapplication = this;
        ZXingLibrary.initDisplayOpinion(this);
        // Both PushManager calls use the application context: initialize names WatchPushService,
        // and the second call registers WatchPushIntentService.
        PushManager.getInstance().initialize(this.getApplicationContext(), WatchPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), WatchPushIntentService.class);

        GreenDao.init(this, "USI_Parent.db",true);
        // The session accessors depend on sp and editor, so they can only work once these two
        // lines have run.
        sp = getSharedPreferences("terminalid", MODE_PRIVATE);
        editor = sp.edit();

        BTUtils.getInstance().init(this);
        WIFIUtils.getInstance().init(this);
        //初始化sdk
        QualerixMobileSDK.init(this, "qualerix-demo", "qualerix-demo-secret", "qualerix-demo-accessKey", new SDKInitCompletedCallback() {
            // Both init callbacks are empty, so success or failure of QualerixMobileSDK.init
            // changes nothing here.
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(String errorCode, String errMsg) {
            }
        });
        //友盟消息推送
        initUmeng();
    }

    /**
     * Passed as the key argument to UMConfigure.init in initUmeng.
     */
    private static final String UMENG_MESSAGE_SECRET = "UMENG_APP_KEY_PLACEHOLDER";

    /**
     * Runs from onCreate. The two handler fields it installs are created by field initialisers,
     * which run before onCreate, so they are non-null here. Registration is asynchronous, and only
     * its success callback has any effect, by storing the device token.
     */
    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        // Turns off MobclickAgent's automatic activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                mUmengDeviceToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        mPushAgent.setDisplayNotificationNumber(0);
        //自定义通知
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setNotificationClickHandler(notificationClickHandler);


    }

    /**
     * 自定义通知的生成，SOS 消息直接打开紧急呼叫页面而不显示通知
     */
    UmengMessageHandler messageHandler = new UmengMessageHandler() {

        // Returning null means no notification is shown for that message. Example: custom
        // {"action":"1","type":"1",...} posts the SOS launch and returns null. An empty custom,
        // any other action/type pair, or a parse error falls through to the normal notification.
        // Gson's JsonSyntaxException is a RuntimeException, so the catch below covers it.
        @Override
        public Notification getNotification(Context context, UMessage msg) {
            try {
                if (!TextUtils.isEmpty(msg.custom)) {
                    final UMengMessageBean mengMessageBean = new Gson().fromJson(msg.custom, UMengMessageBean.class);
                    if ("1".equals(mengMessageBean.getAction()) && "1".equals(mengMessageBean.getType())) {
                        // The runnable runs later on the main thread, so getNotification returns
                        // null at once without waiting for the screen launch.
                        new Handler(getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                //启动紧急呼叫
                                EventBus.getDefault().post(mengMessageBean.getStudentId(), "switch_the_student");
                                SOSLockScreenActivity.launchActivity(UsiApplication.this, mengMessageBean.getName(), mengMessageBean.getSources(),  mengMessageBean.getRelation(), mengMessageBean.getMsgId());
                            }
                        });
                        return null;
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            // Runs for every fallback notification. On Android O and later, re-creating a channel
            // with the same id and values has no effect.
            createChannelId();
            // The channel id here must match the one created in createChannelId. The small and
            // large icons come from UmengMessageHandler helpers based on the message.
            return new NotificationCompat.Builder(context, "qi_cai_parent_id")
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setSmallIcon(getSmallIconId(context, msg))
                    .setTicker(msg.ticker)
                    .setLargeIcon(getLargeIcon(context, msg))
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setAutoCancel(true)
                    .build();
        }
    };
    /**
     * 自定义消息的点击处理事件
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

        // Handles only action "2". Type "0" opens the fence alarm screen, "1" the SOS detail with
        // msgId, "3" the learning report with msgId, and "4" homework via doMessageAction. Any
        // other type only posts the student id. Parse failures are caught and printed, so a bad
        // payload opens nothing.
        @Override
        public void dealWithCustomAction(final Context context, final UMessage msg) {
            new Handler(getMainLooper()).post(new Runnable() {

                @Override
                public void run() {

                    try {
                        if (!TextUtils.isEmpty(msg.custom)) {
                            UMengMessageBean bean = new Gson().fromJson(msg.custom, UMengMessageBean.class);
                            if ("2".equals(bean.getAction())) {//跳转
                                // Posted for every action "2" message, whatever its type, before
                                // any screen is opened.
                                EventBus.getDefault().post(bean.getStudentId(), "switch_the_student");
                                if ("0".equals(bean.getType())) {//通过页面跳起电子围栏
                                    ElectronicFenceCallPoliceActivity.launchActivity(UsiApplication.this);
                                }else  if("1".equals(bean.getType())){//SOS求救消息
                                    SOSDetailAcitivity.launchActivity(UsiApplication.this,bean.getMsgId());

                                }else if("3".equals(bean.getType())){//报表消息
                                    LearningReportDetailsActivity.launchActivity(UsiApplication.this,bean.getMsgId());

                                }else  if("4".equals(bean.getType())){//作业消息
                                    doMessageAction(bean);
                                }
                            }
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();

                    }

                }
            });
        }
    };

    /**
     * On API levels below O, or when the manager is unavailable, no channel is created.
     */
    private void createChannelId() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel("qi_cai_parent_id", "七彩水晶球", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

    }

    /**
     * 开始处理用户点击推送过来的任务，获取任务状态
     *
     * @param mengMessageBean 推送消息内容
     */
    private void doMessageAction(final UMengMessageBean mengMessageBean) {
        ApiManager.getInstance().getApiUTeachService(UTeachService.class).
                getHomeworkStatus(mengMessageBean.getMsgId()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<GetTaskStatusBean>() {
            @Override
            public void onSuccess(GetTaskStatusBean getTaskStatusBean) {
                // A null result, a code other than "0", or null datas leaves the user where they
                // are without any message. A server state outside 0, 1 and 2 also opens nothing.
                if (getTaskStatusBean.getResult() != null && TextUtils.equals("0", getTaskStatusBean.getResult().getCode()) && getTaskStatusBean.getDatas() != null) {
                    String state = getTaskStatusBean.getDatas().getState();//0-未提交、1-已提交、2-批阅完成
                    if ("0".equals(mengMessageBean.getState())) {//自学任务
                        if (TextUtils.equals("0", state)) {//0-未提交
                            SelfTeaghtDoExerciseActivity.launchActivity(UsiApplication.this, mengMessageBean.getMsgId());

                        } else if (TextUtils.equals("1", state)) {//1-已提交
                            SelfTeaghtSelfEvaluationActivity.launchActivity(UsiApplication.this, mengMessageBean.getMsgId());

                        } else if (TextUtils.equals("2", state)) {//2-批阅完成 跳转答题结果页面
                            SelfTeaghtAnswerResultsActivity.launchActivity(UsiApplication.this, mengMessageBean.getMsgId());


                        }

                    } else {//巩固学习任务
                        if (TextUtils.equals("0", state)) {//0-未提交
                            SolidLearningDoExerciseActivity.launchActivity(UsiApplication.this, mengMessageBean.getMsgId());

                        } else if (TextUtils.equals("1", state)) {//1-已提交
                            SolidLearningSelfEvaluationActivity.launchActivity(UsiApplication.this, mengMessageBean.getMsgId());


                        } else if (TextUtils.equals("2", state)) {//2-批阅完成 跳转答题结果页面
                            SolidLearningAnswerResultsActivity.launchActivity(UsiApplication.this, mengMessageBean.getMsgId());


                        }


                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A non-null throwable's message is shown as a toast; a null throwable is ignored.
                if (t != null) {
                    ToastUtils.showToast(t.getMessage());
                }
            }
        });


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here rather than in onCreate so classes in secondary dex files can already be
        // loaded when onCreate initialises the SDKs.
        MultiDex.install(this);
    }

    /**
     * Removes every key in the file, including the watch ids and token. In-memory fields keep
     * their values, so getters such as getName still return the old data until they are set again.
     */
    public void cleanShareSharedPreferences() {
        editor.clear();
        editor.commit();
    }
}

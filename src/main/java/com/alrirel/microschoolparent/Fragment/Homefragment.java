package com.alrirel.microschoolparent.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.alrirel.microschoolparent.Activity.AddStudentActivity;
import com.alrirel.microschoolparent.Activity.ClassLiveActivity;
import com.alrirel.microschoolparent.Activity.H5Activity;
import com.alrirel.microschoolparent.Activity.JointCareListActivity;
import com.alrirel.microschoolparent.Activity.LoginActivity;
import com.alrirel.microschoolparent.Activity.StudentSecurityActivity;
import com.alrirel.microschoolparent.Activity.UTeach.UTeachMainActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.BindingStartGuidePageActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.BindingStudentPhoneNumActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.WatchMainActivity;
import com.alrirel.microschoolparent.Activity.WiseToLearnSmallUActivity;
import com.alrirel.microschoolparent.Bean.ChoseInfoBean;
import com.alrirel.microschoolparent.Bean.GetImeiBean;
import com.alrirel.microschoolparent.Bean.H5UrlBean;
import com.alrirel.microschoolparent.Bean.HomeworkUnreadMsgBean;
import com.alrirel.microschoolparent.Bean.JointCareWhetherTheInput;
import com.alrirel.microschoolparent.Bean.SlideshowBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.DeviceListBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.JudgeSetWatchPhoneNumBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.LoadingResultBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SimpleResultBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.Watch4GDeviceParamBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.WatchDeviceTypeBean;
import com.alrirel.microschoolparent.Http.ChoseInfoHttp;
import com.alrirel.microschoolparent.Http.GetImeiHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.SlideshowHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseFragment;
import com.alrirel.microschoolparent.View.Lunbo.LocalImageHolderView;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.RemindDialog;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.api.JointCareService;
import com.alrirel.microschoolparent.api.UTeachService;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.alrirel.microschoolparent.net.Socket.RequestCallback;
import com.alrirel.microschoolparent.net.Socket.Watch4GSocket;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 类的用途  主页的 Fragment
 */
public class Homefragment extends BaseFragment implements View.OnClickListener, Interfacebace, RemindDialog.OnRemindDialogClickListener {
    ImageView studentsafe_iv, classlive_iv, homework_iv, psychtestest_iv, maillist_iv, parentschool_iv, schoolStyle_iv, service_iv, topicline_iv, classschedule_iv, classcircle_iv;
    private ImageView mWiseToLearnSmallU, mHomeworkUnreadIv;
    ConvenientBanner convenientBanner;
    SlideshowBean slideshowBean;
    private MProgressDialog mDialog;
    ArrayList<SlideshowBean.DatasBean.ListBean> pnglist;
    RemindDialog remindDialog;
    boolean isLogin;
    String token;
    String userId;
    private boolean mHomeworkMsgTag = true;
    private Watch4GSocket mWatch4GSocket;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The progress dialog is shown while the slideshow loads, and the slideshow reply or error
        // closes it.
        mDialog = MProgressDialog.show(mActivity, "", "", true);
        mDialog.show();
        studentsafe_iv = (ImageView) view.findViewById(R.id.studentsafe_iv);
        classlive_iv = (ImageView) view.findViewById(R.id.classlive_iv);
        homework_iv = (ImageView) view.findViewById(R.id.homework_iv);
        mHomeworkUnreadIv = (ImageView) view.findViewById(R.id.homework_unread_iv);
        mWiseToLearnSmallU = (ImageView) view.findViewById(R.id.wise_to_learn_small_u);
        psychtestest_iv = (ImageView) view.findViewById(R.id.psychtestest_iv);
        topicline_iv = (ImageView) view.findViewById(R.id.topicline_iv);
        parentschool_iv = (ImageView) view.findViewById(R.id.parentschool_iv);
        schoolStyle_iv = (ImageView) view.findViewById(R.id.schoolStyle_iv);
        service_iv = (ImageView) view.findViewById(R.id.service_iv);
        classschedule_iv = (ImageView) view.findViewById(R.id.classschedule_iv);
        maillist_iv = (ImageView) view.findViewById(R.id.maillist_iv);
        classcircle_iv = (ImageView) view.findViewById(R.id.classcircle_iv);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        studentsafe_iv.setOnClickListener(this);
        classlive_iv.setOnClickListener(this);
        homework_iv.setOnClickListener(this);
        mWiseToLearnSmallU.setOnClickListener(this);
        psychtestest_iv.setOnClickListener(this);
        topicline_iv.setOnClickListener(this);
        parentschool_iv.setOnClickListener(this);
        schoolStyle_iv.setOnClickListener(this);
        service_iv.setOnClickListener(this);
        classschedule_iv.setOnClickListener(this);
        maillist_iv.setOnClickListener(this);
        classcircle_iv.setOnClickListener(this);
        EventBus.getDefault().register(this);
        // One socket instance serves every 4G watch request made from this fragment.
        mWatch4GSocket = new Watch4GSocket(11645, 5000);
    }

    private void getChoseInfo() {
        new ChoseInfoHttp().getChoseInfoBean(UsiApplication.getUisapplication().getSharedToken(), UsiApplication.getUisapplication().getSharedUseId(), retrofit, this, 02);
    }

    @Override
    protected void initData() {
        token = UsiApplication.getUisapplication().getSharedToken();
        userId = UsiApplication.getUisapplication().getSharedUseId();
        UsiApplication.getUisapplication().getSharedUseId();
        pnglist = new ArrayList<>();
        getSlideshowBean();
    }

    /**
     * 获取作业本未读消息
     **/
    private void getHomeworkUnreadMsgNetWork() {
        // There is no request without a stored user id, so a logged-out user never triggers it.
        if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedUseId())) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UsiApplication.getUisapplication().getSharedUseId());
        params.put("studentId", UsiApplication.getUisapplication().getChoseStudentId());
        ApiManager.getInstance().getApiUTeachService(UTeachService.class).getHomeworkUnreadMsg(params)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<HomeworkUnreadMsgBean>() {
                    @Override
                    public void onSuccess(HomeworkUnreadMsgBean bean) {
                        // The count is posted under "homework_unread_msg" for other subscribers,
                        // and it also shows this page's badge when it is above zero.
                        if (bean.getResult() != null && getString(R.string.zero_code).equals(bean.getResult().getCode())) {
                            if (bean.getDatas() != null) {
                                EventBus.getDefault().post(bean.getDatas().getCount(), "homework_unread_msg");
                                mHomeworkUnreadIv.setVisibility(bean.getDatas().getCount() > 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    /*获取轮播图*/
    private void getSlideshowBean() {
        new SlideshowHttp().getSlideshow(retrofit, this, 01);
    }

    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //班级圈
            case R.id.classcircle_iv:
                // Most entries check in the same order: with no token the user goes to login, then
                // with no chosen student to adding a student, and only then does the feature open.
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    Intent intent5 = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent5);
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        Intent intent = new Intent(mActivity, AddStudentActivity.class);
                        startActivity(intent);
                    } else {
                        String url = "parents/pages/class/index.html";
                        String title = mActivity.getString(R.string.class_ring);
                        H5Activity.launchActivity(mActivity, title, url, true);
                    }
                }
                break;
            //班级直播
            case R.id.classlive_iv:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    Intent intent5 = new Intent(mActivity, LoginActivity.class);
                    // The extra "int" = 1 is passed to LoginActivity here and in most other cases,
                    // but not for the class circle, student safety or small U entries.
                    intent5.putExtra("int", 1);
                    startActivity(intent5);
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        Intent intent = new Intent(mActivity, AddStudentActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(mActivity, ClassLiveActivity.class);
                        startActivity(intent1);
                    }
                }
                break;
            //课程表
            case R.id.classschedule_iv:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    Intent intent5 = new Intent(mActivity, LoginActivity.class);
                    intent5.putExtra("int", 1);
                    startActivity(intent5);
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        Intent intent = new Intent(mActivity, AddStudentActivity.class);
                        startActivity(intent);
                    } else {
                        String url = "parents/pages/kcb/schedule.html";
                        String title = mActivity.getString(R.string.timetable);
                        H5Activity.launchActivity(mActivity, title, url, true);
                    }
                }
                break;
            //作业本
            case R.id.homework_iv:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    Intent intent5 = new Intent(mActivity, LoginActivity.class);
                    intent5.putExtra("int", 1);
                    startActivity(intent5);
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        Intent intent = new Intent(mActivity, AddStudentActivity.class);
                        startActivity(intent);
                    } else {
                        // The flag is set so the badge count is fetched again when this fragment
                        // resumes after the homework screen.
                        mHomeworkMsgTag = true;
                        UTeachMainActivity.launchActivity(mActivity);
                    }
                }
                break;
            //通讯录
            case R.id.maillist_iv:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    Intent intent5 = new Intent(mActivity, LoginActivity.class);
                    intent5.putExtra("int", 1);
                    startActivity(intent5);
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        Intent intent = new Intent(mActivity, AddStudentActivity.class);
                        startActivity(intent);
                    } else {
                        String url = "parents/pages/contact/contactList.html";
                        String title = mActivity.getString(R.string.contact_list);
                        H5Activity.launchActivity(mActivity, title, url, true);
                    }
                }
                break;
            //家长学校
            case R.id.parentschool_iv:

                String url1 = "parents/pages/jiaxiao/index.html";
                String title1 = mActivity.getString(R.string.parent_school);
                H5Activity.launchActivity(mActivity, title1, url1, true);
                break;
            //心理测试
            case R.id.psychtestest_iv:
                requestH5Url(UsiApplication.getUisapplication().getSharedMobileNum(), "2");
                break;
            //校园风采
            case R.id.schoolStyle_iv:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    Intent intent5 = new Intent(mActivity, LoginActivity.class);
                    intent5.putExtra("int", 1);
                    startActivity(intent5);
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        Intent intent = new Intent(mActivity, AddStudentActivity.class);
                        startActivity(intent);
                    } else {
                        String url = "parents/pages/school/index.html";
                        String title = mActivity.getString(R.string.the_campus);
                        H5Activity.launchActivity(mActivity, title, url, true);
                    }
                }
                break;
            //联合关怀
            case R.id.service_iv:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    Intent intent5 = new Intent(mActivity, LoginActivity.class);
                    intent5.putExtra("int", 1);
                    startActivity(intent5);
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        Intent intent = new Intent(mActivity, AddStudentActivity.class);
                        startActivity(intent);
                    } else {
                        if (mDialog != null) mDialog.show();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", UsiApplication.getUisapplication().getSharedToken());
                        ApiManager.getInstance().getApiSimpleService(JointCareService.class).getWhetherTheInput(map)
                                .subscribeOn(Schedulers.io())
                                .compose(this.bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriberCallBack<JointCareWhetherTheInput>() {
                                    @Override
                                    public void onSuccess(JointCareWhetherTheInput bean) {
                                        if (mDialog != null) mDialog.dismiss();
                                        if (bean != null && bean.getResult() != null && getString(R.string.zero_code).equals(bean.getResult().getCode())) {
                                            // Only status "1" means the student is in joint care.
                                            // Any other status, or missing data, shows the
                                            // not-included message.
                                            if (bean.getDatas() != null && "1".equals(bean.getDatas().getStatus())) {
                                                JointCareListActivity.launchActivity(getActivity());
                                            } else {
                                                ToastUtils.showToast(getString(R.string.not_included_in_the_united_care_center));
                                            }
                                        } else if (bean != null && bean.getResult() != null) {
                                            ToastUtils.showToast(bean.getResult().getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        if (mDialog != null) mDialog.dismiss();
                                        ToastUtils.showToast(e.getMessage());
                                    }
                                });
                    }
                }
                break;
            //学生安全(儿童手表)
            case R.id.studentsafe_iv:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    Intent intent5 = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent5);
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        Intent intent = new Intent(mActivity, AddStudentActivity.class);
                        startActivity(intent);
                    } else {
                        // Both requests start together. The IMEI reply (flage 3) drives the watch
                        // flow, and the info reply refreshes the cached student.
                        getChoseInfo();
                        getIMEI();
                    }
                }
                break;
            //资讯头条
            case R.id.topicline_iv:
                requestH5Url(UsiApplication.getUisapplication().getSharedMobileNum(), "3");
                break;
            // 智学小U
            case R.id.wise_to_learn_small_u:
                if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
                    Intent intent5 = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent5);
                } else {
                    if (TextUtils.isEmpty(UsiApplication.getUisapplication().getChoseStudentId())) {
                        Intent intent = new Intent(mActivity, AddStudentActivity.class);
                        startActivity(intent);
                    } else {
                        // The Qualerix account is logged in with this app's user id and token before
                        // the small U screen opens. On failure the message from the SDK is shown.
                        QualerixMobileSDK.account.thirdpartyLogin(UsiApplication.getUisapplication().getSharedUseId(), UsiApplication.getUisapplication().getSharedToken(), new ILoginResultCallback() {
                            @Override
                            public void onLoginSucceed() {
                                WiseToLearnSmallUActivity.launchActivity(getActivity());
                            }

                            @Override
                            public void onLoginFailed(String error, String msg) {
                                ToastUtils.showToast(msg);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * The H5 page address comes from the server for this mobile number and type. The page opens
     * only when the code equals R.string.zero_code and data is present.
     */
    private void requestH5Url(String mobile, String type) {
        if (mDialog != null) mDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        ApiManager.getInstance().getApiSimpleService(ApiService.class).getH5Url(params)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<H5UrlBean>() {
                    @Override
                    public void onSuccess(H5UrlBean bean) {
                        if (mDialog != null) mDialog.dismiss();
                        if (bean.getResult() != null && getString(R.string.zero_code).equals(bean.getResult().getCode())) {
                            if (bean.getDatas() != null) {
                                H5Activity.launchActivity(mActivity, getTitleName(type), bean.getDatas().getUrl(), false);
                            }
                        } else if (bean.getResult() != null) {
                            ToastUtils.showToast(bean.getResult().getMsg());
                        }
                    }

                    // A failed URL request also reloads the slideshow before the network-error
                    // toast is shown.
                    @Override
                    public void onFailure(Throwable e) {
                        if (mDialog != null) mDialog.dismiss();
                        getSlideshowBean();
                        ToastUtils.showToast("网络中断，请检查网络连接!!!");
                    }
                });
    }

    /**
     * The type codes match the ones passed to requestH5Url: "2" is the psychology test and "3" is
     * the headlines. Any unknown type gives an empty title.
     */
    private String getTitleName(String type) {
        String titleName = "";
        if ("1".equals(type)) {
            titleName = mActivity.getString(R.string.topic_circle);
        } else if ("2".equals(type)) {
            titleName = mActivity.getString(R.string.psychological_tests);
        } else if ("3".equals(type)) {
            titleName = mActivity.getString(R.string.Consulting_the_headlines);
        }
        return titleName;
    }

    /*滑动轮播*/
    private void setshowLunbo() {
        // The second indicator array element is used for the selected page, following
        // ConvenientBanner's convention. Item clicks do nothing.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, pnglist)
                //设置指示器
                .setPageIndicator(new int[]{R.drawable.yuan_lunbo02, R.drawable.yuan_lunbo01})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });

    }

    private void getIMEI() {
        new GetImeiHttp().getSchoolState(UsiApplication.getUisapplication().getSharedToken(), retrofit, this, 3);
    }

    /**
     * On logout the unread-homework badge is hidden.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "logout")
    private void logOut(String setChoseInfo) {
        mHomeworkUnreadIv.setVisibility(View.GONE);
    }

    /**
     * A "SetChoseInfoBean" event marks that a login just happened, so a "1009" reply to the info
     * request can prompt the parent to add a student.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "SetChoseInfoBean")
    private void updateUserWithTag(String setChoseInfo) {
        isLogin = true;
        getChoseInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns every 3000 ms only while the fragment is resumed, and it stops in
        // onPause.
        convenientBanner.startTurning(3000);
        // The unread count is fetched on the first resume and on the first resume after the
        // homework screen was opened. The homework click sets this flag to true again.
        if (mHomeworkMsgTag) {
            mHomeworkMsgTag = false;
            getHomeworkUnreadMsgNetWork();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * The flage value says which request answered. 1 is the slideshow, 2 is the chosen-student
     * info, and 3 is the IMEI lookup, as passed in getSlideshowBean, getChoseInfo and getIMEI.
     */
    @Override
    public void onSucess(Object str, int flage) {
        switch (flage) {
            case 1:
                dissDialog();
                slideshowBean = (SlideshowBean) str;
                // On a "0" code the banner list is rebuilt from scratch, so repeated loads do not
                // duplicate images. With an empty list the banner keeps its old pages.
                if ("0".equals(slideshowBean.getResult().getCode())) {
                    pnglist.clear();
                    if (slideshowBean.getDatas().getList().size() > 0) {
                        for (int i = 0; i < slideshowBean.getDatas().getList().size(); i++) {
                            pnglist.add(slideshowBean.getDatas().getList().get(i));
                        }
                        setshowLunbo();
                    }
                }
                break;
            case 2:
                ChoseInfoBean choseInfoBean = (ChoseInfoBean) str;
                if (choseInfoBean.getResult().getCode().equals("0")) {
                    // Only a non-null chosen student overwrites the cached student fields. The
                    // unread-homework count is then refreshed for that student.
                    if (choseInfoBean.getDatas().getChoseStudent() != null) {
                        UsiApplication.getUisapplication().setChoseStudentId(choseInfoBean.getDatas().getChoseStudent().getId());
                        UsiApplication.getUisapplication().setImei(choseInfoBean.getDatas().getChoseStudent().getImei());
                        UsiApplication.getUisapplication().setClassId(choseInfoBean.getDatas().getChoseStudent().getClassId());
                        UsiApplication.getUisapplication().setClassName(choseInfoBean.getDatas().getChoseStudent().getClassName());
                        UsiApplication.getUisapplication().setRefId(choseInfoBean.getDatas().getChoseStudent().getRefId());
                        UsiApplication.getUisapplication().setSchoolId(choseInfoBean.getDatas().getChoseStudent().getSchoolId());
                        UsiApplication.getUisapplication().setName(choseInfoBean.getDatas().getChoseStudent().getName());
                        UsiApplication.getUisapplication().setStudentNo(choseInfoBean.getDatas().getChoseStudent().getStuNo());
                        UsiApplication.getUisapplication().setAvatarUrl(choseInfoBean.getDatas().getChoseStudent().getLogoUrl());
                        getHomeworkUnreadMsgNetWork();
                    }
                } else {
                    // Code "1009" shows an extra add-student prompt only once after a login event,
                    // because isLogin is cleared here. The plain server message is shown in every
                    // failure case.
                    if ("1009".equals(choseInfoBean.getResult().getCode()) && isLogin) {
                        isLogin = false;
                        ToastUtils.showToast(choseInfoBean.getResult().getMsg() + ",请添加学生！！！");
                    }
                    ToastUtils.showToast(choseInfoBean.getResult().getMsg());
                }
                break;
            case 3:
                GetImeiBean getImeiBean = (GetImeiBean) str;
                if (getImeiBean.getResult() != null) {
                    if (getImeiBean.getResult().getCode().equals("0")) {
                        if (getImeiBean.getDatas() != null) {
                            UsiApplication.getUisapplication().setImei(getImeiBean.getDatas().getImei());
                            studentSafetyLaunch(getImeiBean.getDatas().getImei());
                        }
                    } else {
                        ToastUtils.showToast(getImeiBean.getResult().getMsg());
                    }
                }
                break;
        }
    }

    /**
     * Every error closes the dialog. The slideshow (flage 1) fails without a message, so the home
     * page does not greet the user with a toast.
     */
    @Override
    public void onError(Throwable e, int flage) {
        dissDialog();
        switch (flage) {
            case 1:
                break;
            default:
                ToastUtils.showToast("网络中断，请检查网络连接!!!");
                break;
        }

    }

    /**
     * An empty IMEI means no watch is bound, so the parent goes to the binding guide instead of
     * any network call.
     */
    private void studentSafetyLaunch(String imei) {
        if (!TextUtils.isEmpty(imei)) {
            if (mDialog != null) mDialog.show();
            ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getWatchDeviceType(imei)
                    .filter(new Predicate<WatchDeviceTypeBean>() {
                        @Override
                        public boolean test(WatchDeviceTypeBean bean) throws Exception {
                            // The filter passes a bean on to the phone-number check only when the
                            // code equals R.string.zero_code and the device type is "1". Any other
                            // success opens StudentSecurityActivity instead, and an error code
                            // shows the server message. Every bean that is dropped dismisses the
                            // dialog, so it does not stay open after the filter ends the chain.
                            if (bean.getResult() != null) {
                                if (getString(R.string.zero_code).equals(bean.getResult().getCode())) {
                                    if (bean.getDatas() != null && "1".equals(bean.getDatas().getType())) {
                                        return true;
                                    }
                                    if (mDialog != null) mDialog.dismiss();
                                    Intent intent = new Intent(mActivity, StudentSecurityActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (mDialog != null) mDialog.dismiss();
                                    ToastUtils.showToast(bean.getResult().getMsg());
                                }
                            }
                            if (mDialog != null) mDialog.dismiss();
                            return false;
                        }
                    })
                    .flatMap(new Function<WatchDeviceTypeBean, Flowable<JudgeSetWatchPhoneNumBean>>() {
                        @Override
                        public Flowable<JudgeSetWatchPhoneNumBean> apply(WatchDeviceTypeBean bean) throws Exception {
                            return ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                                    .judgeSetPhoneNumber(UsiApplication.getUisapplication().getChoseStudentId());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .compose(this.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriberCallBack<JudgeSetWatchPhoneNumBean>() {

                        @Override
                        public void onSuccess(JudgeSetWatchPhoneNumBean bean) {
                            if (mDialog != null) mDialog.dismiss();
                            if (bean.getResult() != null) {
                                if (getString(R.string.zero_code).equals(bean.getResult().getCode())) {
                                    // A status of "0" means no watch number is set yet, so the
                                    // parent is sent to enter one. Any other status goes on to the
                                    // 4G watch login.
                                    if (bean.getDatas() != null && "0".equals(bean.getDatas().getStatus())) {
                                        BindingStudentPhoneNumActivity.launchActivity(getActivity(), UsiApplication.getUisapplication().getSharedImei());
                                    } else {
                                        loginWatch4GService();
                                    }
                                } else {
                                    ToastUtils.showToast(bean.getResult().getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (mDialog != null) mDialog.dismiss();
                            ToastUtils.showToast("服务器维护中！");
                        }
                    });
        } else {
            BindingStartGuidePageActivity.launchActivity(getActivity());
        }
    }

    /**
     * Unregistering here matches the registration in initView, so EventBus callbacks stop after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void remindDialogClick(boolean confirm) {
        remindDialog.dismiss();
        if (confirm) {
            Intent intent = new Intent(mActivity, AddStudentActivity.class);
            startActivity(intent);
        }
    }

    /**
     * This login takes three chained socket calls. It first gets an access token for the mobile
     * number, then lists the terminals, then reads each terminal's config. WatchMainActivity opens
     * only for the terminal whose IMEI matches the stored one. The user id and key are stored
     * before the next call because the push registration and the config requests read them back
     * from UsiApplication.
     */
    private void loginWatch4GService() {
        if (mDialog != null) mDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "getaccesstoken");
        map.put("channel", "优视技术");
        map.put("phonenumber", UsiApplication.getUisapplication().getSharedMobileNum());
        mWatch4GSocket.requestData(map, new RequestCallback<LoadingResultBean>() {
            @Override
            public void onResult(final LoadingResultBean loginBean) {
                UsiApplication.getUisapplication().setWatch4GUserID(loginBean.getResult().getUserid());
                UsiApplication.getUisapplication().setWatch4GUserKey(loginBean.getResult().getUserkey());
                // Push registration starts here without waiting for its result, and the terminal
                // list is requested straight after it.
                initAPush();
                HashMap<String, String> linkedHashMap = new HashMap<>();
                linkedHashMap.put("cmd", "terminallist");
                linkedHashMap.put("channel", "优视技术");
                linkedHashMap.put("userid", loginBean.getResult().getUserid());
                linkedHashMap.put("userkey", loginBean.getResult().getUserkey());
                mWatch4GSocket.requestData(linkedHashMap, new RequestCallback<DeviceListBean>() {
                    @Override
                    public void onResult(DeviceListBean deviceListBean) {
                        if (deviceListBean.getResult() != null && deviceListBean.getResult().size() > 0) {
                            // One config request goes out for each terminal. Each reply dismisses
                            // the dialog. If several terminals match the stored IMEI, the terminal
                            // id and the launched screen come from whichever reply arrives last.
                            for (final DeviceListBean.ResultBean bean : deviceListBean.getResult()) {
                                HashMap<String, String> linkedHashMap = new HashMap<>();
                                linkedHashMap.put("cmd", "terminalconfig");
                                linkedHashMap.put("terminalid", bean.getTerminalid());
                                linkedHashMap.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
                                mWatch4GSocket.requestData(linkedHashMap, new RequestCallback<Watch4GDeviceParamBean>() {
                                    @Override
                                    public void onResult(Watch4GDeviceParamBean deviceParamBean) {
                                        if (mDialog != null) mDialog.dismiss();
                                        // A terminal whose IMEI differs from the stored one is
                                        // ignored. If none match, the dialog closes and no screen
                                        // opens.
                                        if (deviceParamBean.getResult() != null &&
                                                UsiApplication.getUisapplication().getSharedImei().equals(deviceParamBean.getResult().getImei())) {
                                            UsiApplication.getUisapplication().setWatch4GTerminalID(bean.getTerminalid());
                                            WatchMainActivity.launchActivity(getActivity());
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        if (mDialog != null)
                                            mDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            if (mDialog != null) mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast("服务器正在维护中！");
                        if (mDialog != null) mDialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast("服务器正在维护中！");
                if (mDialog != null) mDialog.dismiss();
            }
        });
    }

    /**
     * This registers the push client id with the watch service using the stored user id and key,
     * so it has to run after those are saved. A success reply is ignored.
     */
    private void initAPush() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "updatepushnotificationforgetui");
        map.put("system", "1");
        map.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
        map.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
        map.put("channel_id", "");
        map.put("user_id", UsiApplication.getUisapplication().getAPushClientId());
        map.put("status", "1");
        map.put("channel", "优视技术");
        mWatch4GSocket.requestData(map, new RequestCallback<SimpleResultBean>() {
            @Override
            public void onResult(SimpleResultBean bean) {

            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast("服务器正在维护中！");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragmrnt;
    }
}

/*
 * Shows one support record that was picked from the joint care list. onCreate reads the intent
 * extras written by launchActivity, shows the passed content text and then picks one of two
 * requests. With no helpLogsId it hides the record-details block and fetches only the care
 * teacher's info. Otherwise it fetches the full record, which includes images and teacher data.
 * Both requests share one progress dialog that is dismissed on any reply, and a reply is applied
 * only when its result code equals the zero_code string resource; any other code shows the server
 * message as a toast.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.ImageAdapter;
import com.alrirel.microschoolparent.Bean.JointCareInfoDetailsBean;
import com.alrirel.microschoolparent.Bean.JointCareTeacherInfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.flowlayout.TagFlowLayout;
import com.alrirel.microschoolparent.api.JointCareService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @PackgeName:com.alrirel.microschoolparent.Activity
 * @ClassName: {@link JointCareDetailsActivity}
 * @Description: 联合关爱中心 支持详情
 */
public class JointCareDetailsActivity extends BaseActivity {

    private TextView mRecordContentTv;
    private TextView mSupportSiteTv;
    private TextView mHelpAndTv;
    private TextView mExistingProblemsTv;
    /**
     * Container for the record-specific fields. It is hidden when no helpLogsId is supplied, so
     * only the teacher block stays visible.
     */
    private LinearLayout mSupportRecordDetailsRootLl;
    private TextView mSupportContentTv;
    private TextView mSupportEffectTv;
    private TextView mInfoNameTv;
    private TextView mMobilePhoneTv;
    private TextView mParamOrgCodeTv;
    private TextView mRecordTheNumberTv;
    /**
     * Renders imgsList through imageadapter. It is hidden when the record's image string is empty
     * or holds only commas.
     */
    private TagFlowLayout flowLayout;
    ImageAdapter imageadapter;
    private MProgressDialog mProgressDialog;
    private ImageView mGoBackIv;
    /**
     * Extra keys shared by launchActivity and the readers in this class. The messageId key is
     * written as a literal in both places instead.
     */
    private static final String mContentParams = "content";
    private static final String mHelpLogsIdParams = "helpLogsId";
    private static final String mCateTeacherId = "cateTeacherId";
    /**
     * Backing list handed to imageadapter at creation. setDetailsData appends to it and then
     * notifies the adapter, so this list is what the flow layout draws.
     */
    private List<String> imgsList = new ArrayList();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_care_details);
        StatusBarUtils.setStatusLucency(this, true);
        initView();
        initEvents();
        // The content extra is shown in both modes, before any request returns.
        mRecordContentTv.setText(getIntent().getStringExtra(mContentParams));
        // An absent or empty helpLogsId selects teacher-only mode, which uses cateTeacherId. Any
        // non-empty id selects the full record request, which sends messageId and helpLogsId.
        if (TextUtils.isEmpty(getIntent().getStringExtra(mHelpLogsIdParams))) {
            mSupportRecordDetailsRootLl.setVisibility(View.GONE);
            getHelpTeacherInfoNetwork();
        } else {
            mSupportRecordDetailsRootLl.setVisibility(View.VISIBLE);
            getHelpInfoDetailsNetwork();
        }
    }

    private void initView() {
        // Created with an empty title and message. Each request method calls show again and
        // dismisses the dialog when its reply arrives.
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mGoBackIv = findViewById(R.id.back_iv);
        ((TextView) findViewById(R.id.title_name_tv)).setText(R.string.support_record);
        mRecordContentTv = findViewById(R.id.record_content_tv);
        mSupportSiteTv = findViewById(R.id.support_site_tv);
        mHelpAndTv = findViewById(R.id.help_and_tv);
        mExistingProblemsTv = findViewById(R.id.existing_problems_tv);
        mSupportRecordDetailsRootLl = findViewById(R.id.support_record_details_root);
        mSupportContentTv = findViewById(R.id.support_content_tv);
        mSupportEffectTv = findViewById(R.id.support_effect_tv);

        mInfoNameTv = findViewById(R.id.info_name_tv);
        mMobilePhoneTv = findViewById(R.id.mobile_phone_tv);
        mParamOrgCodeTv = findViewById(R.id.param_org_code_tv);
        mRecordTheNumberTv = findViewById(R.id.record_the_number_tv);
        flowLayout = findViewById(R.id.flowlayout);
        // The adapter is bound to imgsList before any data arrives. Later changes reach it through
        // notifyDataChanged rather than through a new adapter.
        imageadapter = new ImageAdapter(imgsList, this);
        flowLayout.setAdapter(imageadapter);
    }

    private void initEvents() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JointCareDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Stores the four values under the keys that onCreate and the request methods read. helpLogsId
     * decides the mode: pass null or empty for teacher-only display. cateTeacherId is read only in
     * that mode, and messageId only in the full mode.
     */
    public static void launchActivity(Activity activity, String helpLogsId, String messageId, String cateTeacherId, String content) {
        AppLog.e("   " + cateTeacherId);
        Intent intent = new Intent(activity, JointCareDetailsActivity.class);
        intent.putExtra(mHelpLogsIdParams, helpLogsId);
        intent.putExtra("messageId", messageId);
        intent.putExtra(mCateTeacherId, cateTeacherId);
        intent.putExtra(mContentParams, content);
        activity.startActivity(intent);
    }

    /**
     * Requests the full record with token, messageId and helpLogsId. A success with the zero code
     * passes the bean to setDetailsData. A null result object leaves the screen unchanged and
     * shows no toast.
     */
    private void getHelpInfoDetailsNetwork() {
        AppLog.e("  " + getIntent().getStringExtra(mHelpLogsIdParams));
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap();
        params.put("token", UsiApplication.getUisapplication().getSharedToken());
        params.put("messageId", getIntent().getStringExtra("messageId"));
        params.put(mHelpLogsIdParams, getIntent().getStringExtra(mHelpLogsIdParams));


        // The request runs on the IO scheduler. bindToLifecycle ties the subscription to this
        // activity's lifecycle, and observeOn delivers the callbacks on the main thread, where
        // views may be changed.
        ApiManager.getInstance().getApiSimpleService(JointCareService.class)
                .getHelpInfoDetails(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<JointCareInfoDetailsBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<JointCareInfoDetailsBean>() {
                    public void onSuccess(JointCareInfoDetailsBean jointCareInfoBean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (jointCareInfoBean.getResult() != null) {
                            if (getString(R.string.zero_code).equals(jointCareInfoBean.getResult().getCode())) {
                                setDetailsData(jointCareInfoBean);
                            } else {
                                ToastUtils.showToast(jointCareInfoBean.getResult().getMsg());
                            }
                        }

                    }

                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Failures only dismiss the dialog and toast the throwable's message; no
                        // retry is made.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Requests the care teacher's profile with token and cateTeacherId, which is sent under the
     * key careTeacherId. A success with the zero code fills the teacher fields through
     * setHelpTeacherInfo.
     */
    private void getHelpTeacherInfoNetwork() {
        AppLog.e("  " + getIntent().getStringExtra(mCateTeacherId));
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap();
        params.put("token", UsiApplication.getUisapplication().getSharedToken());
        params.put("careTeacherId", getIntent().getStringExtra(mCateTeacherId));


        ApiManager.getInstance().getApiSimpleService(JointCareService.class)
                .getHelpTeacherInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<JointCareTeacherInfoBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<JointCareTeacherInfoBean>() {
                    public void onSuccess(JointCareTeacherInfoBean jointCareInfoBean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (jointCareInfoBean.getResult() != null) {
                            if (getString(R.string.zero_code).equals(jointCareInfoBean.getResult().getCode())) {
                                setHelpTeacherInfo(jointCareInfoBean);
                            } else {
                                ToastUtils.showToast(jointCareInfoBean.getResult().getMsg());
                            }
                        }

                    }

                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * The dialog is dismissed and cancelled before the superclass teardown, so it does not outlive
     * the activity.
     */
    protected void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
        super.onDestroy();
    }

    public void setTitileColor(int titileColor) {

    }

    /**
     * Fills the four teacher fields. It returns without changes if the bean, its data or the
     * teacher object is null. The help count is shown with a fixed suffix and no leading
     * separator.
     */
    private void setHelpTeacherInfo(JointCareTeacherInfoBean jointCareInfoBean) {
        if (jointCareInfoBean == null || jointCareInfoBean.getDatas() == null || jointCareInfoBean.getDatas().getTeacherInfo() == null) {
            return;
        }

        JointCareTeacherInfoBean.DatasBean.TeacherInfoBean helpteacher = jointCareInfoBean.getDatas().getTeacherInfo();
        mInfoNameTv.setText("姓名：" + helpteacher.getName());
        mMobilePhoneTv.setText("手机：" + helpteacher.getMobile());
        mParamOrgCodeTv.setText(helpteacher.getCompany());
        mRecordTheNumberTv.setText(helpteacher.getHelpCount() + "次");
    }

    /**
     * Applies a full record. The log part fills the images, place, help type, problem, content and
     * effect fields. The teacher part fills the same four fields as setHelpTeacherInfo, but puts
     * ": " before the count. Either part may be null and is then skipped.
     */
    public void setDetailsData(JointCareInfoDetailsBean jointCareInfoBean) {
        if (jointCareInfoBean.getDatas() == null) {
            return;
        }
        JointCareInfoDetailsBean.DatasBean.HelpLogSBean helpLogS = jointCareInfoBean.getDatas().getHelpLogS();
        JointCareInfoDetailsBean.DatasBean.HelpTeacherBean helpteacher = jointCareInfoBean.getDatas().getHelpTeacher();

        if (helpLogS != null) {
            String string = helpLogS.getImgs();
            // String.split gives [""] for "" and [] for ",,". The else branch is reached for an
            // empty string or for inputs made of nothing but commas. For "a.jpg,,b.jpg" the
            // loop adds two entries and skips the empty middle one.
            String[] result = string.split(",");
            if (result.length > 0 && !TextUtils.isEmpty(string)) {
                for (int x = 0; x < result.length; x++) {
                    // Empty pieces between commas are skipped.
                    if (!TextUtils.isEmpty(result[x])) {
                        imgsList.add(result[x]);
                    }
                }
            } else {
                flowLayout.setVisibility(View.GONE);
            }
            // Notified in both branches, so the flow layout redraws from the current imgsList.
            imageadapter.notifyDataChanged();
            mSupportSiteTv.setText(helpLogS.getPlace());
            // The numeric type code is turned into a label through getHelpAnd.
            mHelpAndTv.setText(getHelpAnd(helpLogS.getType()));
            mExistingProblemsTv.setText(helpLogS.getProblem());
            mSupportContentTv.setText(helpLogS.getContent());
            mSupportEffectTv.setText(helpLogS.getEffect());
        }

        if (helpteacher != null) {

            mInfoNameTv.setText("姓名：" + helpteacher.getName());
            mMobilePhoneTv.setText("手机：" + helpteacher.getMobile());
            mParamOrgCodeTv.setText(helpteacher.getCompany());
            mRecordTheNumberTv.setText(": " + helpteacher.getHelpCount() + "次");
        }
    }

    /**
     * Maps the type code to a fixed label. Codes 1 through 5 each have one, and any other integer
     * gives an empty string, so "4" gives the fourth label and "7" gives "". A null or non-numeric
     * code makes Integer.parseInt throw NumberFormatException.
     */
    private String getHelpAnd(String code) {
        int ints = Integer.parseInt(code);
        String value = "";
        switch (ints) {
            case 1:
                value = "家访沟通";
                break;
            case 2:
                value = "电访沟通";
                break;
            case 3:
                value = "心理辅导";
                break;
            case 4:
                value = "经济资助";
                break;
            case 5:
                value = "学习辅导";
                break;
        }
        return value;
    }
}

/*
 * Lets a parent write a text and optionally attach images, then posts them to one of three server
 * endpoints chosen by the "issueType" intent extra. Images come back from SendPhotoListActivity in
 * onActivityResult. That starts background compression and records each original path with its
 * compressed path in a shared synchronized map. On publish, the background jobs are disposed. The
 * upload pipeline then compresses any image not yet in the map, uploads each file, joins the
 * returned URLs with commas and sends them with the text. Without images only the text is posted.
 * On success an EventBus event tagged "publish_dynamic_success" is posted and the screen closes
 * one second later.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.UploadPhotoResultUrlBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.FileCompressUtils;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.ImageSelectShowView.ImageSelectShowView;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.brinoria.photoalbum.activity.SendPhotoListActivity;
import com.brinoria.photoalbum.bean.ImageBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;
import org.simple.eventbus.EventBus;

public class IssueDynamicActivity extends BaseActivity implements View.OnClickListener, ImageSelectShowView.OnAddClickListener, ImageSelectShowView.OnDeleteClickListener {

    /**
     * Publish-type values sent as the "issueType" extra by launchActivity; they choose the
     * endpoint in getIssueUrl, the extra fields in getIssueParamMap and which optional row is
     * shown.
     */
    public static final int ISSUE_PRINCIPAL_BOX = 1;        //发布到校长信箱
    public static final int ISSUE_MESSAGE_FEEDBACK = 2;     //意见反馈
    public static final int ISSUE_CLASS_DYNAMIC = 3;        //班级动态
    private ImageView mGoBackIv;
    /**
     * Set to -1 when the extra is absent, which matches no type, so no optional row is shown and
     * no type-specific parameter is sent.
     */
    private int mIssueType;
    private EditText mIssueContentEt;
    private ImageView mIssueIv;
    private RelativeLayout mSelectClassRootRl;
    private TextView mSelectClassTv;
    /**
     * Holds only the one class name added in onCreate, so the picker's option index 0 is that
     * class.
     */
    private List<String> mClassList = new ArrayList<>();//班级
    private OptionsPickerView mOptionsPickerView;//班级选择器
    private String mIssueUrl;
    private String mContentStr;
    private ImageView mSelectIconIv;
    private LinearLayout mAnonymityRootLl;
    private ImageSelectShowView mImageSelectShowViewIssv;
    /**
     * Current image selection, replaced as a whole in onActivityResult and passed to
     * SendPhotoListActivity on each add click.
     */
    private ArrayList<ImageBean> mPhotoList = new ArrayList<>();
    /**
     * One entry is added per compression run started in onActivityResult; closePhotoCompress
     * disposes them all together.
     */
    private List<Disposable> mCompressDisposables = new ArrayList<>();//压缩图片的事件集合
    private MProgressDialog mDialog;
    /**
     * Maps an original image path to its compressed file path. Both the background compression
     * thread and the upload pipeline read and write it inside synchronized blocks on the map
     * itself.
     */
    private Map<String, String> mPhotoCompressPathMap = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * 1 means anonymous, with the check icon visible, and 2 means not; it is sent as "isHide" only
     * for the principal mailbox type.
     */
    private int mIsAnonymity = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_dynamic);
        StatusBarUtils.setStatusLucency(this, true);
        mIssueType = getIntent().getIntExtra("issueType", -1);
        // initView must run before getIssueUrl, because getIssueUrl changes the visibility of
        // views that initView looks up.
        initView();
        initEvent();
        mIssueUrl = getIssueUrl(mIssueType);

        mClassList.add(UsiApplication.getUisapplication().getShareClassName());
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog.cancel();
        }
        if (mImageSelectShowViewIssv != null) {
            mImageSelectShowViewIssv.release();
        }
        // Background compression is disposed before the FileCompressUtils cleanup call for this
        // activity.
        closePhotoCompress();
        FileCompressUtils.deleteDirFile(IssueDynamicActivity.this);
        super.onDestroy();
    }

    /**
     * 跳转至发布页面
     *
     * @param activity  注入activity
     * @param issueType 发布类型
     */
    public static void launchActivity(Activity activity, int issueType) {
        Intent intent = new Intent(activity, IssueDynamicActivity.class);
        intent.putExtra("issueType", issueType);
        activity.startActivity(intent);
    }

    private void initView() {
        // Created once here and reused by both upload paths, which call show before the request
        // and dismiss on each outcome.
        mDialog = MProgressDialog.show(this, "", "", true);
        TextView titleNameTv = (TextView) this.findViewById(R.id.title_name_tv);
        // Only the class dynamic type gets the issue_dynami title; the mailbox, feedback and
        // unknown types all share leave_word.
        if (ISSUE_CLASS_DYNAMIC == mIssueType) {
            titleNameTv.setText(R.string.issue_dynami);
        } else {
            titleNameTv.setText(R.string.leave_word);
        }


        mGoBackIv = (ImageView) this.findViewById(R.id.back_iv);

        mIssueContentEt = (EditText) this.findViewById(R.id.issue_content_et);

        mSelectClassRootRl = (RelativeLayout) this.findViewById(R.id.select_class_root_rl);

        mIssueIv = (ImageView) this.findViewById(R.id.issue_iv);

        mSelectClassTv = (TextView) this.findViewById(R.id.select_class_tv);
        mSelectIconIv = (ImageView) findViewById(R.id.select_icon_iv);
        mAnonymityRootLl = (LinearLayout) this.findViewById(R.id.anonymity_root_ll);

        mImageSelectShowViewIssv = this.findViewById(R.id.image_select_show_view_issv);
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(this);
        mSelectClassRootRl.setOnClickListener(this);
        mIssueIv.setOnClickListener(this);
        mImageSelectShowViewIssv.setOnAddClickListener(this);
        mImageSelectShowViewIssv.setOnDeleteClickListener(this);
        mAnonymityRootLl.setOnClickListener(this);
    }

    @Override
    public void setTitileColor(int statusLucencyColor) {
        //该类不需要实现此方法。
    }

    @Override
    public void onDelete(int position) {
        // Removes by index, so it relies on the view's positions matching mPhotoList order, which
        // onActivityResult keeps by adding images to the view in list order.
        mPhotoList.remove(position);
    }

    @Override
    public void onAddClick() {
        // Request code 1 is the code onActivityResult checks before reading the returned image
        // list.
        SendPhotoListActivity.launchActivity(this, 1, mPhotoList);
    }

    /**
     * 根据发布类型返回相应的url
     *
     * @param issueType 发布的类型
     * @return 相应的url
     */
    private String getIssueUrl(int issueType) {
        // Besides choosing the endpoint, this shows the anonymity row for the mailbox and the
        // class row for class dynamics; onClick later uses the class row's visibility to decide
        // whether a class must be chosen.
        switch (issueType) {
            case ISSUE_PRINCIPAL_BOX:
                mAnonymityRootLl.setVisibility(View.VISIBLE);
                return "parent/schoolRectorMail/v1/add";
            case ISSUE_MESSAGE_FEEDBACK:
                return "parent/supportPage/v1/addFeedback";
            case ISSUE_CLASS_DYNAMIC:
                mSelectClassRootRl.setVisibility(View.VISIBLE);
                return "parent/classSpace/v1/addTalk";
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                //点击返回按钮关闭页面
                finish();
                break;

            case R.id.select_class_root_rl:
                //选择班级
                KeyboardUtils.hideInputSoft(this, mSelectClassRootRl);
                startClassSelector();
                break;

            case R.id.issue_iv:
                if (TextUtils.isEmpty(mIssueContentEt.getText())) {
                    ToastUtils.showToast(getString(R.string.please_enter_content));
                    return;
                }
                // The class row is visible only for class dynamics; text still equal to the
                // choose_your_class placeholder means the picker was never confirmed.
                if (mSelectClassRootRl.getVisibility() == View.VISIBLE && mSelectClassTv.getText().equals(getString(R.string.choose_your_class))) {
                    ToastUtils.showToast(getString(R.string.please_select_class));
                    return;
                }
                //点击发布执行网络请求~~
                closePhotoCompress();
                mContentStr = mIssueContentEt.getText().toString();
                if (mPhotoList.size() > 0) {
                    uploadPhotoText(mPhotoList);
                } else {
                    uploadText();
                }
                break;
            case R.id.anonymity_root_ll:
                // Toggles between 1 and 2; for example, the default 2 becomes 1 and the check icon
                // appears, and a second tap returns to 2 and hides it.
                mIsAnonymity = (mIsAnonymity == 1) ? 2 : 1;
                mSelectIconIv.setVisibility((mIsAnonymity == 1) ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }

    /**
     * 关闭压缩
     */
    private void closePhotoCompress() {
        for (Disposable disposable : mCompressDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * 开始压缩图片
     */
    private void startPhotoCompress(List<ImageBean> sendPhotoList) {
        // Skips isArtworkMaster images and empty paths, then groups the paths in batches of three,
        // so seven paths give batches of 3, 3 and 1. Items are emitted on an io thread and each
        // batch is compressed one path after another on a new thread.
        Disposable disposable = Observable.fromIterable(sendPhotoList)
                .filter(new Predicate<ImageBean>() {
                    @Override
                    public boolean test(ImageBean imageBean) throws Exception {
                        return !imageBean.isArtworkMaster && !TextUtils.isEmpty(imageBean.path);
                    }
                })
                .map(new Function<ImageBean, String>() {
                    @Override
                    public String apply(ImageBean imageBean) throws Exception {
                        return imageBean.path;
                    }
                })
                .buffer(3, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> paths) throws Exception {
                        for (String path : paths) {
                            // The lock is held across compressPhoto, so an upload that reaches the
                            // same path waits and then finds the stored result instead of
                            // compressing the file a second time.
                            synchronized (mPhotoCompressPathMap) {
                                if (TextUtils.isEmpty(mPhotoCompressPathMap.get(path))) {
                                    mPhotoCompressPathMap.put(path, compressPhoto(path));
                                }
                            }
                        }
                    }
                });
        mCompressDisposables.add(disposable);
    }

    /**
     * 压缩图片
     *
     * @param path 原始图片地址
     * @return 压缩后的图片地址
     */
    private String compressPhoto(String path) {
        return FileCompressUtils.compressPhotoToLocalFile(path, 200);
    }


    /**
     * 上传压缩图片+文本
     */
    private void uploadPhotoText(final ArrayList<ImageBean> photoList) {
        if (mDialog != null) {
            mDialog.show();
        }
        //压缩上传,并拼接组合成字符串,然后上传
        Flowable.fromIterable(photoList)
                .filter(new Predicate<ImageBean>() {
                    @Override
                    public boolean test(ImageBean imageBean) throws Exception {
                        return !TextUtils.isEmpty(imageBean.path);
                    }
                })
                .map(new Function<ImageBean, String>() {
                    @Override
                    public String apply(ImageBean imageBean) throws Exception {
                        // isArtworkMaster images are uploaded from their original path without
                        // compression.
                        if (imageBean.isArtworkMaster) {
                            return imageBean.path;
                        }
                        // Uses the same lock as startPhotoCompress, so a path whose background
                        // compression is still running is waited for, not compressed twice.
                        synchronized (mPhotoCompressPathMap) {
                            String compress = mPhotoCompressPathMap.get(imageBean.path);
                            if (!TextUtils.isEmpty(compress)) {
                                return compress;
                            }
                            //没有压缩过,开始压缩
                            mPhotoCompressPathMap.put(imageBean.path, compressPhoto(imageBean.path));
                            return mPhotoCompressPathMap.get(imageBean.path);
                        }
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String path) throws Exception {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .flatMap(new Function<String, Flowable<UploadPhotoResultUrlBean>>() {
                    @Override
                    public Flowable<UploadPhotoResultUrlBean> apply(String path) throws Exception {
                        return getUploadPhotoFlowable(path);
                    }
                })
                .filter(new Predicate<UploadPhotoResultUrlBean>() {
                    @Override
                    public boolean test(UploadPhotoResultUrlBean uploadPhotoResultUrlBean) throws Exception {
                        // A response without data is dropped and the dialog is dismissed; the
                        // remaining uploads continue.
                        if (uploadPhotoResultUrlBean.getDatas() == null) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                        }
                        return uploadPhotoResultUrlBean.getDatas() != null;
                    }
                })
                .map(new Function<UploadPhotoResultUrlBean, String>() {
                    @Override
                    public String apply(UploadPhotoResultUrlBean uploadPhotoResultUrlBean) throws Exception {
                        return uploadPhotoResultUrlBean.getDatas().getUrl();
                    }
                })
                .buffer(photoList.size())
                .map(new Function<List<String>, String>() {
                    @Override
                    public String apply(List<String> paths) throws Exception {
                        // Joins with commas and no trailing separator, for example ["a", "b"]
                        // becomes "a,b".
                        StringBuilder sb = new StringBuilder();
                        for (String path : paths) {
                            if (sb.length() > 0) {
                                sb.append("," + path);
                            } else {
                                sb.append(path);
                            }
                        }
                        return sb.toString();
                    }
                })
                .flatMap(new Function<String, Publisher<ParcelResultBean>>() {
                    @Override
                    public Publisher<ParcelResultBean> apply(String img) throws Exception {
                        // Posts the joined URLs as the "imgs" parameter to the endpoint chosen in
                        // onCreate.
                        return ApiManager.getInstance().getApiSimpleService(ApiService.class).issueDynamic(mIssueUrl, getIssueParamMap(img));
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(this.<ParcelResultBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean parcelResultBean) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        // Success requires a non-null result whose code equals the zero_code
                        // string resource; any other code shows post_failure.
                        if (parcelResultBean.getResult() != null
                                && getString(R.string.zero_code).equals(parcelResultBean.getResult().getCode())) {
                            // Listeners subscribed to the "publish_dynamic_success" tag receive an
                            // empty string.
                            EventBus.getDefault().post("", "publish_dynamic_success");
                            ToastUtils.showToast(getString(R.string.issue_ok));
                            // finish runs one second later, after the issue_ok toast has been
                            // shown.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);

                        } else {
                            ToastUtils.showToast(getString(R.string.post_failure));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        ToastUtils.showToast(getString(R.string.post_failure));
                    }
                });
    }

    /**
     * 上传压缩的图片
     *
     * @param compressPath 压缩图片的地址
     * @return 地址
     */
    private Flowable<UploadPhotoResultUrlBean> getUploadPhotoFlowable(String compressPath) {
        File file = new File(compressPath);
        // Sends the file body under the multipart field name "img", with the file's own name as
        // the upload file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        return ApiManager.getInstance().getApiSimpleService(ApiService.class).uploadPhoto(imgPart);
    }

    /**
     * 上传纯文本
     */
    private void uploadText() {
        if (mDialog != null) {
            mDialog.show();
        }
        // The text-only path sends the same parameters with an empty "imgs" value.
        ApiManager.getInstance().getApiSimpleService(ApiService.class)
                .issueDynamic(mIssueUrl, getIssueParamMap(""))
                .subscribeOn(Schedulers.io())
                .compose(this.<ParcelResultBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean parcelResultBean) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (parcelResultBean.getResult() != null
                                && getString(R.string.zero_code).equals(parcelResultBean.getResult().getCode())) {
                            EventBus.getDefault().post("", "publish_dynamic_success");
                            ToastUtils.showToast(getString(R.string.issue_ok));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            ToastUtils.showToast(getString(R.string.post_failure));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        ToastUtils.showToast(getString(R.string.post_failure));
                    }
                });
    }

    /**
     * "content" and "imgs" are always sent; "classId" is added only for class dynamics and
     * "isHide" only for the mailbox type.
     */
    private Map<String, Object> getIssueParamMap(String img) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", mContentStr);
        map.put("imgs", img);
        if (mIssueType == ISSUE_CLASS_DYNAMIC) {
            // The class id comes from the application, not from the picker, whose choice only
            // passes the check in onClick.
            map.put("classId", UsiApplication.getUisapplication().getShareClassId());
        }

        if (mIssueType == ISSUE_PRINCIPAL_BOX) {
            map.put("isHide", String.valueOf(mIsAnonymity));
        }
        return map;
    }

    private void startClassSelector() {
        // The picker is built once on first use and shown again on later taps with its list
        // unchanged.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
            return;
        }
        mOptionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes mClassList, so with its single entry it is always 0.
                mSelectClassTv.setText(mClassList.get(options1));
            }
        })
                .setTitleText("班级选择")//标题
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.GREEN)//设置分割线的颜色
                .setSelectOptions(0, 0)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(0xff449255)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // Only the first wheel is filled, so option2 and options3 are unused in the listener.
        mOptionsPickerView.setPicker(mClassList);
        mOptionsPickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only request code 1 with result -1, Activity.RESULT_OK, is handled; cancelled picks
        // leave the previous selection unchanged.
        if (1 == requestCode && -1 == resultCode) {
            ArrayList<ImageBean> list = (ArrayList<ImageBean>) data.getSerializableExtra(
                    "图片数据");
            // The old selection and its cached compressed paths are dropped before compression of
            // the new list starts, so no stale path is reused.
            mPhotoList.clear();
            mPhotoList.addAll(list);
            mPhotoCompressPathMap.clear();
            startPhotoCompress(mPhotoList);
            // The view is rebuilt from the new list in the same order, which keeps its positions
            // aligned with mPhotoList for onDelete.
            mImageSelectShowViewIssv.clearImage();
            for (ImageBean imageBean : mPhotoList) {
                mImageSelectShowViewIssv.setImage(imageBean.path);
            }
        }
    }
}

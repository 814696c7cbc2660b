/*
 * Collects a help request for the student's watch (free text, up to six pictures, up to three
 * voice clips and an accident type) and submits it with the watch's last position. On create it
 * loads the accident types and the watch location in the background, then wires the views, the
 * recorder, the player and the keyboard spacer. Pressing send runs a chain: the voice clips are
 * uploaded first if there are any, and onSucess gets the audio URL. The compressed pictures are
 * uploaded next through uploadPhotoTextAll, and getFillSosAlarm posts the request last with
 * whatever URLs were gathered. The shared fields content, accidentId, audios, lat, lng, des and
 * time carry data between these steps.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.LoginActivity;
import com.alrirel.microschoolparent.Adapter.Watch4G.AudioAdapter;
import com.alrirel.microschoolparent.Adapter.Watch4G.SOSPictureAdapter;
import com.alrirel.microschoolparent.Bean.UploadAudioBean;
import com.alrirel.microschoolparent.Bean.UploadFileBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.FillSosAlarmBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SosAccidentTypeBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.WatchLocationBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.UploadAudioHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Service.InsertFinishHomeworkService;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.AudioRecoderAmrUtils;
import com.alrirel.microschoolparent.Utils.BitmapUtils;
import com.alrirel.microschoolparent.Utils.CameraCutImage;
import com.alrirel.microschoolparent.Utils.DateUtils;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.Utils.VoiceMediaPlayerUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.MyListView;
import com.alrirel.microschoolparent.View.SOSAccidentDialog;
import com.alrirel.microschoolparent.View.flowlayout.TagFlowLayout;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 求助
 */

public class SOSSeekHelpActivity extends BaseActivity implements View.OnClickListener, SOSPictureAdapter.onItemDelete, AudioAdapter.AudioAdapterDeleteListenler, Interfacebace {



    LinearLayout allLl;

    ImageView backIv;

    TextView sendTv;

    TextView recordTimeIv;

    TextView recordIv;

    TextView recordTextTv;

    TextView recordPromptIv;

    RelativeLayout recordRl;

    EditText sosNullEt;

    MyListView audioMlv;

    EditText sosContentEt;

    TagFlowLayout pictureTfl;

    ImageView addPictureIv;

    ImageView addAudioIv;

    TextView addAccidentTv;

    /**
     * Original picture paths shown by sosPictureAdapter; newly chosen paths are inserted at index
     * 0, so choosing [a, b] yields [b, a, …older].
     */
    private ArrayList<String> imgList = new ArrayList<String>();

    AudioRecoderAmrUtils audioRecoderUtils;

    AudioAdapter audioAdapter;

    SOSPictureAdapter sosPictureAdapter;

    private ImageView audio01iv;

    VoiceMediaPlayerUtils voiceplay01;

    /**
     * Local paths of recorded clips, kept index-aligned with timeList so AudioAdapterDelete can
     * remove the same position from both.
     */
    List<String> audiolist = new ArrayList<String>();

    /**
     * Clip durations in whole seconds as strings, never below "1"; the entry for a clip shorter
     * than one second is stored as "1".
     */
    List<String> timeList = new ArrayList<String>();

    private MProgressDialog mDialog;

    String imgs = "";
    /**
     * Server URL of the uploaded voice clips, set in onSucess and passed on to getFillSosAlarm by
     * the picture-upload step.
     */
    String audios = "";

    /**
     * Mirrors the text of sosContentEt on every keystroke, so send never has to read the EditText.
     */
    String content = "";//求助内容

    /**
     * Selected accident type id; it defaults to the id of the type named "其他" once the type list
     * arrives, and it is replaced when the user picks a type in the dialog.
     */
    String accidentId = "";
    /**
     * Index handed to SOSAccidentDialog at construction; it starts at 100 and afterwards holds the
     * index of the last chosen type.
     */
    int indextTapy = 100;
    SOSAccidentDialog sosAccidentDialog;

    /**
     * Location description, captured once from the watch location response; it stays "" if that
     * call fails or reports latitude 0.
     */
    String des = "";
    String time = "";
    /**
     * Latitude and longitude as text; because they start as "", the later lat + "" still sends ""
     * when no location was received.
     */
    String lat = "";
    String lng = "";
    List<SosAccidentTypeBean.DatasBean.ListBean> sosList = new ArrayList<SosAccidentTypeBean.DatasBean.ListBean>();

    /**
     * Its parity decides whether the add-audio button opens or closes the record panel; onStop
     * also increments it when it hides the panel, which keeps open/closed in step with even/odd.
     */
    int indext = 0;
    /**
     * Compressed copies of imgList, index-aligned with it; these files, not the originals, are
     * what gets uploaded.
     */
    List<String> simpleImgs = new ArrayList<>();
    /**
     * isYasuo is set once makebitmapPath has filled simpleImgs, and isOncliner once send is
     * pressed; submissionPicture uploads only when both are true.
     */
    boolean isYasuo;//照片是否压缩好了
    boolean isOncliner;//按钮是否被点击了

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sosseekhelp);
        // The progress dialog is created here, and send later shows it again with mDialog.show();
        // every end of the submit chain closes it through dissDialog.
        mDialog = MProgressDialog.show(SOSSeekHelpActivity.this, "", "", true);
        LightStatusBarUtils.StatusBar(SOSSeekHelpActivity.this);
        // The request time is fixed when the screen opens, not when send is pressed.
        time = DateUtils.stampToDate(System.currentTimeMillis() + "");
        // The type request is started before initView, but its callback is delivered on the main
        // thread after onCreate returns, so the accidentId = "" reset in initView cannot overwrite
        // the default chosen from the response.
        getSosAccidentType();
        initView();
        initEvent();
        // Uses the IMEI held by the application object; on success this fills lat, lng and des for
        // the later submit.
        getWatchLocation(UsiApplication.getUisapplication().getSharedImei());
        showSoftInputFromWindow(SOSSeekHelpActivity.this, sosContentEt);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (voiceplay01 != null && voiceplay01.isPlay()) {
            voiceplay01.stopPlay();
        }
        if (audioRecoderUtils != null) {
            audioRecoderUtils.setmMediaRecorderNull();
        }
        super.onDestroy();
    }

    /**
     * Makes the EditText focusable and focused, and sets the window's soft input mode to always
     * visible, so the keyboard opens with the screen.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    //初始化view
    private void initView() {
        allLl = findViewById(R.id.all_ll);
        backIv = findViewById(R.id.back_iv);
        sendTv = findViewById(R.id.send_tv);
        recordTimeIv = findViewById(R.id.record_time_iv);
        recordIv = findViewById(R.id.record_iv);
        recordTextTv = findViewById(R.id.record_text_tv);
        recordPromptIv = findViewById(R.id.record_prompt_iv);
        recordRl = findViewById(R.id.record_rl);
        sosNullEt = findViewById(R.id.sos_null_et);
        audioMlv = findViewById(R.id.audio_mlv);
        sosContentEt = findViewById(R.id.sos_content_et);
        // Only onTextChanged does work; it copies the full current text into content.
        sosContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pictureTfl = findViewById(R.id.picture_tfl);
        addPictureIv = findViewById(R.id.add_picture_iv);
        addAudioIv = findViewById(R.id.add_audio_iv);
        addAccidentTv = findViewById(R.id.add_accident_tv);
        display = findViewById(R.id.display);
        // Layout params of the spacer view; the keyboard listener resizes it through this object
        // and reassigns it, so the content can sit above the keyboard.
        params = (LinearLayout.LayoutParams) display.getLayoutParams();
        backIv.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        addPictureIv.setOnClickListener(this);
        addAudioIv.setOnClickListener(this);
        addAccidentTv.setOnClickListener(this);
        audioAdapter = new AudioAdapter(SOSSeekHelpActivity.this, audiolist, timeList);
        audioAdapter.setAudioAdapterDeleteListenler(SOSSeekHelpActivity.this);
        audioMlv.setAdapter(audioAdapter);
        sosPictureAdapter = new SOSPictureAdapter(imgList, SOSSeekHelpActivity.this);
        pictureTfl.setAdapter(sosPictureAdapter);
        // The record panel starts hidden while indext is 0, which matches the even-means-open
        // toggle in onClick.
        recordRl.setVisibility(View.GONE);
        accidentId = "";
        // Receives the sosList instance while it is still empty; getSosAccidentType fills that
        // same list later.
        sosAccidentDialog = new SOSAccidentDialog(SOSSeekHelpActivity.this, sosList, indextTapy);
    }

    //初始化事件
    private void initEvent() {
        voiceplay01 = new VoiceMediaPlayerUtils(this);
        // Tapping a clip first resets the icon of the clip that was playing and stops its
        // playback, then animates the tapped row's icon and plays that row's file from audiolist.
        audioMlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                if (audio01iv != null) {
                    audio01iv.setBackgroundResource(R.drawable.watch_sos_yuyinbiao3);
                    audio01iv = null;
                    if (voiceplay01.isPlay()) {
                        voiceplay01.stopPlay();//停止
                    }
                }
                audio01iv = view.findViewById(R.id.audio01_iv);
                audio01iv.setBackgroundResource(R.drawable.animation_audio);
                AnimationDrawable anim01 = (AnimationDrawable) audio01iv.getBackground();
                anim01.start();
                // Playback is stopped again unconditionally before the new source is set, covering
                // the case where audio01iv was null but the player was still running.
                voiceplay01.stopPlay();//停止
                voiceplay01.setDateURL(audiolist.get(position));
                voiceplay01.initMp();
                voiceplay01.startPlay();//开始
                voiceplay01.isonCompletion();
            }
        });
        // When playback ends, the animated icon goes back to the static image and the reference is
        // cleared, so the next tap does not reset a stale view.
        voiceplay01.setVoiceMediaPlayListener(new VoiceMediaPlayerUtils.OnVoiceMediaPlayListener() {
            @Override
            public void onCompletion(boolean isover) {
                if (audio01iv != null) {
                    audio01iv.setBackgroundResource(R.drawable.watch_sos_yuyinbiao3);
                    audio01iv = null;
                }
            }
        });
        sosAccidentDialog.setOnRemindDialogClickListener(new SOSAccidentDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean click, SosAccidentTypeBean.DatasBean.ListBean content, int titile) {
                // Only a confirming click applies the choice; the label, indextTapy and accidentId
                // are all taken from sosList at the returned index.
                if (click) {
                    addAccidentTv.setText(sosList.get(titile).getName());
                    indextTapy = titile;
                    accidentId = sosList.get(titile).getId();
                    sosAccidentDialog.dismiss();
                }
            }
        });
        pictureTfl.setAdapter(sosPictureAdapter);
        sosPictureAdapter.setListenner(SOSSeekHelpActivity.this);
        audioRecoderUtils = new AudioRecoderAmrUtils();
        audioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderAmrUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // Elapsed milliseconds become whole seconds for the timer label; for example 5300
                // ms gives 5 and shows "00:05", and 12000 ms shows "00:12".
                int tyr = (int) (time / 1000);
                if (tyr > 9) {
                    recordTimeIv.setText("00:" + tyr);
                } else {
                    recordTimeIv.setText("00:0" + tyr);
                }
            }

            @Override
            public void onStop(String filePath, long time) {
                // For a clip over 60 seconds a toast is shown and nothing is added to audiolist or
                // timeList.
                long sac = (time / 1000);
                if (sac > 60) {
                    ToastUtils.showToast("录音不能超过60秒！！！");
                } else {
                    recordRl.setVisibility(View.GONE);
                    allLl.invalidate();
                    // Hiding the panel here counts as one toggle, so after recording the next tap
                    // on add-audio opens it again; for example 0 → open (1) → recorded (2) → open.
                    indext++;
                    if (sac < 1) {
                        timeList.add("1");
                    } else {
                        timeList.add(sac + "");
                    }
                    audiolist.add(filePath);
                    audioAdapter.notifyDataSetChanged();
                }
            }
        });
        // Press and hold to record: down starts it, up stops it, and a drag off the button is
        // turned into an up so recording stops.
        recordIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideInputSoft(SOSSeekHelpActivity.this, pictureTfl);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The limit of three clips is checked only on press; when it is hit, no
                        // recording is started.
                        if (audiolist.size() >= 3) {
                            ToastUtils.showToast("最多添加3个音频！");
                        } else {
                            // Stops parent views from taking over the gesture, for example by
                            // scrolling, while the finger is held down.
                            v.getParent().requestDisallowInterceptTouchEvent(
                                    true);
                            recordTextTv.setVisibility(View.GONE);
                            recordTimeIv.setVisibility(View.VISIBLE);
                            recordTimeIv.setText("00:00");
                            audioRecoderUtils.startRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(
                                false);
                        recordTextTv.setVisibility(View.VISIBLE);
                        recordTimeIv.setVisibility(View.GONE);
                        audioRecoderUtils.stopRecord();
                        break;
                    // The bounds check uses view-local coordinates; a point outside 0..width or
                    // 0..height rewrites the event as ACTION_UP and sends it back through this
                    // listener, which stops the recording.
                    case MotionEvent.ACTION_MOVE: {
                        float x = event.getX();
                        float y = event.getY();
                        boolean isInView = x >= 0 && x <= v.getWidth()
                                && y >= 0 && y <= v.getHeight();
                        if (!isInView) {
                            event.setAction(MotionEvent.ACTION_UP); //设置为抬起事件
                            v.dispatchTouchEvent(event);
                        }
                        break;
                    }
                }
                // Returning true consumes every event, so the button keeps getting the move and up
                // events of the gesture.
                return true;
            }
        });
        addOnSoftKeyBoardVisibleListener(SOSSeekHelpActivity.this, new IKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible, int windowBottom) {
                if (visible) {
                    // The spacer height is the currently hidden height minus the height that was
                    // already hidden at first layout; for example 800 − 100 gives 700 px above the
                    // keyboard.
                    params.height = windowBottom - originalHigh;
                    display.setLayoutParams(params);
                    display.setVisibility(View.VISIBLE);
                } else {
                    params.height = 0;
                    display.setLayoutParams(params);
                    display.setVisibility(View.GONE);
                }
            }
        });
    }

    LinearLayout.LayoutParams params;
    /**
     * Spacer view below the content, resized to the keyboard height; the int originalHigh below is
     * the height hidden at the first layout pass, such as the system bars.
     */
    View display;

    //首次布局时被遮挡的高度
    int originalHigh;

    /**
     * Callback that reports keyboard changes, with the height the keyboard now hides.
     */
    interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int windowBottom);
    }

    /**
     * isVisiableForLast lets the listener fire only when the keyboard state changes;
     * isFirstOoriginalHigh makes originalHigh record only the first measurement.
     */
    boolean isVisiableForLast = false;
    boolean isFirstOoriginalHigh = true;

    /**
     * Detects the soft keyboard without a framework callback by comparing the visible window frame
     * with the decor view height on every global layout pass.
     */
    public void addOnSoftKeyBoardVisibleListener(Activity activity, final IKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取当前界面可视部分
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        // windowTop is the hidden height; for example a decor height of 2000 with
                        // 1900 visible gives 100.
                        int visibleHeight = r.bottom - r.top;
                        int windowBottom = decorView.getHeight();
                        int windowTop = windowBottom - visibleHeight;//被遮挡的高度
                        // The first layout pass is taken as the keyboard-closed baseline, so the
                        // offset it measures is subtracted from later heights.
                        if (isFirstOoriginalHigh == true) {
                            originalHigh = windowTop;
                            isFirstOoriginalHigh = false;
                        }
                        // The keyboard counts as shown when less than 80% of the window is
                        // visible; for example 1200 / 2000 = 0.6 is shown and 1900 / 2000 = 0.95
                        // is hidden.
                        boolean visible = ((double) visibleHeight / windowBottom) < 0.8;//小于0.8，说明键盘是弹出的
                        if (visible != isVisiableForLast) {
                            listener.onSoftKeyBoardVisible(visible, windowTop);
                        }
                        isVisiableForLast = visible;
                    }
                }
        );
    }

    /**
     * 获取类别的数据
     */
    private void getSosAccidentType() {
        // Loads the accident categories with type "1"; the subscription is bound to the activity
        // lifecycle and its result is handled on the main thread.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getSosAccidentType("1")
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<SosAccidentTypeBean>() {
            @Override
            public void onSuccess(SosAccidentTypeBean sosAccidentTypeBean) {
                // Code "0" means success; any other code shows the server message and leaves
                // sosList empty.
                if ("0".equals(sosAccidentTypeBean.getResult().getCode())) {
                    if (sosAccidentTypeBean.getDatas() != null) {
                        sosList.addAll(sosAccidentTypeBean.getDatas().getList());
                        // When several entries are named "其他", the last one wins as the default
                        // accidentId.
                        for (int i = 0; i < sosList.size(); i++) {
                            if ("其他".equals(sosList.get(i).getName())) {
                                accidentId = sosList.get(i).getId();
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(sosAccidentTypeBean.getResult().getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                AppLog.e("RR  " + e.toString());
            }
        });
    }

    /**
     * 得到手表的位置
     */
    private void getWatchLocation(String devicesid) {

        // Fetches the watch's latest position; failures are only logged, and the help request is
        // then sent with empty location fields.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getWatchLocation(devicesid)
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<WatchLocationBean>() {
            @Override
            public void onSuccess(WatchLocationBean sosAccidentTypeBean) {
                if ("0".equals(sosAccidentTypeBean.getResult().getCode())) {
                    // A latitude of 0 counts as no fix, so lat, lng and des keep their previous
                    // values.
                    if (sosAccidentTypeBean.getDatas() != null && sosAccidentTypeBean.getDatas().getResult() != null
                            && sosAccidentTypeBean.getDatas().getResult() != null && sosAccidentTypeBean.getDatas().getResult().getLat() != 0) {
                        lat = sosAccidentTypeBean.getDatas().getResult().getLat() + "";
                        lng = sosAccidentTypeBean.getDatas().getResult().getLng() + "";
                        des = sosAccidentTypeBean.getDatas().getResult().getDesc();
                    }
                } else {
                    ToastUtils.showToast(sosAccidentTypeBean.getResult().getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                AppLog.e("  AA ");
            }
        });
    }

    /**
     * 上传录音的流
     */
    private List<MultipartBody.Part> comitLuyingPart(List<String> paths) {
        // Builds one multipart part per file path, all under the form field "audio" with the
        // file's own name.
        List<MultipartBody.Part> partList = new ArrayList<>();
        MediaType mediaType = MediaType.parse("text/plain");
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            AppLog.e("   "+paths.get(i)+"   "+file.getAbsolutePath());
            RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("audio", file.getName(), fileRQ);
            partList.add(part);
        }
        return partList;
    }


    /**
     * 上传录音
     */
    private void comAllBitLuying(List<String> paths) {
        // The token is sent as a plain-text part next to the audio files; the result comes back
        // through onSucess or onError with the tag 2, which onSucess checks.
        RequestBody strRequestBody = RequestBody.create(MediaType.parse("text/plain"), UsiApplication.getUisapplication().getSharedToken());
        List<MultipartBody.Part> parts = comitLuyingPart(paths);
        UploadAudioHttp uploadAudioHttp = new UploadAudioHttp();
        uploadAudioHttp.getUploadAllFileText(strRequestBody, parts, retrofit, this, 2);

    }

    /**
     * 填写求助内容
     */
    private void getFillSosAlarm(String imgpath, String audiopath, String content, String accidentType, String lat, String lng, String des, String time) {
        // Text is required; without it the dialog is closed and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            dissDialog();
            ToastUtils.showToast("请填写求助内容!");
            return;
        }
        // At least one of picture URL, audio URL or accident type must be present; since
        // accidentId usually holds the default "其他" id, this check rarely fails after the type
        // list has loaded.
        if (TextUtils.isEmpty(imgpath) && TextUtils.isEmpty(audiopath) && TextUtils.isEmpty(accidentType)) {
            dissDialog();
            ToastUtils.showToast("图片，语音，事故类型至少选一！");
            return;
        }
        // Posts the request with the user, IMEI, selected student and reference ids from the
        // application object, a fixed "2", and the gathered URLs, location and time.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getFillSosAlarm(UsiApplication.getUisapplication().getSharedUseId(), UsiApplication.getUisapplication().getSharedImei(),
                "", UsiApplication.getUisapplication().getChoseStudentId(), imgpath, audiopath, content, accidentType, "2", UsiApplication.getUisapplication().getShareRefId(), lat, lng, des, time)
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<FillSosAlarmBean>() {
            @Override
            public void onSuccess(FillSosAlarmBean ss) {
                AppLog.e("   DD " + ss.getResult().getCode());
                dissDialog();
                // Only code "0" closes the screen; on other codes the form stays open so the user
                // can send again.
                if ("0".equals(ss.getResult().getCode())) {
                    ToastUtils.showToast("求助成功！");
                    finish();
                } else {
                    ToastUtils.showToast(ss.getResult().getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                dissDialog();
                AppLog.e("   DD " + e.toString());
            }
        });
    }

    /**
     * Starts this screen from another activity without extras.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, SOSSeekHelpActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Closes the progress dialog only when it is showing, so every step of the submit chain can
     * call it safely.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button first hides the keyboard before acting.
        switch (v.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.send_tv://发送
                KeyboardUtils.hideInputSoft(SOSSeekHelpActivity.this, sendTv);
                // Marks that send was pressed, so submissionPicture may upload the pictures.
                isOncliner = true;
                mDialog.show();
                // Order of the chain: with no clips and no pictures the request goes out at once;
                // with pictures only, the pictures go first; with any clips, the audio upload
                // starts, and onSucess continues with the pictures or submits.
                if (audiolist.size() == 0) {
                    if (simpleImgs.size() == 0) {
                        getFillSosAlarm("", "", content, accidentId, lat + "", lng + "", des, time);
                    } else {
                        submissionPicture();
                    }
                } else {
                    comAllBitLuying(audiolist);
                }
                break;
            case R.id.add_picture_iv://添加图片
                KeyboardUtils.hideInputSoft(SOSSeekHelpActivity.this, sendTv);
                addPicture();
                break;
            case R.id.add_audio_iv://添加录音
                KeyboardUtils.hideInputSoft(SOSSeekHelpActivity.this, sendTv);
                // Even indext opens the record panel and odd closes it; the counter is incremented
                // after each tap.
                if (indext % 2 == 0) {
                    recordRl.setVisibility(View.VISIBLE);
                    allLl.invalidate();
                } else {
                    recordRl.setVisibility(View.GONE);
                    allLl.invalidate();
                }
                indext++;
                break;
            case R.id.add_accident_tv://添加事故类别
                KeyboardUtils.hideInputSoft(SOSSeekHelpActivity.this, sendTv);
                sosAccidentDialog.show();
                break;
        }
    }

    /**
     * 图片已压缩且已点击发送时上传图片
     */
    private void submissionPicture() {
        // Uploads only after compression has finished and send has been pressed; in any other
        // state this call does nothing.
        if (isYasuo & isOncliner) {
           uploadPhotoTextAll(simpleImgs);
        }
    }

    /**
     * 添加图片
     */
    private void addPicture() {
        // Caps the pictures at six and asks the picker only for the remaining number; for example
        // 4 present allows 2 more.
        if (sosPictureAdapter.getCount() == 6) {
            ToastUtils.showToast("最多选择6张图片！");
            return;
        } else {
            CameraCutImage.getInstances().selectMoreImage(SOSSeekHelpActivity.this, 6 - sosPictureAdapter.getCount(), new CameraCutImage.OnCameraSelectImageListener() {
                @Override
                public void cameraSelectImage(List<String> list) {
                    for (String i : list) {
                        // Accepts a path only if it contains .jpg, .png or .jpeg anywhere; other
                        // paths are skipped with a toast.
                        if (i.contains(".jpg") || i.contains(".png") || i.contains(".jpeg")) {
                            imgList.add(0, i);
                        } else {
                            ToastUtils.showToast("有图片格式不对！！！");
                        }
                    }
                    sosPictureAdapter.notifyDataChanged();
                    // Every change to the picture set rebuilds simpleImgs from all of imgList, so
                    // the indexes of both lists stay aligned.
                    makebitmapPath();
                }
            });
        }
    }

    /**
     * 压缩图片
     */

    private void makebitmapPath() {
        // Clears and recompresses the whole list in imgList order on the calling thread, then sets
        // isYasuo.
        simpleImgs.clear();
        for (int i = 0; i < imgList.size(); i++) {
            AppLog.e("  imgList.get(i)).getAbsolutePath() " + imgList.get(i));
            String simpleImg = BitmapUtils.getSampledBitmap(SOSSeekHelpActivity.this, imgList.get(i));
            simpleImgs.add(simpleImg);
        }
        isYasuo = true;
    }

    /**
     * 传所有图片的流
     */
    private List<MultipartBody.Part> tupianShanchuanAll(List<String> paths) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        MediaType mediaType = MediaType.parse("text/plain");
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Same part layout as the audio upload, but every image goes under the form field
            // "img".
            MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), fileRQ);
            partList.add(part);
        }
        return partList;
    }

    /**
     * 上传所有图片
     */
    private void uploadPhotoTextAll(List<String> paths) {
        MediaType mediaType = MediaType.parse("text/plain");
        List<MultipartBody.Part> parts = tupianShanchuanAll(paths);
        InsertFinishHomeworkService uploadfileApservice = retrofit.create(InsertFinishHomeworkService.class);
        // Uploads all compressed pictures in one request on a new thread; unlike the other calls
        // it is not bound to the activity lifecycle.
        uploadfileApservice.getUploadFileAllService(parts).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadFileBean>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                               }

                               @Override
                               public void onNext(UploadFileBean uploadFileBean) {
                                   if ("0".equals(uploadFileBean.getResult().getCode())) {
                                       // The single URL returned for the image batch is submitted
                                       // together with audios, which is "" when no clips were
                                       // uploaded.
                                       getFillSosAlarm(uploadFileBean.getDatas().getUrl(), audios, content, accidentId, lat + "", lng + "",des,time);
                                   } else {
                                       dissDialog();
                                       ToastUtils.showToast(uploadFileBean.getResult().getMsg());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   dissDialog();
                                   ToastUtils.showToast("图片上传失败！");
                                   AppLog.e(" 11111");
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to CameraCutImage, whatever its request code.
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemDelete(int position) {
        // Removes the same position from both lists, which is valid only because they are
        // index-aligned.
        imgList.remove(position);
        simpleImgs.remove(position);
        sosPictureAdapter.notifyDataChanged();
    }

    @Override
    public void AudioAdapterDelete(int position) {
        // Keeps timeList and audiolist aligned by removing the same index from both before the
        // list refreshes.
        timeList.remove(position);
        audiolist.remove(position);
        audioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSucess(Object object, int i) {
        // Tag 2 marks the audio upload started in comAllBitLuying; other tags are ignored.
        if (i == 2) {
            UploadAudioBean uploadAudioBean = (UploadAudioBean) object;
            if ("0".equals(uploadAudioBean.getResult().getCode())) {
                if (uploadAudioBean.getDatas() != null) {
                    // Once audios holds the clip URL, the chain continues with the picture upload
                    // if there are pictures, and otherwise submits right away.
                    audios = uploadAudioBean.getDatas().getUrl();//音频返回的网址
                    if (simpleImgs.size() > 0) {
                        submissionPicture();
                    } else {
                        getFillSosAlarm("", audios, content, accidentId, lat + "", lng + "", des, time);
                    }
                }
            } else if ("0002".equals(uploadAudioBean.getResult().getCode())) {
                // Code "0002" opens the login screen; this screen stays open and the progress
                // dialog is closed.
                dissDialog();
                startActivity(new Intent(SOSSeekHelpActivity.this, LoginActivity.class));
            } else {
                dissDialog();
                ToastUtils.showToast(uploadAudioBean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable throwable, int i) {
        dissDialog();
        ToastUtils.showToast("语音上传失败！");
    }

    @Override
    public void setTitileColor(int color) {

    }
}

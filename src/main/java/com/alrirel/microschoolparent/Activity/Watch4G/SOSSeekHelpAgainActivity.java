/*
 * Runs the screen where a parent handles an SOS session: it gathers a required text, up to 3
 * held-to-record audio clips, up to 6 pictures and an accident type, then posts them with the
 * watch location and the time the screen opened. Pressing send starts a chain of uploads: audio
 * first (its result comes back through onSucess with tag 2), then pictures through
 * submissionPicture and uploadPhotoTextAll, and each path ends in getFillSosAlarm, which checks
 * the input and posts the alarm. Plain fields carry the collected state between these async steps:
 * content, accidentId, audios, lat, lng, des and time. A global-layout listener tracks the soft
 * keyboard and resizes a spacer view so the form stays above it.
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
 * SOS处理界面
 **/

public class SOSSeekHelpAgainActivity extends BaseActivity implements View.OnClickListener, SOSPictureAdapter.onItemDelete, AudioAdapter.AudioAdapterDeleteListenler, Interfacebace {
    /**
     * Icon of the audio row that is playing now, or null when nothing plays; it is used to reset
     * that row's icon when another row is tapped or playback completes.
     */
    private ImageView audio01iv;
    @Override
    public void setTitileColor(int color) {

    }

    /**
     * Progress dialog, shown at creation and again on send; every end of getFillSosAlarm hides it
     * through dissDialog.
     */
    private MProgressDialog mDialog;
    ImageView backIv;
    TextView titleTv;
    TextView sendTv;
    EditText sosNullEt;
    MyListView audioMlv;
    TextView recordTimeIv;
    TextView recordIv;
    TextView recordTextTv;
    TextView recordPromptIv;
    RelativeLayout recordRl;
    EditText sosContentEt;
    TagFlowLayout pictureTfl;
    ImageView addPictureIv;
    ImageView addAudioIv;
    TextView addAccidentTv;
    AudioAdapter audioAdapter;
    SOSAccidentDialog sosAccidentDialog;
    /**
     * Comes from the "SOSSessionId" intent extra that launchActivity sets, and goes unchanged into
     * the alarm request.
     */
    String SOSSessionId;
    /**
     * Picked picture paths, newest first, because each is inserted at index 0. sosPictureAdapter
     * holds this same list, so changes need only a notify call.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * audiolist and timeList are parallel: index i in both describes one recording. onStop appends
     * to both and AudioAdapterDelete removes from both, which keeps them aligned.
     */
    List<String> audiolist = new ArrayList<>();
    List<String> timeList = new ArrayList<>();
    AudioRecoderAmrUtils audioRecoderUtils;
    SOSPictureAdapter sosPictureAdapter;
    String imgs = "";
    /**
     * URL string returned by the audio upload; it stays empty unless onSucess stores one, and is
     * passed on as Voice.
     */
    String audios = "";
    /**
     * Mirrors the text of sosContentEt through the TextWatcher, so the send path reads this field
     * instead of the EditText.
     */
    String content = "";
    /**
     * Id of the chosen accident type. Once the types load it defaults to the entry named "其他"; if
     * no entry has that name it stays empty.
     */
    String accidentId = "";
    LinearLayout allLl;
    /**
     * Index last confirmed in the accident dialog; it starts at 100 before any confirmation and is
     * given to the dialog when the dialog is built.
     */
    int indextTapy = 100;
    String des = "";
    VoiceMediaPlayerUtils voiceplay01;

    /**
     * Alarm time, taken once in onCreate from the current millis, so it records when the screen
     * opened, not when send was pressed.
     */
    String time = "";
    /**
     * lat, lng and des are filled only by a successful getWatchLocation with a non-zero latitude;
     * otherwise they stay empty strings.
     */
    String lat = "";
    String lng = "";
    /**
     * Accident types. This same list instance goes to SOSAccidentDialog, so entries added after
     * the request finishes also appear in the dialog.
     */
    List<SosAccidentTypeBean.DatasBean.ListBean> sosList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: initView must run before initEvent, because initEvent uses the views,
        // adapters and dialog that initView creates. The two network replies are delivered on the
        // main thread after onCreate returns, so the views exist by the time they arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sosseekhelpagain);
        mDialog = MProgressDialog.show(this, "", "", true);
        LightStatusBarUtils.StatusBar(this);
        time = DateUtils.stampToDate(System.currentTimeMillis() + "");
        SOSSessionId = getIntent().getStringExtra("SOSSessionId");
        getSosAccidentType();
        initView();
        initEvent();
        getWatchLocation(UsiApplication.getUisapplication().getSharedImei());
        showSoftInputFromWindow(this, sosContentEt);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (voiceplay01 != null) {
            voiceplay01.stopPlay();
        }
        super.onDestroy();
    }


    /**
     * Spacer view placed below the form; params is its cached layout params, whose height the
     * keyboard listener changes.
     */
    View display;
    LinearLayout.LayoutParams params;

    private void initView() {
        allLl = (LinearLayout) findViewById(R.id.all_ll);
        backIv = (ImageView) findViewById(R.id.back_iv);
        sendTv = (TextView) findViewById(R.id.send_tv);
        recordTimeIv = (TextView) findViewById(R.id.record_time_iv);
        recordIv = (TextView) findViewById(R.id.record_iv);
        recordTextTv = (TextView) findViewById(R.id.record_text_tv);
        recordPromptIv = (TextView) findViewById(R.id.record_prompt_iv);
        recordRl = (RelativeLayout) findViewById(R.id.record_rl);
        sosNullEt = (EditText) findViewById(R.id.sos_null_et);
        titleTv = (TextView) findViewById(R.id.title_tv);
        audioMlv = (MyListView) findViewById(R.id.audio_mlv);
        titleTv.setText("SOS处理");
        sosContentEt = (EditText) findViewById(R.id.sos_content_et);
        // Only onTextChanged does work here; it copies the whole current text into content on
        // every edit.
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
        pictureTfl = (TagFlowLayout) findViewById(R.id.picture_tfl);
        addPictureIv = (ImageView) findViewById(R.id.add_picture_iv);
        addAudioIv = (ImageView) findViewById(R.id.add_audio_iv);
        addAccidentTv = (TextView) findViewById(R.id.add_accident_tv);
        display = (View) findViewById(R.id.display);
        // This cast needs the spacer's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        params = (LinearLayout.LayoutParams) display.getLayoutParams();

        backIv.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        addPictureIv.setOnClickListener(this);
        addAudioIv.setOnClickListener(this);
        addAccidentTv.setOnClickListener(this);

        // Both adapters get the very lists this activity mutates, so each change is followed only
        // by a notify call.
        audioAdapter = new AudioAdapter(this, audiolist, timeList);
        audioAdapter.setAudioAdapterDeleteListenler(this);
        audioMlv.setAdapter(audioAdapter);
        sosPictureAdapter = new SOSPictureAdapter(imgList, this);
        pictureTfl.setAdapter(sosPictureAdapter);
        // The recording panel starts hidden; add_audio_iv toggles it according to whether indext
        // is even or odd.
        recordRl.setVisibility(View.GONE);
        accidentId = "";
        // The dialog is built while sosList may still be empty; because the list is shared, types
        // loaded later show up in it.
        sosAccidentDialog = new SOSAccidentDialog(this, sosList, indextTapy);
    }

    private void initEvent() {
        voiceplay01 = new VoiceMediaPlayerUtils(this);
        // A tap stops any earlier playback and resets its icon, then animates the tapped row and
        // plays the path at the same position in audiolist.
        audioMlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (audio01iv != null) {
                    audio01iv.setBackgroundResource(R.drawable.watch_sos_yuyinbiao3);
                    audio01iv = null;
                    if (voiceplay01.isPlay()) {
                        voiceplay01.stopPlay();
                    }
                }
                audio01iv = (ImageView) view.findViewById(R.id.audio01_iv);
                audio01iv.setBackgroundResource(R.drawable.animation_audio);
                AnimationDrawable a1 = (AnimationDrawable) audio01iv.getBackground();
                a1.start();
                // stopPlay runs here without condition, so a player left running when audio01iv
                // was already null is still stopped before the new source is set.
                voiceplay01.stopPlay();
                voiceplay01.setDateURL(audiolist.get(position));
                voiceplay01.initMp();
                voiceplay01.startPlay();
                voiceplay01.isonCompletion();

            }
        });

        // On completion, the icon is reset and audio01iv cleared, so the next tap finds nothing to
        // stop.
        voiceplay01.setVoiceMediaPlayListener(new VoiceMediaPlayerUtils.OnVoiceMediaPlayListener() {
            @Override
            public void onCompletion(boolean isonCompletion) {

                if (audio01iv != null) {
                    audio01iv.setBackgroundResource(R.drawable.watch_sos_yuyinbiao3);
                    audio01iv = null;
                }
            }
        });


        sosAccidentDialog.setOnRemindDialogClickListener(new SOSAccidentDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isConfirm, SosAccidentTypeBean.DatasBean.ListBean bean, int indextTapy) {
                if (isConfirm) {
                    // The name and id are read from sosList at the index the dialog returns; the
                    // bean argument is not used.
                    addAccidentTv.setText(sosList.get(indextTapy).getName());
                    SOSSeekHelpAgainActivity.this.indextTapy = indextTapy;
                    accidentId = sosList.get(indextTapy).getId();
                    sosAccidentDialog.dismiss();
                    AppLog.e("   " + indextTapy);
                }
            }
        });


        pictureTfl.setAdapter(sosPictureAdapter);
        sosPictureAdapter.setListenner(this);

        audioRecoderUtils = new AudioRecoderAmrUtils();

        audioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderAmrUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // Elapsed time is given in milliseconds and shown as whole seconds: 5000 ms gives
                // 5 and the text "00:05"; 12000 ms gives "00:12". Only values above 9 skip the
                // extra zero.
                long timse = time / 1000;
                if (timse > 9) {
                    recordTimeIv.setText("00:" + timse);
                } else {
                    recordTimeIv.setText("00:0" + timse);
                }
            }

            @Override
            public void onStop(String filePath, long time) {
                // Recordings longer than 60 whole seconds are dropped with a toast; exactly 60 is
                // kept. Anything under one second is listed as 1: for example 400 ms becomes 0 and
                // is stored as "1", while 61500 ms becomes 61 and is rejected.
                long timse = time / 1000;
                if (timse > 60) {
                    ToastUtils.showToast("录音不能超过60秒！！！");
                } else {
                    if (timse < 1) {
                        timeList.add(1 + "");
                    } else {

                        timeList.add(timse + "");
                    }
                    // The path is added after its length, so both parallel lists grow together
                    // before the adapter refreshes.
                    audiolist.add(filePath);
                    audioAdapter.notifyDataSetChanged();
                }
            }
        });
        // Press and hold to record: down starts and up stops. Returning true consumes every event,
        // so MOVE and UP keep arriving at this view.
        recordIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideInputSoft(SOSSeekHelpAgainActivity.this, pictureTfl);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouchHandled = false;
                        // The 3-clip limit is checked only on down; the up branch runs whether or
                        // not recording started.
                        if (audiolist.size() >= 3) {
                            ToastUtils.showToast("最多添加3个音频！");
                        } else {
                            // Stops parent views from taking over the gesture, for example by
                            // scrolling, while the finger is down.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            recordTextTv.setVisibility(View.GONE);
                            recordTimeIv.setVisibility(View.VISIBLE);
                            recordTimeIv.setText("00:00");
                            audioRecoderUtils.startRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isTouchHandled) {
                            break;
                        }
                        isTouchHandled = true;
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        recordTextTv.setVisibility(View.VISIBLE);
                        recordTimeIv.setVisibility(View.GONE);
                        audioRecoderUtils.stopRecord();
                        // After release the panel is hidden and indext is increased, so the parity
                        // that add_audio_iv checks still matches the hidden state. From 0: a tap
                        // opens the panel (indext 1), release hides it (indext 2), and the next
                        // tap opens it again.
                        recordRl.setVisibility(View.GONE);
                        allLl.invalidate();
                        indext++;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        // Moving outside the button ends the recording like a release
                        if (!isTouchHandled && (x < 0f || x > v.getWidth() || y < 0f || y > v.getHeight())) {
                            // The same event is rewritten as UP and sent back to this view, which
                            // runs the stop branch above.
                            event.setAction(MotionEvent.ACTION_UP);
                            v.dispatchTouchEvent(event);
                        }
                        break;
                }
                return true;
            }
        });

        // While the keyboard shows, the spacer height is the covered bottom height minus the
        // baseline from the first layout. For example, 900 covered minus a baseline of 100 gives
        // 800. The listener type used is SOSSeekHelpActivity's interface, not the one declared at
        // the end of this class.
        addOnSoftKeyBoardVisibleListener(SOSSeekHelpAgainActivity.this, new SOSSeekHelpActivity.IKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible, int windowBottom) {
                if (visible) {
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

    /**
     * Makes the field focusable and focused, and sets the window's soft input mode to always
     * visible, so the keyboard opens with the screen.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


    }


    /**
     * Loads the accident types with the argument "1" on the io scheduler, ties the request to the
     * activity lifecycle through BaseActivity, and handles the reply on the main thread.
     */
    private void getSosAccidentType() {
        ApiManager.getInstance()
                .getApiWatch4GService(Watch4GService.class)
                .getSosAccidentType("1")
                .subscribeOn(Schedulers.io())
                .compose(this.<SosAccidentTypeBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SosAccidentTypeBean>() {
                    @Override
                    public void onSuccess(SosAccidentTypeBean model) {
                        // A code of "0" means success; any other code shows the server message.
                        if ("0".equals(model.getResult().getCode())) {
                            if (model.getDatas() != null) {
                                sosList.addAll(model.getDatas().getList());
                                // The whole list is scanned, so if several entries are named "其他"
                                // the last one's id wins.
                                for (int i = 0; i < sosList.size(); i++) {
                                    if ("其他".equals(sosList.get(i).getName())) {
                                        accidentId = sosList.get(i).getId();
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToast(model.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e("RR  " + e.toString());
                    }
                });
    }


    /**
     * Asks for the watch location using the IMEI stored in the application object.
     */
    private void getWatchLocation(String device_id) {
        ApiManager.getInstance()
                .getApiWatch4GService(Watch4GService.class)
                .getWatchLocation(device_id)
                .subscribeOn(Schedulers.io())
                .compose(this.<WatchLocationBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<WatchLocationBean>() {

                    @Override
                    public void onSuccess(WatchLocationBean model) {
                        if ("0".equals(model.getResult().getCode())) {
                            if (model.getDatas() != null) {
                                if (model.getDatas().getResult() != null) {
                                    if (model.getDatas().getResult() != null) {
                                        // A latitude of exactly 0 is treated as no position, and
                                        // lat, lng and des keep their earlier values.
                                        if (model.getDatas().getResult().getLat() != 0) {
                                            lat = model.getDatas().getResult().getLat() + "";
                                            lng = model.getDatas().getResult().getLng() + "";
                                            des = model.getDatas().getResult().getDesc();
                                        }
                                    }
                                }

                            }
                        } else {
                            ToastUtils.showToast(model.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e("  AA ");
                    }
                });
    }


    /**
     * Turns each audio path into a multipart part named "audio", carrying the file's name, with
     * the file itself as the body.
     */
    private List<MultipartBody.Part> comitLuyingPart(List<String> textlist) {
        List<MultipartBody.Part> imgs = new ArrayList<>();
        MediaType textType = MediaType.parse("text/plain");
        for (int i = 0; i < textlist.size(); i++) {
            File file = new File(textlist.get(i));
            AppLog.e("   " + textlist.get(i) + "   " + file.getAbsolutePath());
            RequestBody requestImgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileParts = MultipartBody.Part.createFormData("audio", file.getName(), requestImgFile);
            imgs.add(fileParts);
        }
        return imgs;
    }

    /**
     * Sends the stored token as a text/plain part together with the audio parts. The reply comes
     * back to this activity as an Interfacebace with tag 2 and is handled in onSucess.
     */
    private void comAllBitLuying(List<String> textlist) {

        RequestBody requestToken = RequestBody.create(MediaType.parse("text/plain"), UsiApplication.getUisapplication().getSharedToken());
        List<MultipartBody.Part> imgs = comitLuyingPart(textlist);
        UploadAudioHttp uploadPhotoHttp = new UploadAudioHttp();
        uploadPhotoHttp.getUploadAllFileText(requestToken, imgs, retrofit, this, 2);
    }


    /**
     * Both checks run before any request is made: text content is required, and then at least one
     * of images, voice or accident id must be present. Because accidentId usually defaults to the
     * "其他" id, text alone often passes. Each rejection hides the dialog so the user can try again.
     */
    private void getFillSosAlarm(String Images, String Voice, String Content, String FkSpecId, String Longitude, String Latitude, String Address, String AlarmTime) {
        if(TextUtils.isEmpty(Content)){
            dissDialog();
            ToastUtils.showToast("请填写求助内容!");
            return;
        }
        if (TextUtils.isEmpty(Images) && TextUtils.isEmpty(Voice) && TextUtils.isEmpty(FkSpecId)) {
            dissDialog();
            ToastUtils.showToast("图片，语音，事故类型至少选一！");
        } else {
            ApiManager.getInstance()
                    .getApiWatch4GService(Watch4GService.class)
                    .getFillSosAlarm(UsiApplication.getUisapplication().getSharedUseId(),
                            UsiApplication.getUisapplication().getSharedImei(),
                            SOSSessionId,
                            UsiApplication.getUisapplication().getChoseStudentId(),
                            Images, Voice, Content, FkSpecId, "2", UsiApplication.getUisapplication().getShareRefId(),
                            Longitude, Latitude, Address, AlarmTime)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<FillSosAlarmBean>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriberCallBack<FillSosAlarmBean>() {

                        @Override
                        public void onSuccess(FillSosAlarmBean model) {
                            // The dialog is hidden before the code is checked; only code "0"
                            // closes the screen.
                            dissDialog();
                            if ("0".equals(model.getResult().getCode())) {
                                ToastUtils.showToast("处理成功！");
                                finish();
                            } else {
                                ToastUtils.showToast(model.getResult().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dissDialog();
                            AppLog.e("   DD " + e.toString());
                        }
                    });
        }

    }


    /**
     * Starts this screen with the session id in the "SOSSessionId" extra, which onCreate reads.
     */
    public static void launchActivity(Activity activity, String SOSSessionId) {
        Intent intent = new Intent(activity, SOSSeekHelpAgainActivity.class);
        intent.putExtra("SOSSessionId", SOSSessionId);
        activity.startActivity(intent);
    }

    /**
     * Calling dismiss only while the dialog is showing makes repeated calls harmless.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_iv) {
            finish();
        } else if (i == R.id.send_tv) {
            KeyboardUtils.hideInputSoft(this, sendTv);
            // isOncliner records that send was pressed; submissionPicture does nothing until it is
            // true.
            isOncliner = true;
            mDialog.show();
            // Upload order is audio, then pictures, then the alarm. With no audio and no pictures
            // the alarm is posted at once; with pictures only, the picture upload starts; with
            // audio, the audio upload goes first and onSucess continues the chain.
            if (audiolist.size() == 0) {
                if (simpleImgs.size() == 0) {
                    getFillSosAlarm("", "", content, accidentId, "" + lat, "" + lng, des, time);
                } else {
                    submissionPicture();
                }
            } else {
                comAllBitLuying(audiolist);
            }
        } else if (i == R.id.add_picture_iv) {
            KeyboardUtils.hideInputSoft(this, sendTv);
            addPicture();
        } else if (i == R.id.add_audio_iv) {
            KeyboardUtils.hideInputSoft(this, sendTv);
            // An even indext shows the panel and an odd one hides it; the recording release also
            // increases this counter.
            if (indext % 2 == 0) {
                recordRl.setVisibility(View.VISIBLE);
                allLl.invalidate();
            } else {
                recordRl.setVisibility(View.GONE);
                allLl.invalidate();
            }
            indext++;
        } else if (i == R.id.add_accident_tv) {
            KeyboardUtils.hideInputSoft(this, sendTv);
            sosAccidentDialog.show();
        }


    }

    private void submissionPicture() {
        // Needs both the compressed copies (isYasuo) and a send press (isOncliner). Using & on
        // booleans gives the same result as &&, since both sides are plain fields.
        if (isYasuo & isOncliner) {
            uploadPhotoTextAll(simpleImgs);
        }
    }

    private void addPicture() {
        // The remaining slots go to the picker: with 2 pictures chosen, up to 4 more can be
        // picked.
        if (sosPictureAdapter.getCount() == 6) {
            ToastUtils.showToast("最多选择6张图片！");
        } else {
            CameraCutImage.getInstances().selectMoreImage(this, 6 - sosPictureAdapter.getCount(), new CameraCutImage.OnCameraSelectImageListener() {
                @Override
                public void cameraSelectImage(List<String> selectedImgPath) {
                    for (String path : selectedImgPath) {
                        // The extension is checked by substring; a rejected path only shows a
                        // toast, and the other paths in the same batch are still added.
                        if (!path.contains(".jpg") && !path.contains(".png") && !path.contains(".jpeg")) {
                            ToastUtils.showToast("有图片格式不对！！！");
                        } else {
                            imgList.add(0, path);
                        }
                    }
                    sosPictureAdapter.notifyDataChanged();
                    // Each new selection recompresses every picture, not just the ones just added.
                    makebitmapPath();
                }
            });
        }

    }


    /**
     * Paths of the compressed copies from BitmapUtils.getSampledBitmap; these are what gets
     * uploaded, not imgList.
     */
    List<String> simpleImgs = new ArrayList<>();

    // Rebuilds the compressed copies; simpleImgs ends up in reverse order of imgList
    private void makebitmapPath() {
        // The list is rebuilt from scratch, and add(0) reverses the order: imgList [C, B, A]
        // becomes simpleImgs [A, B, C]. isYasuo is set only after the loop ends.
        simpleImgs.clear();
        for (int i = 0; i < imgList.size(); i++) {
            String pathName = BitmapUtils.getSampledBitmap(this, imgList.get(i));
            simpleImgs.add(0, pathName);
        }
        isYasuo = true;

    }


    /**
     * Builds the same kind of parts as the audio builder, but names each part "img".
     */
    private List<MultipartBody.Part> tupianShanchuanAll(List<String> textlist) {
        List<MultipartBody.Part> imgs = new ArrayList<>();
        MediaType textType = MediaType.parse("text/plain");
        for (int i = 0; i < textlist.size(); i++) {
            File file = new File(textlist.get(i));
            RequestBody requestImgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileParts = MultipartBody.Part.createFormData("img", file.getName(), requestImgFile);
            imgs.add(fileParts);
        }
        return imgs;
    }


    /**
     * Uploads the compressed pictures through the shared retrofit instance on a new thread. In
     * onNext, the returned URL becomes Images, and audios carries the voice URL set by the audio
     * step, or empty when there was no audio.
     */
    private void uploadPhotoTextAll(List<String> textlist) {

        MediaType textType = MediaType.parse("text/plain");
        List<MultipartBody.Part> imags = tupianShanchuanAll(textlist);
        InsertFinishHomeworkService service = retrofit.create(InsertFinishHomeworkService.class);
        service.getUploadFileAllService(imags)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadFileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadFileBean uploadFileBean) {
                        AppLog.e(" " + uploadFileBean.getResult().getCode());
                        if ("0".equals(uploadFileBean.getResult().getCode())) {
                            getFillSosAlarm(uploadFileBean.getDatas().getUrl(), audios, content, accidentId, "" + lat, "" + lng, des, time);
                        } else {
                            dissDialog();
                            ToastUtils.showToast(uploadFileBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An upload error hides the dialog and tells the user; no further step follows.
                        AppLog.e(" 11111");
                        dissDialog();
                        ToastUtils.showToast("上传失败，请重试！");

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * isYasuo turns true after the first compression and isOncliner after the first send; the code
     * shown never sets either back to false.
     */
    boolean isYasuo;
    boolean isOncliner;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to CameraCutImage so that its picker callback, cameraSelectImage, can
        // fire.
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemDelete(int position) {
        // position is an index in imgList.
        imgList.remove(position);
        // simpleImgs holds the same pictures in reverse order
        int simpleIndex = simpleImgs.size() - 1 - position;
        if (simpleIndex >= 0 && simpleIndex < simpleImgs.size()) {
            simpleImgs.remove(simpleIndex);
        }
        sosPictureAdapter.notifyDataChanged();
    }

    @Override
    public void AudioAdapterDelete(int position) {
        AppLog.e("   " + position);
        // The same index is removed from both parallel lists so they stay aligned.
        timeList.remove(position);
        audiolist.remove(position);
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * Counter whose parity decides whether add_audio_iv shows or hides the recording panel.
     */
    int indext = 0;

    /**
     * Set once the current press has been ended, so later events of the same press are ignored.
     */
    boolean isTouchHandled;

    @Override
    public void onSucess(Object o, int tag) {
        // Tag 2 marks the audio upload started in comAllBitLuying. On success the URL is kept, and
        // the chain goes on to the pictures or straight to the alarm. Code "0002" opens
        // LoginActivity; if datas is null, the dialog is hidden and nothing further happens.
        if (tag == 2) {
            UploadAudioBean uploadFileBean = (UploadAudioBean) o;
            if ("0".equals(uploadFileBean.getResult().getCode())) {
                if (uploadFileBean.getDatas() != null) {

                    audios = uploadFileBean.getDatas().getUrl();
                    if (simpleImgs.size() > 0) {
                        submissionPicture();
                    } else {
                        getFillSosAlarm("", audios, content, accidentId, "" + lat, "" + lng, des, time);
                    }
                } else {
                    dissDialog();
                }
            } else if ("0002".equals(uploadFileBean.getResult().getCode())) {
                dissDialog();
                startActivity(new Intent(SOSSeekHelpAgainActivity.this, LoginActivity.class));
            } else {
                dissDialog();
                ToastUtils.showToast(uploadFileBean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable error, int tag) {
        dissDialog();
        ToastUtils.showToast("上传失败，请重试！");
    }

    /**
     * Bottom height not covered by the visible frame, taken at the first layout; the keyboard
     * height is measured against this baseline.
     */
    int originalHigh;
    boolean isVisiableForLast = false;
    boolean isFirstOoriginalHigh = true;

    /**
     * On each global layout, the visible frame is compared with the decor height; the keyboard
     * counts as shown below 80%. For example, a decor of 2000 with 1200 visible gives 0.6, so it
     * is shown with windowBottom 800. The callback fires only when this state changes.
     */
    public void addOnSoftKeyBoardVisibleListener(Activity context, final SOSSeekHelpActivity.IKeyBoardVisibleListener iSoftKeyBoardVisible) {

        final View decorView = context.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                int windowBottomheight = hight - displayHight;
                if (isFirstOoriginalHigh) {
                    originalHigh = windowBottomheight;
                    isFirstOoriginalHigh = false;
                }
                boolean isVisible = (double) displayHight / hight < 0.8;
                if (isVisible != isVisiableForLast) {
                    iSoftKeyBoardVisible.onSoftKeyBoardVisible(isVisible, windowBottomheight);
                }
                isVisiableForLast = isVisible;
            }
        });
    }

    /**
     * Nested version of the keyboard callback; the registration in initEvent uses
     * SOSSeekHelpActivity's interface instead.
     */
    interface IKeyBoardVisibleListener {
        /**
         * 状态改变
         *
         * @param isVisible    软键盘是否可见 true可见 false不可见
         * @param windowBottom 显示的窗口距离底部高度
         */
        void onSoftKeyBoardVisible(boolean isVisible, int windowBottom);
    }

}

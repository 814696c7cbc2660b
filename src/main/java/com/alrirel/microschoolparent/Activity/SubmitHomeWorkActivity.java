/*
 * Lets a parent answer a homework assignment with text, up to three recorded voice clips and
 * picked images, then posts the answer to the server. Recordings come from AudioRecoderUtils
 * through a press-and-hold touch handler and fill three fixed slots. Images are chosen through
 * CameraCutImage, kept in imgs ahead of a trailing placeholder entry, and compressed into
 * simpleImgs. Submitting runs a chain of network steps: any audio is uploaded first and its URL
 * kept in audios, then images go up in one multipart request and their URL is passed along, and
 * last the finish-homework request is sent. Each reply reaches onSucess, told apart by the integer
 * flag given to each HTTP helper, and the replyType extra decides which inputs show and what
 * submit requires.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.HomeWorkImageAdapter;
import com.alrirel.microschoolparent.Bean.InsertFinishHomeworkBean;
import com.alrirel.microschoolparent.Bean.UploadAudioBean;
import com.alrirel.microschoolparent.Bean.UploadFileBean;
import com.alrirel.microschoolparent.Http.InsertFinishHomeworkServiceHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.UploadAudioHttp;
import com.alrirel.microschoolparent.Http.UploadFileHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Service.InsertFinishHomeworkService;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.AudioRecoderUtils;
import com.alrirel.microschoolparent.Utils.BitmapUtils;
import com.alrirel.microschoolparent.Utils.CameraCutImage;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.Utils.VoiceMediaPlayerUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.RemindDialog;
import com.alrirel.microschoolparent.View.flowlayout.FlowLayout;
import com.alrirel.microschoolparent.View.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The activity is its own click listener, the image adapter's delete listener, the network
 * callback (onSucess and onError) and the playback listener, so all of these events come back into
 * this one instance and share its fields.
 */
public class SubmitHomeWorkActivity extends BaseActivity implements View.OnClickListener, HomeWorkImageAdapter.onItemDelete, Interfacebace, VoiceMediaPlayerUtils.OnVoiceMediaPlayListener {
    LinearLayout luying_lay;
    TextView yingpin01_cb, submit_tv,yingpin02_cb,yingpin03_cb, luying_tv;
    EditText workcontext_et;
    ImageView back_iv, delete01_iv,delete02_iv,delete03_iv;
    LinearLayout yuying_lay;
    LinearLayout tupian_lay;
    LinearLayout yingpin01_lay;
    LinearLayout yingpin02_lay;
    LinearLayout yingpin03_lay;
    TagFlowLayout flowlayout;
    LinearLayout all_01;

    /**
     * One progress dialog, shown when a submission starts and dismissed by dissDialog on every
     * network reply, whether it succeeded or failed.
     */
    private MProgressDialog mDialog;
    HomeWorkImageAdapter imageadapter;
    /**
     * Paths of the picked images. The placeholder string added in onCreate stays last because new
     * paths are inserted at index 0, so imgs.get(0) equals the placeholder exactly when no image
     * has been picked.
     */
    private ArrayList<String> imgs = new ArrayList<String>();
    AudioRecoderUtils audio;
    /**
     * One player per voice slot, built on the first tap of that slot's play button; isstefile01 to
     * isstefile03 record whether each player exists yet.
     */
    VoiceMediaPlayerUtils voiceplay01;
    VoiceMediaPlayerUtils voiceplay02;
    VoiceMediaPlayerUtils voiceplay03;
    boolean isstefile01;
    boolean isstefile02;
    boolean isstefile03;
    /**
     * Set once makebitmapPath has filled simpleImgs; tiJiaoHomeWork uploads images only when this
     * and isOncliner are both true.
     */
    boolean isYasuo;
    /**
     * Local path of the clip in each slot; null or empty means the slot is free, and the next
     * finished recording goes into the lowest free slot.
     */
    String voiceFile01;
    String voiceFile02;
    String voiceFile03;

    /**
     * True when the current press was refused because all three slots were full, so the matching
     * release must not stop a recording that never started.
     */
    boolean isUp;
    /**
     * Set by the submit button and checked together with isYasuo in tiJiaoHomeWork before any
     * image upload.
     */
    boolean isOncliner;
    boolean isYinpin;
    String editextStr;
    // 网络空间存放音频
    String audios ;
    String pictures;
    String yingpin = "";

    /**
     * Paths of finished recordings in the order they were made, handed to the audio upload.
     * Deleting a slot removes its path, and the size checks in onClick count every entry.
     */
    List<String> yingpinlist = new ArrayList<>();
    /**
     * Compressed copies of the picked images, rebuilt by makebitmapPath after each selection;
     * these, not the paths in imgs, are what gets uploaded.
     */
    List<String> simpleImgs = new ArrayList<>();
    /**
     * Frame animations taken from the backgrounds of the three play buttons, run while the
     * matching clip plays.
     */
    AnimationDrawable animationDrawable1;
    AnimationDrawable animationDrawable2;
    AnimationDrawable animationDrawable3;

    /**
     * Latest text of workcontext_et, replaced on every keystroke by the TextWatcher; it stays null
     * until the user types, which TextUtils.isEmpty treats as empty.
     */
    String content;
    /**
     * Taken from the launching Intent and sent as-is in the finish-homework request.
     */
    String homeworkId;

    //choseStudentId
    String studentId;
    /**
     * Read from the application object when the screen is created; among these values only token
     * is sent with the requests made in this class.
     */
    String parentsId;
    String refId;
    String schoolId;
    String classId;
    /**
     * Launch extra choosing the answer form: "1" is text only, "2" is text plus images, "3" is
     * text plus voice, as shown by which sections initeView hides and what onClick requires.
     */
    String replyType;
    String token;
    int numNext = 0 ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submithomework);
        setTitileColor(0);


        // The dialog is created once here so every later step can show and dismiss the same
        // instance.
        mDialog = MProgressDialog.show(this, "", "", true);

        // Extras are null when the launcher did not supply them; nothing here checks them before
        // they reach the requests.
        homeworkId = getIntent().getStringExtra("homeworkId");
        AppLog.e("   "+homeworkId);
        schoolId = getIntent().getStringExtra("schoolId");
        classId = getIntent().getStringExtra("classId");
        replyType = getIntent().getStringExtra("replyType");

        // Identity and the auth token come from the application singleton, so they reflect whoever
        // is signed in when this screen opens.
        studentId= UsiApplication.getUisapplication().getChoseStudentId();
        parentsId = UsiApplication.getUisapplication().getSharedUseId();
        refId = UsiApplication.getUisapplication().getShareRefId();
        token = UsiApplication.getUisapplication().getToken();

        audio = new AudioRecoderUtils();
        // Finished clips arrive here with their length; a length over 60 rejects the clip with a
        // toast and nothing is kept, otherwise the path fills a slot and is appended to
        // yingpinlist.
        audio.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onStop(String filePath, long len) {
                if (len>60){
                    ToastUtils.showToast("录音不能超过60秒！！！");
                }else {
                    // Slots fill in the order 01, 02, 03, so after deleting slot 01 while 02 is
                    // taken, the next clip goes back into 01. The last branch writes slot 03
                    // without checking it, relying on the touch handler refusing to start a fourth
                    // recording through isLuying.
                    if(TextUtils.isEmpty(voiceFile01)){
                        voiceFile01 = filePath;
                        yingpin01_lay.setVisibility(View.VISIBLE);
                        yingpinlist.add(voiceFile01);
                    }else if (TextUtils.isEmpty(voiceFile02)){
                        voiceFile02 = filePath;
                        yingpin02_lay.setVisibility(View.VISIBLE);
                        yingpinlist.add(voiceFile02);
                    }else {
                        voiceFile03 = filePath;
                        yingpin03_lay.setVisibility(View.VISIBLE);
                        yingpinlist.add(voiceFile03);
                    }

                }
            }

            @Override
            public void onUpdate(double db, long time) {

            }
        });

        // 最后一项为“添加图片”占位
        imgs.add("2131427472");
        // imgs, with its placeholder, is handed to the adapter, and every later change to imgs is
        // followed by notifyDataChanged so the grid shows it.
        imageadapter = new HomeWorkImageAdapter(imgs, SubmitHomeWorkActivity.this);
        imageadapter.setListenner(this);
        initeView();
    }

    /**
     * Builds one multipart part per path, all under the form field name audio and each carrying
     * its file's own name, so every clip travels in a single request.
     */
    private List<MultipartBody.Part> comitLuyingPart(List<String> simpleImgs) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        MediaType mediaType=MediaType.parse("text/plain");
        for (int i = 0;i<simpleImgs.size();i++){
            File file = new File(simpleImgs.get(i));
            AppLog.e("   "+simpleImgs.get(i)+"   "+file.getAbsolutePath());
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("audio", file.getName(), body));
        }
        return parts;
    }
    /**
     * 全部上传音频
     * @param voiceFilelist
     */
    private void comAllBitLuying(List<String> voiceFilelist) {

        // The token goes as a text/plain part beside the audio parts; the reply comes back to
        // onSucess with flag 2, where the submission chain continues. isYinpin is set as soon as
        // the call returns.
        RequestBody vtoken = RequestBody.create(MediaType.parse("text/plain"), token);
        List<MultipartBody.Part>  list =comitLuyingPart(voiceFilelist);
        new UploadAudioHttp().getUploadAllFileText(vtoken,list,retrofit,this,2);
        AppLog.e("   "+"dd   ");
        isYinpin=true;
    }
    /**
     * 单个上传音频
     * @param voiceFilelist
     */

    private void comBitLuying(List<String> voiceFilelist) {
        for (int i = 0;i<voiceFilelist.size();i++) {
            if (!voiceFilelist.get(i).equals("0")) {
                MediaType mediaType = MediaType.parse("text/plain");
                File file = new File(voiceFilelist.get(i));

                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part mupart = MultipartBody.Part.createFormData("audio", file.getName(), body);
                RequestBody vtoken = RequestBody.create(mediaType, token);
                new UploadAudioHttp().getUpdateMobileText(vtoken, mupart, retrofit, this, 2);
                AppLog.e("  2222  " + voiceFilelist.get(i) + " " + token);
            }
        }
        isYinpin=true;
    }
    /**
     * 提交作业（不带图片）
     */
    private void submitHomeWork() {
            AppLog.e("   "+homeworkId);
            // Sends the text, the audio URL from the last audio upload (null when none was
            // uploaded) and an empty image field; the reply reaches onSucess with flag 1.
            new InsertFinishHomeworkServiceHttp().getInsertFinishHomework(token,homeworkId,content,"",audios,retrofit,this,1);
    }

    /**
     * 提交作业，附带已上传图片的地址
     * @param urls
     */
    private void submitHomeWorkAll(String urls) {
        AppLog.e("   "+homeworkId);
        // Same request as submitHomeWork but carrying the image URL returned by
        // uploadPhotoTextAll.
        new InsertFinishHomeworkServiceHttp().getInsertFinishHomework(token,homeworkId,content,urls,audios,retrofit,this,1);
    }

    private void donghua01() {
        // Each animation helper checks isRunning first, so a repeated start or stop call does
        // nothing more.
        if (!animationDrawable1.isRunning()) {
            animationDrawable1.start();
        }
    }
    private void donghua02() {
        if (!animationDrawable2.isRunning()) {
            animationDrawable2.start();
        }
    }
    private void donghua03() {
        if (!animationDrawable3.isRunning()) {
            animationDrawable3.start();
        }
    }
    private void stopDonghua01() {
        if (animationDrawable1.isRunning()) {
            animationDrawable1.stop();
        }
    }
    private void stopDonghua02() {
        if (animationDrawable2.isRunning()) {
            animationDrawable2.stop();
        }
    }
    private void stopDonghua03() {
        if (animationDrawable3.isRunning()) {
            animationDrawable3.stop();
        }
    }

    private void initeView() {
        // Tapping the background all_01 hides the soft keyboard.
        all_01 = (LinearLayout) findViewById(R.id.all_01);
        all_01.setOnClickListener(this);
        luying_lay = (LinearLayout) findViewById(R.id.luying_lay);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        delete01_iv = (ImageView) findViewById(R.id.delete01_iv);
        delete02_iv = (ImageView) findViewById(R.id.delete02_iv);
        delete03_iv = (ImageView) findViewById(R.id.delete03_iv);

        luying_tv = (TextView) findViewById(R.id.luying_tv);
        yingpin01_cb = (TextView) findViewById(R.id.yingpin01_cb);
        yingpin02_cb = (TextView) findViewById(R.id.yingpin02_cb);
        yingpin03_cb = (TextView) findViewById(R.id.yingpin03_cb);
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        yingpin01_lay = (LinearLayout) findViewById(R.id.yingpin01_lay);
        yingpin02_lay = (LinearLayout) findViewById(R.id.yingpin02_lay);
        yingpin03_lay = (LinearLayout) findViewById(R.id.yingpin03_lay);
        flowlayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        workcontext_et = (EditText) findViewById(R.id.workcontext_et);
        yuying_lay = (LinearLayout) findViewById(R.id.yuying_lay);
        tupian_lay = (LinearLayout) findViewById(R.id.tupian_lay);

        // Visibility follows replyType: "1" hides both voice and image inputs, "2" hides voice,
        // "3" hides images; any other value leaves both visible.
        if ("1".equals(replyType)){
            yuying_lay.setVisibility(View.GONE);
            tupian_lay.setVisibility(View.GONE);
        }
        if ("2".equals(replyType)){
            yuying_lay.setVisibility(View.GONE);
        }
        if ("3".equals(replyType)){
            tupian_lay.setVisibility(View.GONE);
        }


        workcontext_et.addTextChangedListener(new TextWatcher() {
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

        back_iv.setOnClickListener(this);
        delete01_iv.setOnClickListener(this);
        delete02_iv.setOnClickListener(this);
        delete03_iv.setOnClickListener(this);
        yingpin01_cb.setOnClickListener(this);
        yingpin02_cb.setOnClickListener(this);
        yingpin03_cb.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        // The casts expect each play button's background to be an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        animationDrawable1 = (AnimationDrawable) yingpin01_cb.getBackground();
        animationDrawable2 = (AnimationDrawable) yingpin02_cb.getBackground();
        animationDrawable3 = (AnimationDrawable) yingpin03_cb.getBackground();
        // Press-and-hold recording: pressing starts a clip, and releasing or sliding off the
        // button ends it. Returning true from every branch keeps the whole gesture on this view.
        luying_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard is hidden on every touch event of the gesture, not only on the
                // press.
                KeyboardUtils.hideInputSoft(SubmitHomeWorkActivity.this, all_01);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops a scrolling parent from taking over the gesture mid-recording,
                        // which would send this view a cancel instead of the release that stops
                        // the recorder.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // All three slots full: show the limit dialog and flag the press so its
                        // release is ignored.
                        if (isLuying()){
                            isUp = true;
                            // 提示框
                            final RemindDialog dialog = new RemindDialog(SubmitHomeWorkActivity.this);
                            dialog.setTitle("提示");
                            dialog.setMessage("最多只能添加三段语音");
                            dialog.showOnlyButton(true);
                            dialog.show();

                        } else {
                            isUp = false;
                            audio.startRecord();
                            luying_tv.setText("录音中...");
                            luying_tv.setBackgroundResource(R.drawable.yuanjiao01);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Coordinates are relative to this view, so a value below 0 or past the
                        // width or height means the finger left it; on a 200-pixel-wide button, x
                        // = 210 ends the recording.
                        float x = event.getX();
                        float y = event.getY();
                        if (x < 0 || x > v.getWidth() || y < 0
                                || y > v.getHeight()) {
                            // Rewrites the event as ACTION_UP and sends it back through
                            // dispatchTouchEvent, which calls this listener again and runs the
                            // release branch that stops recording.
                            event.setAction(MotionEvent.ACTION_UP);
                            v.dispatchTouchEvent(event);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lets the parent intercept again once the gesture ends.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        // A refused press never started the recorder, so stopRecord and the label
                        // reset are skipped.
                        if (isUp) {
                            return true;
                        } else {
                            audio.stopRecord();
                            luying_tv.setText("按住录音");
                            luying_tv.setBackgroundResource(R.drawable.yuanjiao);
                    }

                        break;
                }
                return true;
            }
        });
        flowlayout.setAdapter(imageadapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the last tile, the placeholder, opens the picker; taps on real images do
                // nothing here.
                if (position == imageadapter.getCount() - 1) {
                    // The limit is 10 minus the tile count, placeholder included, which caps the
                    // total at nine images: with 4 images the count is 5, so up to 5 more can be
                    // picked.
                    CameraCutImage.getInstances().selectMoreImage(SubmitHomeWorkActivity.this, 10-imageadapter.getCount(), new CameraCutImage.OnCameraSelectImageListener() {
                        @Override
                        public void cameraSelectImage(List<String> backImges) {
                            Iterator its = backImges.iterator();
                            while (its.hasNext()) {
                                String path = (String) its.next();
                                // Paths containing neither ".jpg" nor ".png" are dropped with a
                                // toast. The test is a case-sensitive substring match, so ".JPG"
                                // is rejected and any path containing either text anywhere passes.
                                if (!path.contains(".jpg") & !path.contains(".png")) {
                                    ToastUtils.showToast("有图片格式不对！！！");
                                    continue;
                                }
                                // Inserting at index 0 keeps the placeholder last and shows each
                                // new image first.
                                imgs.add(0,path);
                            }
                            imageadapter.notifyDataChanged();
                            // Compression runs on the calling thread right after each selection,
                            // so simpleImgs is ready before submit is pressed.
                            makebitmapPath();
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * 图片的压缩
     *
     */
    private void makebitmapPath() {
        // The compressed list is rebuilt from all of imgs each time, stopping before the last
        // entry, the placeholder.
        simpleImgs.clear();
        for (int i = 0; i < imgs.size() - 1; i++) {
            String simplePath = BitmapUtils.getSampledBitmap(SubmitHomeWorkActivity.this, new File(imgs.get(i)).getAbsolutePath());
            // Adding at index 0 reverses the order: imgs [a, b, placeholder] yields simpleImgs
            // [b', a'].
            simpleImgs.add(0,simplePath);
        }
        isYasuo = true;
    }


    /**
     * 压缩图片上传
     */
    private void tupianShanchuan() {
        if (simpleImgs.size() > 0) {
            for (int i = 0; i < simpleImgs.size(); i++) {
                AppLog.e("  " + simpleImgs.get(i));
                MediaType mediaType = MediaType.parse("text/plain");
                File file = new File(simpleImgs.get(i));
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part mupart = MultipartBody.Part.createFormData("Img", file.getName(), body);
                RequestBody vtoken = RequestBody.create(mediaType, token);
                new UploadFileHttp().getUploadFileText(vtoken, mupart, retrofit, this,3);
            }
        }
    }

    /**
     * 压缩图片上传
     */
    private List<MultipartBody.Part> tupianShanchuanAll(List<String> simpleImgs) {
        // Packs every compressed image into one multipart list under the field name img, for the
        // single image upload in uploadPhotoTextAll.
        List<MultipartBody.Part> parts = new ArrayList<>();
        MediaType mediaType=MediaType.parse("text/plain");
        for (int i = 0;i<simpleImgs.size();i++){
            File file = new File(simpleImgs.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("img", file.getName(), body));
        }
        return parts;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the CameraCutImage singleton that the image grid
        // uses to pick pictures.
        CameraCutImage.getInstances().onCameraResult(requestCode, resultCode, data);
    }

    @Override
    public void setTitileColor(int color) {
        // Title colour is delegated to the application object, which applies it to this activity.
        UsiApplication.getUisapplication().setTitileColor(color, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_01:
                KeyboardUtils.hideInputSoft(SubmitHomeWorkActivity.this, all_01);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.delete01_iv:
                yingpin01_lay.setVisibility(View.GONE);
                // The recorder deletes whatever its filePath points at, so the slot's path is
                // assigned first.
                audio.filePath = voiceFile01;
                audio.deleteFile();
                // The clip leaves yingpinlist and the slot is emptied, so isLuying sees a free
                // slot and the next recording can reuse it.
                yingpinlist.remove(voiceFile01);
                voiceFile01 = "";
                break;
            case R.id.delete02_iv:
                yingpin02_lay.setVisibility(View.GONE);
                audio.filePath = voiceFile02;
                audio.deleteFile();
                yingpinlist.remove(voiceFile02);
                voiceFile02 = "";
                break;
            case R.id.delete03_iv:
                yingpin03_lay.setVisibility(View.GONE);
                audio.filePath = voiceFile03;
                audio.deleteFile();
                yingpinlist.remove(voiceFile03);
                voiceFile03 = "";
                break;
            case R.id.submit_tv:
                // Marks that submit was pressed; tiJiaoHomeWork will not upload images before this
                // is set.
                isOncliner = true;

                AppLog.e("  " + replyType);
                // Each replyType validates its own inputs, then all three share one chain: no
                // images and no audio submits directly, audio present uploads audio first and
                // onSucess continues from there, and images without audio go straight to the image
                // upload.
                if ("1".equals(replyType)) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast("请输入作业内容！！");
                    } else {
                        mDialog.show();
                        // The placeholder at index 0 means no image was picked.
                        if (imgs.get(0).equals("2131427472")) {
                            if (yingpinlist.size()>0) {
                                comAllBitLuying(yingpinlist);
                            } else {
                                submitHomeWork();
                            }

                        } else {
                            if (yingpinlist.size() <= 0) {
                                tiJiaoHomeWork();
                            }else {
                                comAllBitLuying(yingpinlist);
                            }
                        }
                    }
                } else if ("2".equals(replyType)) {
                    // Type "2" needs text and at least one compressed image; the single &
                    // evaluates both sides, which gives the same result as && for these booleans.
                    if ((!TextUtils.isEmpty(content)) & simpleImgs.size() >= 1) {
                        mDialog.show();
                        if (imgs.get(0).equals("2131427472")) {
                            if (yingpinlist.size()>0) {
                                comAllBitLuying(yingpinlist);
                            } else {
                                submitHomeWork();
                            }
                        } else {
                            if (yingpinlist.size() <= 0) {
                                tiJiaoHomeWork();
                            }else {
                                comAllBitLuying(yingpinlist);
                            }
                        }
                    } else {
                        ToastUtils.showToast("请输入作业内容,和选择图片！！");
                    }
                } else if ("3".equals(replyType)) {
                    // Type "3" needs text and at least one entry in yingpinlist.
                    if ((!TextUtils.isEmpty(content)) & yingpinlist.size() >= 1) {
                        mDialog.show();
                        if (imgs.get(0).equals("2131427472")) {
                            if (yingpinlist.size()>0) {
                                comAllBitLuying(yingpinlist);
                            } else {
                                submitHomeWork();
                            }
                        } else {
                            if (yingpinlist.size() <= 0) {
                                tiJiaoHomeWork();
                            }else {
                                comAllBitLuying(yingpinlist);
                            }
                        }

                    } else {
                        ToastUtils.showToast("请输入作业内容和录制语音！！");
                    }

                }
                break;
            case R.id.yingpin01_cb:
                // Players are created on the first tap and then reused, so this flag avoids
                // building a new player each time.
                if(!isstefile01){
                    voiceplay01 = new VoiceMediaPlayerUtils(this);
                    voiceplay01.setVoiceMediaPlayListener(this);
                    isstefile01 =true;
                }
                // Tapping a playing clip stops it and all three animations; otherwise the player
                // is stopped, pointed at this slot's file, set up again and started along with its
                // animation.
                if(voiceplay01.isPlay()){
                    voiceplay01.stopPlay();
                    stopDonghua();
                }else {
                    voiceplay01.stopPlay();
                    voiceplay01.setDateURL(voiceFile01);
                    voiceplay01.initMp();
                    donghua01();
                    voiceplay01.startPlay();
                    voiceplay01.isonCompletion();
                }
                break;
            case R.id.yingpin02_cb:
                if(!isstefile02){
                    voiceplay02 = new VoiceMediaPlayerUtils(this);
                    voiceplay02.setVoiceMediaPlayListener(this);
                    isstefile02 =true;
                }
                if(voiceplay02.isPlay()){
                    voiceplay02.stopPlay();
                    stopDonghua();
                }else {
                    voiceplay02.stopPlay();
                    voiceplay02.setDateURL(voiceFile02);
                    voiceplay02.initMp();
                    donghua02();
                    voiceplay02.startPlay();
                    voiceplay02.isonCompletion();
                }
                break;
            case R.id.yingpin03_cb:
                if(!isstefile03){
                    voiceplay03 = new VoiceMediaPlayerUtils(this);
                    voiceplay03.setVoiceMediaPlayListener(this);
                    isstefile03 =true;
                }
                if(voiceplay03.isPlay()){
                    voiceplay03.stopPlay();
                    stopDonghua();
                }else {
                    voiceplay03.stopPlay();
                    voiceplay03.setDateURL(voiceFile03);
                    voiceplay03.initMp();
                    donghua03();
                    voiceplay03.startPlay();
                    voiceplay03.isonCompletion();
                }
                break;
        }
    }

    /**
     * True only when all three slots hold a path; the single & evaluates all three checks every
     * time.
     */
    private boolean isLuying() {
        if((!TextUtils.isEmpty(voiceFile01))&(!TextUtils.isEmpty(voiceFile02))&(!TextUtils.isEmpty(voiceFile03))){
            return true;
        }
        return false;
    }

    /**
     * 压缩图片后提交作业
     */
    private void tiJiaoHomeWork(){
        // Both flags must be set: isYasuo after images were compressed and isOncliner after submit
        // was pressed; otherwise nothing is sent.
        if (isYasuo&isOncliner){
            uploadPhotoTextAll(simpleImgs);
        }
    }

    private void uploadPhotoTextAll(List<String> simpleImgs) {
        // Unlike the other uploads, this one calls the Retrofit service directly through RxJava:
        // the request runs on a new thread and results come back on the main thread.
        RequestBody vtoken = RequestBody.create(MediaType.parse("text/plain"), token );
        List<MultipartBody.Part>  list =tupianShanchuanAll(simpleImgs);
        InsertFinishHomeworkService apiService = retrofit.create(InsertFinishHomeworkService.class);
        // All compressed images travel in one call, and the single URL in the reply stands for the
        // whole set.
        Observable<UploadFileBean> productdetail = apiService.getUploadFileAllService(list);
        productdetail.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadFileBean>() {
                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(" 11111");
                        dissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadFileBean bean) {
                        // 数据处理
                        AppLog.e(" "+bean.getResult().getCode());
                        // The returned URL becomes the image field of the final finish-homework
                        // request.
                        if ("0".equals(bean.getResult().getCode()) && bean.getDatas() != null) {
                            submitHomeWorkAll(bean.getDatas().getUrl());
                        } else {
                            dissDialog();
                            if ("0002".equals(bean.getResult().getCode())) {
                                startActivity(new Intent(SubmitHomeWorkActivity.this, LoginActivity.class));
                            } else {
                                ToastUtils.showToast(bean.getResult().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemDelete(int position) {
        imgs.remove(position);
        imageadapter.notifyDataChanged();
        makebitmapPath();
    }

    private void dissDialog() {
        // The isShowing check lets every reply call this without tracking whether the dialog is
        // up.
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    private void stopDonghua() {
        stopDonghua01();
        stopDonghua02();
        stopDonghua03();
    }

    @Override
    public void onSucess(Object obj, int flag) {
        // Every reply dismisses the dialog first, including an audio upload that goes on to start
        // another request.
        dissDialog();
        switch (flag) {
            case 1:
                InsertFinishHomeworkBean bean = (InsertFinishHomeworkBean) obj;
                // Code "0" means success and closes the screen, "0002" opens LoginActivity, and
                // any other code shows the server's message.
                if ("0".equals(bean.getResult().getCode())){
                    finish();
                }else if ("0002".equals(bean.getResult().getCode())){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    ToastUtils.showToast(bean.getResult().getMsg());
                }
                break;
            case 2:
                UploadAudioBean bean1 = (UploadAudioBean) obj;
                if ("0".equals(bean1.getResult().getCode())){
                    if (bean1.getDatas()!=null){
                        // Stores the audio URL, then continues: with images picked, tiJiaoHomeWork
                        // uploads them before the final submit; without them, the homework is
                        // submitted with only text and audio.
                        audios = bean1.getDatas().getUrl();
                        AppLog.e(" audios "+audios+"   "+yingpin.length());
                        if (!imgs.get(0).equals("2131427472")){
                            tiJiaoHomeWork();
                        }else {
                            AppLog.e(" cccc ");
                            submitHomeWork();
                        }
                    }
                }else if ("0002".equals(bean1.getResult().getCode())){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    ToastUtils.showToast(bean1.getResult().getMsg());
                }
                break;
            case 3:
                UploadFileBean bean2 = (UploadFileBean) obj;
                if ("0".equals(bean2.getResult().getCode())){

                }else if ("0002".equals(bean2.getResult().getCode())){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    ToastUtils.showToast(bean2.getResult().getMsg());
                }

                break;
        }
    }

    @Override
    public void onError(Throwable error, int flag) {
        // Any network failure only dismisses the dialog; no message is shown, and submit can be
        // pressed again.
        dissDialog();
    }

    @Override
    public void onCompletion(boolean isComple) {
        // The listener is shared by all three players and does not say which one finished, so
        // the animations of the players that are no longer playing are stopped.
        if(isComple){
            if(voiceplay01==null||!voiceplay01.isPlay()) stopDonghua01();
            if(voiceplay02==null||!voiceplay02.isPlay()) stopDonghua02();
            if(voiceplay03==null||!voiceplay03.isPlay()) stopDonghua03();
        }
    }

}

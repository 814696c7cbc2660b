/*
 * Collects text, images and up to three press-and-hold voice recordings on one screen. Recording
 * is driven by the touch listener on luying_tv through AudioRecoderUtils, whose onStop callback
 * puts each finished file into the first empty slot of voiceFile01 to voiceFile03 and reveals that
 * slot's row. Each slot has its own delete button and its own player, created lazily. Images live
 * in imgs, which is shared with HomeWorkImageAdapter; new picks are inserted in front of a
 * placeholder entry that always stays last and acts as the add cell.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.HomeWorkImageAdapter;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.AudioRecoderUtils;
import com.alrirel.microschoolparent.Utils.CameraCutImage;
import com.alrirel.microschoolparent.Utils.VoiceMediaPlayerUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.RemindDialog;
import com.alrirel.microschoolparent.View.flowlayout.FlowLayout;
import com.alrirel.microschoolparent.View.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PublishHomeWorkAcitivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, HomeWorkImageAdapter.onItemDelete{

    ImageView back_iv,delete01_iv,delete02_iv,delete03_iv;
    TagFlowLayout flowlayout;
    RadioGroup zuoye_rg;
    RadioButton wenban_rb,tupian_rb,voice_rb;
    TextView yingpin01_cb,yingpin02_cb,yingpin03_cb,publish_tv,label_tv,class_tv,subject_tv,date_tv,time_tv,luying_tv;
    LinearLayout subjectname_lay,classname_lay,labelname_lay,checktiem_lay,yingpin01_lay,yingpin02_lay,yingpin03_lay;
    EditText workcontext_et;//输入框内容
    HomeWorkImageAdapter imageadapter;
    /**
     * Always ends with the placeholder entry, so real images occupy indices 0 to size-2 and the
     * add cell is at size-1.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    AudioRecoderUtils audio;
    /**
     * A null or empty value means the slot is free; isLuying treats the clips as full only when
     * all three are non-empty.
     */
    String voiceFile01,voiceFile02,voiceFile03;//三个语音的地址
    VoiceMediaPlayerUtils voiceplay01,voiceplay02,voiceplay03;//手机自带语音盒子
    /**
     * isstefile01 to isstefile03 record whether the matching player has been created, so a player
     * is built once and then reused.
     */
    boolean isstefile01,isstefile02,isstefile03,isReset01,isReset02,isReset03;//语音文件
    /**
     * Set on ACTION_DOWN: true means the press was refused because all slots are full, so the
     * matching ACTION_UP must not call stopRecord.
     */
    boolean isUp;//判断长按

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishhomework);
        setTitileColor(0);
        audio = new AudioRecoderUtils();
        audio.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            // Fills slots in the order 01, 02, 03; slot 03 is taken without an emptiness check,
            // and ACTION_DOWN keeps it from being reached while all three are set. Example: after
            // clip 01 is deleted with 02 and 03 kept, the next recording lands in 01.
            @Override
            public void onStop(String filePath,long times) {
                if (TextUtils.isEmpty(voiceFile01)){
                    voiceFile01 = filePath;
                    yingpin01_lay.setVisibility(View.VISIBLE);
                }else if (TextUtils.isEmpty(voiceFile02)){
                    voiceFile02 = filePath;
                    yingpin02_lay.setVisibility(View.VISIBLE);
                }else {
                    voiceFile03 = filePath;
                    yingpin03_lay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onUpdate(double db, long time) {

            }
        });
        // 资源 id，作为最后一格"添加图片"的占位
        imgs.add("2131427353");
        // The adapter holds the same imgs list, so changes here followed by notifyDataChanged
        // redraw the grid; this activity also receives the adapter's onItemDelete callbacks.
        imageadapter = new HomeWorkImageAdapter(imgs,this);
        imageadapter.setListenner(this);
        initView();
    }
    private void initView(){
        back_iv = (ImageView)findViewById(R.id.back_iv);
        flowlayout = (TagFlowLayout)findViewById(R.id.flowlayout);
        subject_tv = (TextView)findViewById(R.id.subject_tv);
        class_tv = (TextView)findViewById(R.id.class_tv);
        label_tv = (TextView)findViewById(R.id.label_tv);
        date_tv = (TextView)findViewById(R.id.date_tv);
        time_tv = (TextView)findViewById(R.id.time_tv);
        luying_tv = (TextView)findViewById(R.id.luying_tv);
        publish_tv = (TextView)findViewById(R.id.publish_tv);
        subjectname_lay = (LinearLayout)findViewById(R.id.subjectname_lay);
        classname_lay = (LinearLayout)findViewById(R.id.classname_lay);
        labelname_lay = (LinearLayout)findViewById(R.id.labelname_lay);
        checktiem_lay = (LinearLayout)findViewById(R.id.checktiem_lay);
        workcontext_et = (EditText)findViewById(R.id.workcontext_et);
        wenban_rb = (RadioButton)findViewById(R.id.wenban_rb);
        tupian_rb = (RadioButton)findViewById(R.id.tupian_rb);
        voice_rb = (RadioButton)findViewById(R.id.voice_rb);
        zuoye_rg = (RadioGroup)findViewById(R.id.zuoye_rg);
        //语音标签
        delete01_iv = (ImageView)findViewById(R.id.delete01_iv);
        delete02_iv = (ImageView)findViewById(R.id.delete02_iv);
        delete03_iv = (ImageView)findViewById(R.id.delete03_iv);
        yingpin01_cb = (TextView)findViewById(R.id.yingpin01_cb);
        yingpin02_cb = (TextView)findViewById(R.id.yingpin02_cb);
        yingpin03_cb = (TextView)findViewById(R.id.yingpin03_cb);
        yingpin01_lay = (LinearLayout)findViewById(R.id.yingpin01_lay);
        yingpin02_lay = (LinearLayout)findViewById(R.id.yingpin02_lay);
        yingpin03_lay = (LinearLayout)findViewById(R.id.yingpin03_lay);
        yingpin01_cb.setOnClickListener(this);
        yingpin02_cb.setOnClickListener(this);
        yingpin03_cb.setOnClickListener(this);
        delete01_iv.setOnClickListener(this);
        delete02_iv.setOnClickListener(this);
        delete03_iv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        subjectname_lay.setOnClickListener(this);
        classname_lay.setOnClickListener(this);
        labelname_lay.setOnClickListener(this);
        checktiem_lay.setOnClickListener(this);
        zuoye_rg.setOnCheckedChangeListener(this);
        luying_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the gesture so that ACTION_UP reaches this listener
                // after ACTION_DOWN.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // With three clips stored, a dialog is shown instead of recording, and
                        // isUp blocks the stop call on release.
                        if (isLuying()){
                            isUp = true;
                            RemindDialog remindDialog = new RemindDialog(PublishHomeWorkAcitivity.this);
                            remindDialog.setTitle("提示");
                            remindDialog.setMessage("最多只能添加三段语音");
                            remindDialog.showOnlyButton(true);
                            remindDialog.show();
                        }else {
                            isUp = false;
                            audio.startRecord();
                            luying_tv.setText("录音中...");
                            luying_tv.setBackgroundResource(R.drawable.yuanjiao01);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!isUp){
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
                // Only the last cell, the placeholder, opens the picker; other taps are consumed
                // and do nothing. getCount covers the placeholder too, so with 2 images the count
                // is 3 and up to 9 - 3 = 6 more can be picked, which caps the grid at 8 images.
                if (position == imageadapter.getCount() -1){
                    CameraCutImage.getInstances().selectMoreImage(PublishHomeWorkAcitivity.this, 9 - imageadapter.getCount(), new CameraCutImage.OnCameraSelectImageListener() {
                        @Override
                        public void cameraSelectImage(List<String> files) {
                            AppLog.e("   " + files.size());
                            for (String file:files){
                                // Each pick is inserted at index 0, which keeps the placeholder
                                // last; picks therefore appear in the reverse of the order they
                                // are returned in.
                                imgs.add(0,file);
                            }
                            imageadapter.notifyDataChanged();
                        }
                    });
                }
                return true;
            }
        });
    }

    @Override
    public void setTitileColor(int i) {
        UsiApplication.getUisapplication().setTitileColor(i,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.delete01_iv:
                yingpin01_lay.setVisibility(View.GONE);
                // deleteFile is called right after audio.filePath is pointed at this slot's file.
                // Resetting the path to empty lets onStop reuse slot 01 and makes isLuying count
                // it as free.
                audio.filePath = voiceFile01;
                audio.deleteFile();
                voiceFile01 = "";
                break;
            case R.id.delete02_iv:
                yingpin02_lay.setVisibility(View.GONE);
                audio.filePath = voiceFile02;
                audio.deleteFile();
                voiceFile02 = "";
                break;
            case R.id.delete03_iv:
                yingpin03_lay.setVisibility(View.GONE);
                audio.filePath = voiceFile03;
                audio.deleteFile();
                voiceFile03 = "";
                break;
            case R.id.yingpin01_cb:
                // Player 01 is created on the first tap and reused after that. A tap while it is
                // playing stops it; otherwise any earlier playback is stopped, the current file is
                // loaded and playback starts, so one button toggles between play and stop. Slots
                // 02 and 03 follow the same steps with their own player and file.
                if (!isstefile01){
                    voiceplay01 = new VoiceMediaPlayerUtils(this);
                    isstefile01 = true;
                }
                if (voiceplay01.isPlay()){
                    voiceplay01.stopPlay();
                }else {
                    voiceplay01.stopPlay();
                    voiceplay01.setDateURL(voiceFile01);
                    voiceplay01.initMp();
                    voiceplay01.startPlay();
                }
                break;
            case R.id.yingpin02_cb:
                if (!isstefile02){
                    voiceplay02 = new VoiceMediaPlayerUtils(this);
                    isstefile02 = true;
                }
                if (voiceplay02.isPlay()){
                    voiceplay02.stopPlay();
                }else {
                    voiceplay02.stopPlay();
                    voiceplay02.setDateURL(voiceFile02);
                    voiceplay02.initMp();
                    voiceplay02.startPlay();
                }
                break;
            case R.id.yingpin03_cb:
                if (!isstefile03){
                    voiceplay03 = new VoiceMediaPlayerUtils(this);
                    isstefile03 = true;
                }
                if (voiceplay03.isPlay()){
                    voiceplay03.stopPlay();
                }else {
                    voiceplay03.stopPlay();
                    voiceplay03.setDateURL(voiceFile03);
                    voiceplay03.initMp();
                    voiceplay03.startPlay();
                }
                break;
        }
    }
    private boolean isLuying(){
        // The non-short-circuit & evaluates all three checks; the result is true only when every
        // slot holds a path.
        if (!TextUtils.isEmpty(voiceFile01) & !TextUtils.isEmpty(voiceFile02) & !TextUtils.isEmpty(voiceFile03)){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Selecting a button in zuoye_rg changes nothing here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    protected void onDestroy() {
        // Players are null-checked because a slot that was never tapped has none; audio is created
        // in onCreate, so it is called without a check.
        super.onDestroy();
        // 播放器只在点击播放时才创建
        if (voiceplay01 != null) {
            voiceplay01.setMediaPlayerNull();
        }
        if (voiceplay02 != null) {
            voiceplay02.setMediaPlayerNull();
        }
        if (voiceplay03 != null) {
            voiceplay03.setMediaPlayerNull();
        }
        audio.setmMediaRecorderNull();
    }

    @Override
    public void onItemDelete(int position) {
        // position comes from the adapter's delete action; removing it from the shared imgs and
        // then notifying redraws the grid with the placeholder still last.
        imgs.remove(position);
        imageadapter.notifyDataChanged();
    }
}

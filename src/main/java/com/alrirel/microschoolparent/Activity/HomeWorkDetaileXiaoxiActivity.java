/*
 * Shows one homework item to a parent and marks it as read. onCreate reads the ids from the
 * launching Intent, finds the views, shows a progress dialog and sends two requests: the details
 * request is tagged 1 and the read request is tagged 2. Both replies come back through onSucess or
 * onError, which use that tag to choose what to do. A good details reply fills the title, check
 * time, up to three voice buttons, a nine-slot image grid, the text and the publisher line.
 * Tapping an image opens a full-screen pager at that index. Tapping a voice button toggles its own
 * player and its frame animation, and onCompletion stops the animations. The EventBus registration
 * made in onCreate is undone in onDestroy, and a read reply posts an unread-count refresh event.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.Bean.HomeworkDetailsBean;
import com.alrirel.microschoolparent.Bean.HomeworkReadBean;
import com.alrirel.microschoolparent.Http.HomeworkDetailsHttp;
import com.alrirel.microschoolparent.Http.HomeworkReadHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.Utils.VoiceMediaPlayerUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerActivity;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The activity is itself the click listener, the request callback and the voice-player listener.
 * Every tap, network reply and playback-end event therefore arrives on this one instance, and the
 * fields below hold the state those callbacks share.
 */
public class HomeWorkDetaileXiaoxiActivity extends BaseActivity implements View.OnClickListener, Interfacebace,VoiceMediaPlayerUtils.OnVoiceMediaPlayListener {

    /**
     * One dialog is shared by both requests. dissDialog closes it from onSucess and from onError,
     * so it closes on whichever reply arrives first, not when both have arrived.
     */
    private MProgressDialog mDialog;

    LinearLayout wanchen_lay;
    LinearLayout teacherpinjia_lay;
    ImageView back_iv;
    TextView submit_tv;
    TextView wanchen_tv;
    TextView label_tv;
    TextView pingjia_tv;
    TextView tijiaotime_tv;
    TextView pingjiacontext_tv;
    TextView textcontent_tv;
    TextView textcontent01_tv;
    TextView tupian_tv;
    TextView photo_iv;
    TextView title_tv;
    TextView checktime_tv;
    TextView publishtime_tv;
    TextView teacher_tv;

    /**
     * These are Intent extras read once in onCreate. studentId and homeworkId are sent with the
     * details request and id with the read request. The check time on screen comes from the reply,
     * not from checkTime.
     */
    String checkTime;
    String studentId;
    String  homeworkId;

    ImageView yuying01_iv;
    ImageView yuying02_iv;
    ImageView yuying03_iv;

    ImageView yuying04_iv;
    ImageView yuying05_iv;
    ImageView yuying06_iv;

    ImageView tupian01_iv;
    ImageView tupian02_iv;
    ImageView tupian03_iv;

    ImageView tupian04_iv;
    ImageView tupian05_iv;
    ImageView tupian06_iv;

    ImageView tupian07_iv;
    ImageView tupian08_iv;
    ImageView tupian09_iv;

    ImageView photo01_iv;
    ImageView photo02_iv;
    ImageView photo03_iv;

    ImageView photo04_iv;
    ImageView photo05_iv;
    ImageView photo06_iv;

    ImageView photo07_iv;
    ImageView photo08_iv;
    ImageView photo09_iv;

    /**
     * URLs come from splitting the audio string in loadView; voiceFile01 to voiceFile03 are played
     * by the matching voice button.
     */
    String voiceFile01;
    String voiceFile02;
    String voiceFile03;

    String voiceFile04;
    String voiceFile05;
    String voiceFile06;

    /**
     * Each voice button has its own player, created on its first tap. Because the instances are
     * separate, starting one button does not stop another that is already playing.
     */
    VoiceMediaPlayerUtils voiceplay01;
    VoiceMediaPlayerUtils voiceplay02;
    VoiceMediaPlayerUtils voiceplay03;

    VoiceMediaPlayerUtils voiceplay04;
    VoiceMediaPlayerUtils voiceplay05;
    VoiceMediaPlayerUtils voiceplay06;

    /**
     * These record whether the player for button 1, 2 or 3 has been created yet, so the player and
     * its listener are set up only once per button.
     */
    boolean isstefile01;
    boolean isstefile02;
    boolean isstefile03;

    LinearLayout yuying_lay;
    LinearLayout phpotos01_lay;
    LinearLayout phpotos_lay;

    /**
     * These are the backgrounds of the three voice buttons, cast in initView. The layout must give
     * those buttons an AnimationDrawable background, or the cast throws.
     */
    AnimationDrawable animationDrawable1;
    AnimationDrawable animationDrawable2;
    AnimationDrawable animationDrawable3;

    /**
     * The token is read from the application in onCreate and sent with both requests.
     */
    String token;
    HomeworkDetailsBean value;
    /**
     * This holds the comma-separated audio string from the details reply after splitting.
     */
    String[] adios;
    /**
     * Set only in loadView from Arrays.asList, so it is a fixed-size view over the split array.
     * The image click handlers pass it on to the pager.
     */
    List<String> imglist;
    /**
     * This is the side length in pixels of each square thumbnail; Glide resizes every grid image
     * to it.
     */
    int weight;
    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before initView, because initView looks up every widget in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeworkdetailexiaoxi);
        //注册EventBus
        EventBus.getDefault().register(this);
        // The extras are read before any request is built, since getParentHomeworkList and
        // getHomeworkRead take their ids from these fields.
        studentId = getIntent().getStringExtra("studentId");
        homeworkId = getIntent().getStringExtra("homeworkId");
        checkTime = getIntent().getStringExtra("checkTime");
        id = getIntent().getStringExtra("id");

        token=UsiApplication.getUisapplication().getSharedToken();

        AppLog.e("  === "+studentId+" 11 "+ homeworkId+" "+checkTime );
        setTitileColor(0);
        // The dialog stays up until the first reply reaches onSucess or onError.
        mDialog = MProgressDialog.show(HomeWorkDetaileXiaoxiActivity.this, "", "", true);
        mDialog.show();
        // initView runs before initDate so that the views and animation drawables exist when the
        // replies fill them in.
        initView();
        initDate();
    }


    @Override
    public void setTitileColor(int position) {
        // The position argument is ignored; the application helper always receives 0 and this
        // activity.
        UsiApplication.getUisapplication().setTitileColor(0,this);
    }

    private void initView() {
        // Three thumbnails share the screen width after 84 dp of margins and gaps are taken off.
        // For example, if dip2px turns 84 dp into 252 px on a 1080 px wide screen, then (1080 -
        // 252) / 3 = 276 px per image.
        weight= (DensitySize.getScreenWidth(this) - DensityUtil.dip2px(this,84))/3;
        back_iv= (ImageView) findViewById(R.id.back_iv);
        yuying01_iv= (ImageView) findViewById(R.id.yuying01_iv);
        yuying02_iv= (ImageView) findViewById(R.id.yuying02_iv);
        yuying03_iv= (ImageView) findViewById(R.id.yuying03_iv);

        photo_iv= (TextView) findViewById(R.id.photo_iv);
        photo01_iv= (ImageView) findViewById(R.id.photo01_iv);
        photo02_iv= (ImageView) findViewById(R.id.photo02_iv);
        photo03_iv= (ImageView) findViewById(R.id.photo03_iv);

        photo04_iv= (ImageView) findViewById(R.id.photo04_iv);
        photo05_iv= (ImageView) findViewById(R.id.photo05_iv);
        photo06_iv= (ImageView) findViewById(R.id.photo06_iv);

        photo07_iv= (ImageView) findViewById(R.id.photo07_iv);
        photo08_iv= (ImageView) findViewById(R.id.photo08_iv);
        photo09_iv= (ImageView) findViewById(R.id.photo09_iv);
        title_tv= (TextView) findViewById(R.id.title_tv);
        checktime_tv= (TextView) findViewById(R.id.checktime_tv);
        textcontent_tv= (TextView) findViewById(R.id.textcontent_tv);
        publishtime_tv= (TextView) findViewById(R.id.publishtime_tv);
        teacher_tv= (TextView) findViewById(R.id.teacher_tv);

        phpotos_lay= (LinearLayout) findViewById(R.id.phpotos_lay);
        yuying_lay= (LinearLayout) findViewById(R.id.yuying_lay);


        back_iv.setOnClickListener(this);

        // Voice buttons 1 to 3 and all nine photo slots share onClick, which tells them apart by
        // view id.
        yuying01_iv.setOnClickListener(this);
        yuying02_iv.setOnClickListener(this);
        yuying03_iv.setOnClickListener(this);

        photo01_iv.setOnClickListener(this);
        photo02_iv.setOnClickListener(this);
        photo03_iv.setOnClickListener(this);


        photo04_iv.setOnClickListener(this);
        photo05_iv.setOnClickListener(this);
        photo06_iv.setOnClickListener(this);


        photo07_iv.setOnClickListener(this);
        photo08_iv.setOnClickListener(this);
        photo09_iv.setOnClickListener(this);

        // The drawables are fetched once here; donghua and stopDonghua start and stop the same
        // instances.
        animationDrawable1= (AnimationDrawable) yuying01_iv.getBackground();
        animationDrawable2= (AnimationDrawable) yuying02_iv.getBackground();
        animationDrawable3= (AnimationDrawable) yuying03_iv.getBackground();

    }

    private void initDate() {
        AppLog.e( " " + studentId + "  " + homeworkId);
        // Both requests go out one after the other without waiting. The tag passed as the last
        // argument, 1 here and 2 in getHomeworkRead, is how onSucess tells the replies apart.
        getParentHomeworkList(studentId,homeworkId);

        getHomeworkRead();
    }

    private void getParentHomeworkList(String studentId, String homeworkId) {
        mDialog.show();
        HomeworkDetailsHttp homeworkDetailsHttp=new HomeworkDetailsHttp();
        // retrofit is not declared in this class, so it comes from BaseActivity. The activity is
        // passed as the callback, with type 1 so onSucess treats the reply as HomeworkDetailsBean.
        homeworkDetailsHttp.getHomeworkDetails( token,studentId,homeworkId,
                retrofit, HomeWorkDetaileXiaoxiActivity.this,1);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so the bus no longer holds this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (voiceplay01 != null) {
            voiceplay01.stopPlay();
        }
        if (voiceplay02 != null) {
            voiceplay02.stopPlay();
        }
        if (voiceplay03 != null) {
            voiceplay03.stopPlay();
        }
        super.onDestroy();
    }

    private void dissDialog() {
        // The guard makes a second call harmless: once the first reply has closed the dialog, the
        // second reply finds it hidden and does nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void loadView(HomeworkDetailsBean.DatasBean.HomeworkInfoBean bean) {

        // The title is the subject name with a fixed suffix added; the check time shown is the one
        // from the reply.
        title_tv.setText(bean.getSubjectName()+"作业");
        checktime_tv.setText(bean.getCheckTime());

        // The voice row starts hidden and is shown only for a non-empty audio string. For example
        // "a.mp3,b.mp3" splits into two entries, so si is 2, voiceFile01 and voiceFile02 are set
        // and buttons 1 and 2 are shown.
        yuying_lay.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(bean.getAudios())){
            yuying_lay.setVisibility(View.VISIBLE);
            adios=bean.getAudios().split(",");
            int si=adios.length;

            // A string of only commas, such as ",", splits into an empty array because split drops
            // trailing empty strings. That gives si = 0 and hides the row again.
            if(si>0){
                yuying_lay.setVisibility(View.VISIBLE);
            }else {
                yuying_lay.setVisibility(View.GONE);
            }
            if(si==1){
                voiceFile01=adios[0];
                yuying01_iv.setVisibility(View.VISIBLE);
            }else if(si==2){
                voiceFile01=adios[0];
                voiceFile02=adios[1];
                yuying01_iv.setVisibility(View.VISIBLE);
                yuying02_iv.setVisibility(View.VISIBLE);
            }else if(si==3){
                voiceFile01=adios[0];
                voiceFile02=adios[1];
                voiceFile03=adios[2];
                yuying01_iv.setVisibility(View.VISIBLE);
                yuying02_iv.setVisibility(View.VISIBLE);
                yuying03_iv.setVisibility(View.VISIBLE);
            }

        }
        // A null image string becomes an empty array, so imglist is never null after loadView runs
        // even when there are no images.
        String ss[] = bean.getImgs() == null ? new String[0] : (bean.getImgs()).split(",");
        imglist = Arrays.asList(ss);

        phpotos_lay.setVisibility(View.GONE);

        // An empty string would split into one empty entry, [""], so this check is what keeps the
        // grid hidden when the reply has "" for images.
        if(!TextUtils.isEmpty(bean.getImgs())) {
            phpotos_lay.setVisibility(View.VISIBLE);
            if (imglist.size() > 0) {

                phpotos_lay.setVisibility(View.VISIBLE);
            } else {
                phpotos_lay.setVisibility(View.GONE);
            }

            // Slots are filled row by row, three to a row. In the row holding the last image, the
            // unused slots are set INVISIBLE rather than GONE so they keep their space and the
            // filled cells keep their width. For example, 4 images shows slots 1 to 4, hides 5 and
            // 6 and leaves row three as the layout defines it.
            if (imglist.size() == 1) {
                photo01_iv.setVisibility(View.VISIBLE);

                photo02_iv.setVisibility(View.INVISIBLE);
                photo03_iv.setVisibility(View.INVISIBLE);
                // Every image loads with the same placeholder and error image and is resized to
                // weight by weight pixels, so a URL that fails to load still fills its cell.
                Glide.with(this).load(ss[0]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo01_iv);


            } else if (imglist.size() == 2) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);

                photo03_iv.setVisibility(View.INVISIBLE);

                Glide.with(this).load(ss[0]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo01_iv);
                Glide.with(this).load(ss[1]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo02_iv);


            } else if (imglist.size() == 3) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);


                Glide.with(this).load(ss[0]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo01_iv);
                Glide.with(this).load(ss[1]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo02_iv);
                Glide.with(this).load(ss[2]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo03_iv);


            } else if (imglist.size() == 4) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);
                photo04_iv.setVisibility(View.VISIBLE);

                photo05_iv.setVisibility(View.INVISIBLE);
                photo06_iv.setVisibility(View.INVISIBLE);

                Glide.with(this).load(ss[0]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo01_iv);
                Glide.with(this).load(ss[1]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo02_iv);
                Glide.with(this).load(ss[2]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo03_iv);
                Glide.with(this).load(ss[3]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo04_iv);




            } else if (imglist.size() == 5) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);

                photo04_iv.setVisibility(View.VISIBLE);
                photo05_iv.setVisibility(View.VISIBLE);
                photo06_iv.setVisibility(View.INVISIBLE);

                Glide.with(this).load(ss[0]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo01_iv);
                Glide.with(this).load(ss[1]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo02_iv);
                Glide.with(this).load(ss[2]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo03_iv);
                Glide.with(this).load(ss[3]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo04_iv);
                Glide.with(this).load(ss[4]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo05_iv);




            }
            else if (imglist.size() == 6) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);

                photo04_iv.setVisibility(View.VISIBLE);
                photo05_iv.setVisibility(View.VISIBLE);
                photo06_iv.setVisibility(View.VISIBLE);

                Glide.with(this).load(ss[0]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo01_iv);
                Glide.with(this).load(ss[1]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo02_iv);
                Glide.with(this).load(ss[2]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo03_iv);
                Glide.with(this).load(ss[3]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo04_iv);
                Glide.with(this).load(ss[4]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo05_iv);
                Glide.with(this).load(ss[5]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo06_iv);
            }
            else if (imglist.size() == 7) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);

                photo04_iv.setVisibility(View.VISIBLE);
                photo05_iv.setVisibility(View.VISIBLE);
                photo06_iv.setVisibility(View.VISIBLE);

                photo07_iv.setVisibility(View.VISIBLE);
                photo08_iv.setVisibility(View.INVISIBLE);
                photo09_iv.setVisibility(View.INVISIBLE);

                Glide.with(this).load(ss[0]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo01_iv);
                Glide.with(this).load(ss[1]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo02_iv);
                Glide.with(this).load(ss[2]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo03_iv);
                Glide.with(this).load(ss[3]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo04_iv);
                Glide.with(this).load(ss[4]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo05_iv);
                Glide.with(this).load(ss[5]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo06_iv);
                Glide.with(this).load(ss[6]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo07_iv);



            } else if (imglist.size() == 8) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);

                photo04_iv.setVisibility(View.VISIBLE);
                photo05_iv.setVisibility(View.VISIBLE);
                photo06_iv.setVisibility(View.VISIBLE);

                photo07_iv.setVisibility(View.VISIBLE);
                photo08_iv.setVisibility(View.VISIBLE);
                photo09_iv.setVisibility(View.INVISIBLE);

                Glide.with(this).load(ss[0]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo01_iv);
                Glide.with(this).load(ss[1]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo02_iv);
                Glide.with(this).load(ss[2]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo03_iv);
                Glide.with(this).load(ss[3]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo04_iv);
                Glide.with(this).load(ss[4]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo05_iv);
                Glide.with(this).load(ss[5]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo06_iv);
                Glide.with(this).load(ss[6]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo07_iv);
                Glide.with(this).load(ss[7]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo08_iv);


            } else if (imglist.size() == 9) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);

                photo04_iv.setVisibility(View.VISIBLE);
                photo05_iv.setVisibility(View.VISIBLE);
                photo06_iv.setVisibility(View.VISIBLE);

                photo07_iv.setVisibility(View.VISIBLE);
                photo08_iv.setVisibility(View.VISIBLE);
                photo09_iv.setVisibility(View.VISIBLE);

                Glide.with(this).load(ss[0]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo01_iv);
                Glide.with(this).load(ss[1]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo02_iv);
                Glide.with(this).load(ss[2]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo03_iv);
                Glide.with(this).load(ss[3]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo04_iv);
                Glide.with(this).load(ss[4]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo05_iv);
                Glide.with(this).load(ss[5]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo06_iv);
                Glide.with(this).load(ss[6]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo07_iv);
                Glide.with(this).load(ss[7]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo08_iv);
                Glide.with(this).load(ss[8]).apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight,weight)).into(photo09_iv);

            }
        }


        // Text, publish time and publisher are set after the media, and are set whatever the audio
        // and image fields contained.
        textcontent_tv.setText(bean.getContent());
        publishtime_tv.setText("发布时间："+bean.getCreateTime());
        teacher_tv.setText("发布者："+bean.getHomeworkCreateName());

    }
    /**
     * The read request sends the token and the id extra, tagged 2. Its reply leads only to the
     * unread-count event in onSucess.
     */
    private void getHomeworkRead() {
        HomeworkReadHttp homeworkReadHttp=new HomeworkReadHttp();
        homeworkReadHttp.getHomeworkReadshow( token, id,
               retrofit, this, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                // Back only closes the activity. Any voice player that is already playing is not
                // stopped here.
                finish();

                break;
            case R.id.yuying01_iv:
                // On the first tap the player is created and this activity is set as its listener,
                // so onCompletion can stop the animation later.
                if(isstefile01==false){
                    voiceplay01 = new VoiceMediaPlayerUtils(this);
                    voiceplay01.setVoiceMediaPlayListener(this);
                    isstefile01=true;
                }
                // Tapping while playing stops playback. Otherwise the player is stopped first to
                // reset it, then given voiceFile01 and initialised. The animation starts before
                // playback starts, and isonCompletion is called last.
                if(voiceplay01.isPlay()){

                    voiceplay01.stopPlay();

                }else{
                    voiceplay01.stopPlay();
                    voiceplay01.setDateURL(voiceFile01);
                    voiceplay01.initMp();

                    donghua01();
                    voiceplay01.startPlay();
                    voiceplay01.isonCompletion();

                }
                break;
            case R.id.photo01_iv:
                // The index passed is the slot's place in the grid. Slots are shown only up to the
                // image count, so a visible slot always points to an existing entry in imglist.
                if(imglist.size()>0) {
                    statPictureActivity(0, imglist);
                }
                break;
            case R.id.photo02_iv:
                if(imglist.size()>0) {
                    statPictureActivity(1, imglist);
                }
                break;

            case R.id.photo03_iv:
                if(imglist.size()>0) {
                    statPictureActivity(2, imglist);
                }
                break;

            case R.id.photo04_iv:
                if(imglist.size()>0) {
                    statPictureActivity(3, imglist);
                }
                break;
            case R.id.photo05_iv:
                if(imglist.size()>0) {
                    statPictureActivity(4, imglist);
                }
                break;

            case R.id.photo06_iv:
                if(imglist.size()>0) {
                    statPictureActivity(5, imglist);
                }
                break;

            case R.id.photo07_iv:
                if(imglist.size()>0) {
                    statPictureActivity(6, imglist);

                }
                break;
            case R.id.photo08_iv:
                if(imglist.size()>0) {
                    statPictureActivity(7, imglist);
                }
                break;

            case R.id.photo09_iv:
                if(imglist.size()>0) {
                    statPictureActivity(8, imglist);
                }
                break;



            case R.id.yuying02_iv:

                // Button 2 follows the same create-once, toggle and animate steps as button 1,
                // using its own player, voiceFile02 and animationDrawable2.
                if(isstefile02==false){
                    voiceplay02 = new VoiceMediaPlayerUtils(this);

                    voiceplay02.setVoiceMediaPlayListener(this);

                    isstefile02=true;
                }
                if(voiceplay02.isPlay()){
                    voiceplay02.stopPlay();
                }else{
                    voiceplay02.stopPlay();
                    voiceplay02.setDateURL(voiceFile02);
                    voiceplay02.initMp();
                    donghua02();
                    voiceplay02.startPlay();


                    voiceplay02.isonCompletion();
                }
                break;
            case R.id.yuying03_iv:

                // Button 3 follows the same steps with voiceplay03, voiceFile03 and
                // animationDrawable3.
                if(isstefile03==false){
                    voiceplay03 = new VoiceMediaPlayerUtils(this);
                    voiceplay03.setVoiceMediaPlayListener(this);
                    isstefile03=true;
                }
                if(voiceplay03.isPlay()){
                    voiceplay03.stopPlay();
                }else{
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
     * This builds one title per image in the form "index/count", so three images give "1/3", "2/3"
     * and "3/3". It then opens the pager at the tapped position. putExtra only accepts a
     * Serializable or Parcelable object, so PicturePagerInfo must be one of those to travel in the
     * Intent.
     */
    private void statPictureActivity(int position, List<String> images) {
        PicturePagerInfo info = new PicturePagerInfo();

        info.setImagesList(images);
        info.setCurrentItem(position);
        List<String> listarr = new ArrayList<>();
        // The title list has exactly one entry per image, so the pager's titles and images line up
        // index by index.
        for (int i = 0; i < images.size(); i++) {
            listarr.add((i + 1) + "/" + images.size());
        }
        info.setTitleList(listarr);
        Intent intent = new Intent(this, PicturePagerActivity.class);
        intent.putExtra("info", info);

        startActivity(intent);
    }
    @Override
    public void onSucess(Object o, int type) {
        // Either reply closes the dialog before its content is handled, so the dialog does not
        // wait for the other request.
        dissDialog();
        switch (type){

            case 1:
                value= (HomeworkDetailsBean) o;
                // On result code "0" the view is filled, but only when both datas and homeworkInfo
                // are present; if either is missing the screen keeps its layout defaults. Code
                // "0002" opens LoginActivity. Any other code shows the reply's message as a toast.
                if(value.getResult().getCode().equals("0")){
                    if(value.getDatas()!=null&&value.getDatas().getHomeworkInfo()!=null){
                        loadView(value.getDatas().getHomeworkInfo());
                    }
                }else if("0002".equals(value.getResult().getCode())){
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(value.getResult().getMsg());
                }



                break;
            case 2:
                // The reply body is cast but not read. Any successful reply to the read request
                // posts an empty string under the tag "update_message_unread_count", so
                // subscribers refresh whatever their result code was.
                HomeworkReadBean homeworkReadBean= (HomeworkReadBean) o;

                EventBus.getDefault().post(
                        "", "update_message_unread_count");

                break;
        }


    }

    @Override
    public void onError(Throwable throwable, int type) {
        // Failures of either request close the dialog and show a toast. No view is changed.
        dissDialog();
        ToastUtils.showToast("网络连接失败");
    }

    /**
     * The isRunning check keeps a second tap from restarting an animation that is already running.
     * donghua02 and donghua03 use the same check for buttons 2 and 3.
     */
    private void donghua01() {
        if(!animationDrawable1.isRunning()){
            animationDrawable1.start();
        }
    }

    private void donghua02() {
        if(!animationDrawable2.isRunning()){
            animationDrawable2.start();
        }
    }

    private void donghua03() {
        if(!animationDrawable3.isRunning()){
            animationDrawable3.start();
        }
    }

    /**
     * These calls stop only a running animation, so calling them for buttons that never played has
     * no effect.
     */
    private void stopDonghua01() {
        if(animationDrawable1.isRunning()){
            animationDrawable1.stop();
        }
    }

    private void stopDonghua02() {
        if(animationDrawable2.isRunning()){
            animationDrawable2.stop();
        }
    }

    private void stopDonghua03() {
        if(animationDrawable3.isRunning()){
            animationDrawable3.stop();
        }
    }

    /**
     * Stops the animations of voice buttons whose players are no longer playing.
     */
    @Override
    public void onCompletion(boolean na) {
        // When the flag is true, the animations of buttons whose players are not playing are
        // stopped. When it is false, they keep running.
        if (na) {
            if (voiceplay01 == null || !voiceplay01.isPlay()) {
                stopDonghua01();
            }
            if (voiceplay02 == null || !voiceplay02.isPlay()) {
                stopDonghua02();
            }
            if (voiceplay03 == null || !voiceplay03.isPlay()) {
                stopDonghua03();
            }
        }
    }
}

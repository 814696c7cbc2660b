/*
 * Shows one homework item for a student. On every resume it requests the details over HTTP, and
 * the callback fills the header, up to three audio clips and up to nine image thumbnails for the
 * assignment, plus a reply section whose content depends on the returned status. The request is
 * sent with channel 1, and onSucess routes that channel's bean to loadView while keeping the whole
 * response in the value field, so the submit button can later read the homework id and reply type
 * from it. Tapping an audio icon lazily creates one player per icon and starts or stops a frame
 * animation on the icon's background; a player's completion callback stops all six animations.
 * Tapping a thumbnail opens a pager activity at the tapped index over the matching URL list.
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
import com.alrirel.microschoolparent.Http.HomeworkDetailsHttp;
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
import com.alrirel.microschoolparent.View.StarBar;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerActivity;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own click listener for every tappable view, as the Interfacebace receiver for the
 * details request through onSucess and onError, and as the completion listener for each audio
 * player it creates, so all screen behaviour comes back into these callbacks.
 */
public class HomeWorkDetaileActivity extends BaseActivity implements View.OnClickListener, Interfacebace, VoiceMediaPlayerUtils.OnVoiceMediaPlayListener {
    /**
     * Intent extras read once in onCreate. studentId and homeworkId key the request on every
     * resume, schoolId and classId are only forwarded to the submit screen, teacher is displayed
     * as it arrives, and a non-empty xiaoxi hides the reply and submit sections whatever the
     * status is.
     */
    String studentId;
    String homeworkId;
    String checkTime;
    String schoolId;
    String classId;
    /**
     * Read from the application in onCreate and sent with every details request; it is not read
     * again on resume, so a later change there is not picked up by this screen.
     */
    String token;
    String teacher;
    String xiaoxi;
    /**
     * Created and shown in onCreate, shown again before each request, and dismissed by dissDialog
     * from both the success and error callbacks.
     */
    private MProgressDialog mDialog;
    /**
     * Views looked up in initView: photo01_iv to photo09_iv are the nine slots for the homework
     * images, tupian01_iv to tupian09_iv the nine slots for the reply images, yuying01_iv to
     * yuying03_iv the homework audio icons and yuying04_iv to yuying06_iv the reply audio icons.
     */
    ImageView back_iv, tupian01_iv, tupian02_iv, tupian03_iv, tupian04_iv, tupian05_iv, tupian06_iv, tupian07_iv, tupian08_iv, tupian09_iv, photo01_iv, photo02_iv, photo03_iv, photo04_iv, photo05_iv, photo06_iv, photo07_iv, photo08_iv, photo09_iv, yuying01_iv, yuying02_iv, yuying03_iv, yuying04_iv, yuying05_iv, yuying06_iv;
    /**
     * TextViews for the header, the homework content, the reply and the evaluation; photo_iv is
     * declared and looked up as a TextView despite its suffix.
     */
    TextView title_tv, checktime_tv, label_tv, textcontent_tv, teacher_tv, publishtime_tv, submit_tv, wanchen_tv, tupian_tv, photo_iv, textcontent01_tv, tijiaotime_tv, pingjia_tv, pingjiacontext_tv;
    /**
     * Section containers whose visibility loadView switches according to the content present and
     * the status.
     */
    LinearLayout yuying_lay, phpotos_lay, phpotos01_lay, wanchen_lay, teacherpinjia_lay;
    StarBar starBar_01;
    /**
     * Side length in pixels for every thumbnail Glide request. It is set in initView, which runs
     * in onCreate before the first request can return.
     */
    int weight;
    /**
     * Last complete response. onSucess replaces it when a load returns details, and the submit click reads the
     * homework id and reply type from it instead of from the intent.
     */
    HomeworkDetailsBean value;
    /**
     * Comma-split audio URL lists: adios fills voiceFile01 to voiceFile03 and adios1 fills
     * voiceFile04 to voiceFile06.
     */
    String[] adios;
    String[] adios1;
    /**
     * Backgrounds of the six audio icons, cast in initView. Index N pairs with yuying0N_iv,
     * voiceFile0N, isstefile0N and voiceplay0N.
     */
    AnimationDrawable animationDrawable1, animationDrawable2, animationDrawable3, animationDrawable4, animationDrawable5, animationDrawable6;
    /**
     * URL each audio icon plays. Each stays null until loadView assigns it, and only the first
     * three entries of each split list are ever assigned.
     */
    String voiceFile01, voiceFile02, voiceFile03, voiceFile04, voiceFile05, voiceFile06;
    /**
     * Set the first time an icon is tapped, so that icon's VoiceMediaPlayerUtils is created once
     * and reused on later taps.
     */
    boolean isstefile01, isstefile02, isstefile03, isstefile04, isstefile05, isstefile06;
    /**
     * One player per audio icon, created lazily in onClick. An entry stays null until its icon has
     * been tapped once.
     */
    VoiceMediaPlayerUtils voiceplay01, voiceplay02, voiceplay03, voiceplay04, voiceplay05, voiceplay06;
    /**
     * Fixed-size lists from Arrays.asList over the split image strings. Photo taps page through
     * imglist and reply-image taps through imglist1, with the slot number giving the start index.
     */
    List<String> imglist;
    List<String> imglist1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, since every findViewById there searches it.
        setContentView(R.layout.activity_homeworkdetaile);
        // A missing extra comes back as null. For xiaoxi, TextUtils.isEmpty treats null as empty,
        // so the status branches in loadView then apply.
        studentId = getIntent().getStringExtra("studentId");
        homeworkId = getIntent().getStringExtra("homeworkId"); //作业id
        checkTime = getIntent().getStringExtra("checkTime"); // 时间
        schoolId = getIntent().getStringExtra("schoolId");
        classId = getIntent().getStringExtra("classId");
        teacher = getIntent().getStringExtra("teacher"); // 老师
        xiaoxi = getIntent().getStringExtra("xiaoxi");
        token = UsiApplication.getUisapplication().getSharedToken();
        // Passes 0, which setTitileColor forwards to the application together with this activity.
        setTitileColor(0);
        // The dialog must exist before onResume, because getParentHomeworkList calls
        // mDialog.show() on this instance. It is shown here straight away with an empty title and
        // message.
        mDialog = MProgressDialog.show(this, "", "", true);

        // initView also computes weight, which loadView needs for the Glide sizes, and caches the
        // animation backgrounds that onClick uses, so it has to run before any response or tap.
        initView();
        initDate();
    }

    /**
     * Only logs the two ids used for the request; no data is loaded here.
     */
    private void initDate() {
        AppLog.e(" " + studentId + "  " + homeworkId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate makes the screen reload each time it returns to
        // the foreground, for example after coming back from SubmitHomeWorkActivity, so a changed
        // status redraws the sections.
        getParentHomeworkList(studentId, homeworkId);
    }

    @Override
    protected void onDestroy() {
        if (voiceplay01 != null) voiceplay01.stopPlay();
        if (voiceplay02 != null) voiceplay02.stopPlay();
        if (voiceplay03 != null) voiceplay03.stopPlay();
        if (voiceplay04 != null) voiceplay04.stopPlay();
        if (voiceplay05 != null) voiceplay05.stopPlay();
        if (voiceplay06 != null) voiceplay06.stopPlay();
        super.onDestroy();
    }

    /**
     * Fills every section from one HomeworkInfoBean. The parameter shadows the value field, so
     * inside this method value is the info bean, not the whole response. The header text comes
     * first, then homework audio (up to three), homework images (up to nine), publisher and
     * content. After that exactly one of four branches runs: a non-empty xiaoxi, status "1", "2"
     * or "3". Any other status leaves the reply views as they were.
     */
    private void loadView(HomeworkDetailsBean.DatasBean.HomeworkInfoBean value) {

        // The fixed Chinese prefixes are concatenated with bean fields. The check time shown here
        // comes from the response, not from the checkTime extra.
        title_tv.setText("【作业详情." + value.getStudentName() + "】");
        checktime_tv.setText("检查时间：" + value.getCheckTime());
        label_tv.setText("标签：" + value.getTitle());
        // Hidden first, so an item with no audio leaves the section collapsed; only a non-empty
        // audio string reopens it.
        yuying_lay.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(value.getAudios())) {
            yuying_lay.setVisibility(View.VISIBLE);
            // Splits on commas. For example, two URLs joined by one comma give two entries, so the
            // count branch below assigns voiceFile01 and voiceFile02 and shows two icons.
            adios = value.getAudios().split(",");
            AppLog.e("0000 " + value.getAudios() + "  " + value.getAudios().split(","));
            // Only counts from 1 to 3 match a branch below; for any other count no icon is shown
            // and no file is assigned.
            int WKyingpin = adios.length;
            AppLog.e("0000 " + value.getAudios() + "  " + value.getAudios().split(",") + "  " + WKyingpin);
            // A non-empty string can still split into zero entries, for example a lone comma, and
            // then the section is hidden again.
            if (WKyingpin > 0) {
                yuying_lay.setVisibility(View.VISIBLE);
            } else {
                yuying_lay.setVisibility(View.GONE);
            }
            // Each branch only touches the icons it shows. Icons beyond the count keep whatever
            // visibility they already had.
            if (WKyingpin == 1) {
                voiceFile01 = adios[0];
                yuying01_iv.setVisibility(View.VISIBLE);
            } else if (WKyingpin == 2) {
                voiceFile01 = adios[0];
                voiceFile02 = adios[1];
                yuying01_iv.setVisibility(View.VISIBLE);
                yuying02_iv.setVisibility(View.VISIBLE);
            } else if (WKyingpin == 3) {
                voiceFile01 = adios[0];
                voiceFile02 = adios[1];
                voiceFile03 = adios[2];
                yuying01_iv.setVisibility(View.VISIBLE);
                yuying02_iv.setVisibility(View.VISIBLE);
                yuying03_iv.setVisibility(View.VISIBLE);
            }
        }
        // The split array is also kept as imglist in the field, because photo taps open the pager
        // over this same list in the same order.
        String[] aa = TextUtils.isEmpty(value.getImgs()) ? new String[0] : value.getImgs().split(",");
        // Arrays.asList wraps aa without copying, so imglist holds exactly aa's entries in order
        // and cannot grow or shrink.
        imglist = Arrays.asList(aa);//数组转为list集合
        // Hidden by default; the non-empty check below reopens it.
        phpotos_lay.setVisibility(View.GONE);
        AppLog.e(" ===   " + (imglist.isEmpty() ? "" : imglist.get(0)) + "  " + imglist.size() + "  " + aa.length);
        // The emptiness of the raw string, not the list size, decides whether the images section
        // opens.
        if (!TextUtils.isEmpty(value.getImgs())) {
            phpotos_lay.setVisibility(View.VISIBLE);
            if (imglist.size() > 0) {
                AppLog.e("FDSGRDH");
                phpotos_lay.setVisibility(View.VISIBLE);
            } else {
                AppLog.e("33333H");
                phpotos_lay.setVisibility(View.GONE);
            }
            // The branch is picked by entry count from 1 to 9; larger counts load nothing. Slots
            // are filled in order, aa[0] into photo01_iv and so on. Spare slots in the row holding
            // the last image are set INVISIBLE rather than GONE, so they keep their space. With 5
            // images, for example, photo06_iv is INVISIBLE while photo07_iv to photo09_iv are not
            // touched.
            if (imglist.size() == 1) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.INVISIBLE);
                photo03_iv.setVisibility(View.INVISIBLE);
                // Every Glide request here resizes to weight by weight pixels and uses the same
                // drawable as the placeholder while loading and as the fallback on error.
                Glide.with(this)
                        .load(aa[0])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo01_iv);
            } else if (imglist.size() == 2) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.INVISIBLE);
                Glide.with(this)
                        .load(aa[0])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo01_iv);
                Glide.with(this)
                        .load(aa[1])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo02_iv);
            } else if (imglist.size() == 3) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(aa[0])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo01_iv);
                Glide.with(this)
                        .load(aa[1])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo02_iv);
                Glide.with(this)
                        .load(aa[2])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo03_iv);
            } else if (imglist.size() == 4) {
                // Four to six images fill the first two rows; only the second row's unused slots
                // are marked INVISIBLE.
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);
                photo04_iv.setVisibility(View.VISIBLE);
                photo05_iv.setVisibility(View.INVISIBLE);
                photo06_iv.setVisibility(View.INVISIBLE);
                Glide.with(this)
                        .load(aa[0])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo01_iv);
                Glide.with(this)
                        .load(aa[1])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo02_iv);
                Glide.with(this)
                        .load(aa[2])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo03_iv);
                Glide.with(this)
                        .load(aa[3])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo04_iv);
            } else if (imglist.size() == 5) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);
                photo04_iv.setVisibility(View.VISIBLE);
                photo05_iv.setVisibility(View.VISIBLE);
                photo06_iv.setVisibility(View.INVISIBLE);
                Glide.with(this)
                        .load(aa[0])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo01_iv);
                Glide.with(this)
                        .load(aa[1])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo02_iv);
                Glide.with(this)
                        .load(aa[2])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo03_iv);
                Glide.with(this)
                        .load(aa[3])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo04_iv);
                Glide.with(this)
                        .load(aa[4])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo05_iv);
            } else if (imglist.size() == 6) {
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);
                photo04_iv.setVisibility(View.VISIBLE);
                photo05_iv.setVisibility(View.VISIBLE);
                photo06_iv.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(aa[0])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo01_iv);
                Glide.with(this)
                        .load(aa[1])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo02_iv);
                Glide.with(this)
                        .load(aa[2])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo03_iv);
                Glide.with(this)
                        .load(aa[3])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo04_iv);
                Glide.with(this)
                        .load(aa[4])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo05_iv);
                Glide.with(this)
                        .load(aa[5])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo06_iv);
            } else if (imglist.size() == 7) {
                // Seven to nine images span three rows; photo08_iv and photo09_iv are INVISIBLE
                // when unused.
                photo01_iv.setVisibility(View.VISIBLE);
                photo02_iv.setVisibility(View.VISIBLE);
                photo03_iv.setVisibility(View.VISIBLE);
                photo04_iv.setVisibility(View.VISIBLE);
                photo05_iv.setVisibility(View.VISIBLE);
                photo06_iv.setVisibility(View.VISIBLE);
                photo07_iv.setVisibility(View.VISIBLE);
                photo08_iv.setVisibility(View.INVISIBLE);
                photo09_iv.setVisibility(View.INVISIBLE);
                Glide.with(this)
                        .load(aa[0])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo01_iv);
                Glide.with(this)
                        .load(aa[1])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo02_iv);
                Glide.with(this)
                        .load(aa[2])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo03_iv);
                Glide.with(this)
                        .load(aa[3])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo04_iv);
                Glide.with(this)
                        .load(aa[4])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo05_iv);
                Glide.with(this)
                        .load(aa[5])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo06_iv);
                Glide.with(this)
                        .load(aa[6])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo07_iv);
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
                Glide.with(this)
                        .load(aa[0])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo01_iv);
                Glide.with(this)
                        .load(aa[1])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo02_iv);
                Glide.with(this)
                        .load(aa[2])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo03_iv);
                Glide.with(this)
                        .load(aa[3])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo04_iv);
                Glide.with(this)
                        .load(aa[4])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo05_iv);
                Glide.with(this)
                        .load(aa[5])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo06_iv);
                Glide.with(this)
                        .load(aa[6])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo07_iv);
                Glide.with(this)
                        .load(aa[7])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo08_iv);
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

                Glide.with(this)
                        .load(aa[0])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo01_iv);
                Glide.with(this)
                        .load(aa[1])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo02_iv);
                Glide.with(this)
                        .load(aa[2])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo03_iv);
                Glide.with(this)
                        .load(aa[3])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo04_iv);
                Glide.with(this)
                        .load(aa[4])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo05_iv);
                Glide.with(this)
                        .load(aa[5])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo06_iv);
                Glide.with(this)
                        .load(aa[6])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo07_iv);
                Glide.with(this)
                        .load(aa[7])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo08_iv);
                Glide.with(this)
                        .load(aa[8])
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                        .into(photo09_iv);
            }
        }

        // The publisher comes from the teacher intent extra, not from the response.
        teacher_tv.setText("发布者：" + teacher);
        // Content and creation time are set for every status, including when xiaoxi is non-empty.
        textcontent_tv.setText(value.getContent());
        publishtime_tv.setText("发布时间：" + value.getCreateTime());

        // A non-empty xiaoxi extra takes priority over status and hides the completion section,
        // the teacher evaluation and the submit button.
        if (!TextUtils.isEmpty(xiaoxi)) {
            wanchen_lay.setVisibility(View.GONE);
            teacherpinjia_lay.setVisibility(View.GONE);
            submit_tv.setVisibility(View.GONE);
        } else if (value.getStatus().equals("1")) {

            // Status "1": only the submit button is shown; the reply and evaluation sections are
            // hidden.
            wanchen_lay.setVisibility(View.GONE);
            teacherpinjia_lay.setVisibility(View.GONE);
            submit_tv.setVisibility(View.VISIBLE);

        } else if (value.getStatus().equals("2")) {

            // Status "2": the reply section is shown with the not-graded label text, the submit
            // button is hidden, and the evaluation section is set GONE further down.
            wanchen_lay.setVisibility(View.VISIBLE);
            wanchen_tv.setText("未批改");
            submit_tv.setVisibility(View.GONE);

            // Reply audio is split the same way as homework audio but fills voiceFile04 to
            // voiceFile06 and icons yuying04_iv to yuying06_iv. Counts above 3 assign nothing.
            adios1 = TextUtils.isEmpty(value.getReplyAudios()) ? new String[0] : value.getReplyAudios().split(",");
            if (!TextUtils.isEmpty(value.getReplyAudios())) {
                int WKyingpin = adios1.length;
                if (WKyingpin == 1) {
                    voiceFile04 = adios1[0];
                    yuying04_iv.setVisibility(View.VISIBLE);
                } else if (WKyingpin == 2) {
                    voiceFile04 = adios1[0];
                    voiceFile05 = adios1[1];
                    yuying04_iv.setVisibility(View.VISIBLE);
                    yuying05_iv.setVisibility(View.VISIBLE);
                } else if (WKyingpin == 3) {
                    voiceFile04 = adios1[0];
                    voiceFile05 = adios1[1];
                    voiceFile06 = adios1[2];
                    yuying04_iv.setVisibility(View.VISIBLE);
                    yuying05_iv.setVisibility(View.VISIBLE);
                    yuying06_iv.setVisibility(View.VISIBLE);
                }
            }
            // Reply images follow the same count-to-slot layout as the homework images, but they
            // go into the tupian slots and into imglist1, which reply-image taps page through.
            if (!TextUtils.isEmpty(value.getReplyImgs())) {
                String[] aa1 = value.getReplyImgs().split(",");
                imglist1 = Arrays.asList(aa1);//数组转为list集合
                if (aa1.length > 0) {

                    tupian_tv.setVisibility(View.VISIBLE);
                }
                // Example: a string with two comma-separated URLs gives aa1.length 2, so
                // tupian01_iv and tupian02_iv load them and tupian03_iv is INVISIBLE to keep the
                // first row's spacing.
                if (aa1.length == 1) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.INVISIBLE);
                    tupian03_iv.setVisibility(View.INVISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                } else if (aa1.length == 2) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.INVISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                } else if (aa1.length == 3) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                } else if (aa1.length == 4) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.INVISIBLE);
                    tupian06_iv.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                } else if (aa1.length == 5) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                } else if (aa1.length == 6) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.VISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                    Glide.with(this)
                            .load(aa1[5])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian06_iv);
                } else if (aa1.length == 7) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.VISIBLE);
                    tupian07_iv.setVisibility(View.VISIBLE);
                    tupian08_iv.setVisibility(View.INVISIBLE);
                    tupian09_iv.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                    Glide.with(this)
                            .load(aa1[5])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian06_iv);
                    Glide.with(this)
                            .load(aa1[6])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian07_iv);
                } else if (aa1.length == 8) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.VISIBLE);
                    tupian07_iv.setVisibility(View.VISIBLE);
                    tupian08_iv.setVisibility(View.VISIBLE);
                    tupian09_iv.setVisibility(View.INVISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                    Glide.with(this)
                            .load(aa1[5])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian06_iv);
                    Glide.with(this)
                            .load(aa1[6])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian07_iv);
                    Glide.with(this)
                            .load(aa1[7])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian08_iv);
                } else if (aa1.length == 9) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.VISIBLE);
                    tupian07_iv.setVisibility(View.VISIBLE);
                    tupian08_iv.setVisibility(View.VISIBLE);
                    tupian09_iv.setVisibility(View.VISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                    Glide.with(this)
                            .load(aa1[5])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian06_iv);
                    Glide.with(this)
                            .load(aa1[6])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian07_iv);
                    Glide.with(this)
                            .load(aa1[7])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian08_iv);
                    Glide.with(this)
                            .load(aa1[8])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian09_iv);
                }

            }
            // The evaluation section is hidden in this branch. Reply text and reply time are shown
            // straight from the bean with no formatting.
            teacherpinjia_lay.setVisibility(View.GONE);
            textcontent01_tv.setText(value.getReplyContent());
            tijiaotime_tv.setText(value.getReplyTime());

        } else if (value.getStatus().equals("3")) {

            // Status "3": the same reply rendering as status "2", with the graded label text, and
            // afterwards the evaluation section is made visible.
            wanchen_lay.setVisibility(View.VISIBLE);
            wanchen_tv.setText("已批改");
            submit_tv.setVisibility(View.GONE);

            // This branch repeats the status "2" audio and image handling line for line, so any
            // change to one branch needs the same change here.
            adios1 = TextUtils.isEmpty(value.getReplyAudios()) ? new String[0] : value.getReplyAudios().split(",");
            if (!TextUtils.isEmpty(value.getReplyAudios())) {
                int WKyingpin = adios1.length;
                if (WKyingpin == 1) {
                    voiceFile04 = adios1[0];
                    yuying04_iv.setVisibility(View.VISIBLE);
                } else if (WKyingpin == 2) {
                    voiceFile04 = adios1[0];
                    voiceFile05 = adios1[1];
                    yuying04_iv.setVisibility(View.VISIBLE);
                    yuying05_iv.setVisibility(View.VISIBLE);
                } else if (WKyingpin == 3) {
                    voiceFile04 = adios1[0];
                    voiceFile05 = adios1[1];
                    voiceFile06 = adios1[2];
                    yuying04_iv.setVisibility(View.VISIBLE);
                    yuying05_iv.setVisibility(View.VISIBLE);
                    yuying06_iv.setVisibility(View.VISIBLE);
                }
            }

            // Reply images go into the tupian slots and imglist1 exactly as in the status "2"
            // branch.
            if (!TextUtils.isEmpty(value.getReplyImgs())) {
                String[] aa1 = value.getReplyImgs().split(",");
                imglist1 = Arrays.asList(aa1);//数组转为list集合
                if (aa1.length > 0) {

                    tupian_tv.setVisibility(View.VISIBLE);
                }
                if (aa1.length == 1) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.INVISIBLE);
                    tupian03_iv.setVisibility(View.INVISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                } else if (aa1.length == 2) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.INVISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                } else if (aa1.length == 3) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                } else if (aa1.length == 4) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.INVISIBLE);
                    tupian06_iv.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                } else if (aa1.length == 5) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                } else if (aa1.length == 6) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.VISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                    Glide.with(this)
                            .load(aa1[5])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian06_iv);
                } else if (aa1.length == 7) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.VISIBLE);
                    tupian07_iv.setVisibility(View.VISIBLE);
                    tupian08_iv.setVisibility(View.INVISIBLE);
                    tupian09_iv.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                    Glide.with(this)
                            .load(aa1[5])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian06_iv);
                    Glide.with(this)
                            .load(aa1[6])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian07_iv);
                } else if (aa1.length == 8) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.VISIBLE);
                    tupian07_iv.setVisibility(View.VISIBLE);
                    tupian08_iv.setVisibility(View.VISIBLE);
                    tupian09_iv.setVisibility(View.INVISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                    Glide.with(this)
                            .load(aa1[5])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian06_iv);
                    Glide.with(this)
                            .load(aa1[6])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian07_iv);
                    Glide.with(this)
                            .load(aa1[7])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian08_iv);
                } else if (aa1.length == 9) {
                    tupian01_iv.setVisibility(View.VISIBLE);
                    tupian02_iv.setVisibility(View.VISIBLE);
                    tupian03_iv.setVisibility(View.VISIBLE);
                    tupian04_iv.setVisibility(View.VISIBLE);
                    tupian05_iv.setVisibility(View.VISIBLE);
                    tupian06_iv.setVisibility(View.VISIBLE);
                    tupian07_iv.setVisibility(View.VISIBLE);
                    tupian08_iv.setVisibility(View.VISIBLE);
                    tupian09_iv.setVisibility(View.VISIBLE);

                    Glide.with(this)
                            .load(aa1[0])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian01_iv);
                    Glide.with(this)
                            .load(aa1[1])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian02_iv);
                    Glide.with(this)
                            .load(aa1[2])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian03_iv);
                    Glide.with(this)
                            .load(aa1[3])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian04_iv);
                    Glide.with(this)
                            .load(aa1[4])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian05_iv);
                    Glide.with(this)
                            .load(aa1[5])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian06_iv);
                    Glide.with(this)
                            .load(aa1[6])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian07_iv);
                    Glide.with(this)
                            .load(aa1[7])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian08_iv);
                    Glide.with(this)
                            .load(aa1[8])
                            .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr).override(weight, weight))
                            .into(tupian09_iv);
                }

            }

            // Only this branch shows the evaluation section and fills the star bar and the
            // evaluation text.
            teacherpinjia_lay.setVisibility(View.VISIBLE);
            textcontent01_tv.setText(value.getReplyContent());
            tijiaotime_tv.setText(value.getReplyTime());

            // The score and evaluation text are taken from the bean as received; no range check is
            // applied here.
            starBar_01.setIntegerMark(true);
            starBar_01.setStarMark(value.getMarkScore());
            pingjiacontext_tv.setText(value.getMarkContent());
        }
    }

    /**
     * Looks up every view, computes the thumbnail size, registers this activity as the click
     * listener and caches the audio icon backgrounds. It must run once before loadView or onClick
     * touch any of these fields.
     */
    private void initView() {

        // Three thumbnails share the screen width after subtracting DensityUtil.dip2px(this, 88).
        // For example, a 1080-pixel-wide screen where that call returns 264 gives (1080 - 264) / 3
        // = 272, and integer division drops any remainder.
        weight = (DensitySize.getScreenWidth(this) - (DensityUtil.dip2px(this, 88))) / 3;
        back_iv = (ImageView) findViewById(R.id.back_iv);
        yuying01_iv = (ImageView) findViewById(R.id.yuying01_iv);
        yuying02_iv = (ImageView) findViewById(R.id.yuying02_iv);
        yuying03_iv = (ImageView) findViewById(R.id.yuying03_iv);
        yuying04_iv = (ImageView) findViewById(R.id.yuying04_iv);
        yuying05_iv = (ImageView) findViewById(R.id.yuying05_iv);
        yuying06_iv = (ImageView) findViewById(R.id.yuying06_iv);
        photo_iv = (TextView) findViewById(R.id.photo_iv);
        photo01_iv = (ImageView) findViewById(R.id.photo01_iv);
        photo02_iv = (ImageView) findViewById(R.id.photo02_iv);
        photo03_iv = (ImageView) findViewById(R.id.photo03_iv);
        photo04_iv = (ImageView) findViewById(R.id.photo04_iv);
        photo05_iv = (ImageView) findViewById(R.id.photo05_iv);
        photo06_iv = (ImageView) findViewById(R.id.photo06_iv);
        photo07_iv = (ImageView) findViewById(R.id.photo07_iv);
        photo08_iv = (ImageView) findViewById(R.id.photo08_iv);
        photo09_iv = (ImageView) findViewById(R.id.photo09_iv);
        // tupian_tv is only ever set VISIBLE by loadView and never hidden in this class, so once
        // shown it stays for the activity's lifetime.
        tupian_tv = (TextView) findViewById(R.id.tupian_tv);
        tupian01_iv = (ImageView) findViewById(R.id.tupian01_iv);
        tupian02_iv = (ImageView) findViewById(R.id.tupian02_iv);
        tupian03_iv = (ImageView) findViewById(R.id.tupian03_iv);
        tupian04_iv = (ImageView) findViewById(R.id.tupian04_iv);
        tupian05_iv = (ImageView) findViewById(R.id.tupian05_iv);
        tupian06_iv = (ImageView) findViewById(R.id.tupian06_iv);
        tupian07_iv = (ImageView) findViewById(R.id.tupian07_iv);
        tupian08_iv = (ImageView) findViewById(R.id.tupian08_iv);
        tupian09_iv = (ImageView) findViewById(R.id.tupian09_iv);

        title_tv = (TextView) findViewById(R.id.title_tv);
        checktime_tv = (TextView) findViewById(R.id.checktime_tv);
        label_tv = (TextView) findViewById(R.id.label_tv);
        textcontent_tv = (TextView) findViewById(R.id.textcontent_tv);
        publishtime_tv = (TextView) findViewById(R.id.publishtime_tv);
        teacher_tv = (TextView) findViewById(R.id.teacher_tv);
        phpotos_lay = (LinearLayout) findViewById(R.id.phpotos_lay);
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        wanchen_tv = (TextView) findViewById(R.id.wanchen_tv);
        textcontent01_tv = (TextView) findViewById(R.id.textcontent01_tv);
        tijiaotime_tv = (TextView) findViewById(R.id.tijiaotime_tv);
        pingjia_tv = (TextView) findViewById(R.id.pingjia_tv);
        pingjiacontext_tv = (TextView) findViewById(R.id.pingjiacontext_tv);

        teacherpinjia_lay = (LinearLayout) findViewById(R.id.teacherpinjia_lay);
        yuying_lay = (LinearLayout) findViewById(R.id.yuying_lay);
        wanchen_lay = (LinearLayout) findViewById(R.id.wanchen_lay);
        phpotos01_lay = (LinearLayout) findViewById(R.id.phpotos01_lay);
        starBar_01 = (StarBar) findViewById(R.id.starBar_01);

        // The star bar is configured once here with setChumo(false) and a change listener whose
        // body is empty, so changes it reports do nothing on this screen.
        starBar_01.setChumo(false);
        starBar_01.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {

            }
        });


        // Every tappable view uses this activity as its listener; onClick tells them apart by view
        // id.
        back_iv.setOnClickListener(this);
        yuying01_iv.setOnClickListener(this);
        yuying02_iv.setOnClickListener(this);
        yuying03_iv.setOnClickListener(this);
        yuying04_iv.setOnClickListener(this);
        yuying05_iv.setOnClickListener(this);
        yuying06_iv.setOnClickListener(this);

        photo01_iv.setOnClickListener(this);
        photo02_iv.setOnClickListener(this);
        photo03_iv.setOnClickListener(this);
        photo04_iv.setOnClickListener(this);
        photo05_iv.setOnClickListener(this);
        photo06_iv.setOnClickListener(this);
        photo07_iv.setOnClickListener(this);
        photo08_iv.setOnClickListener(this);
        photo09_iv.setOnClickListener(this);

        tupian01_iv.setOnClickListener(this);
        tupian02_iv.setOnClickListener(this);
        tupian03_iv.setOnClickListener(this);
        tupian04_iv.setOnClickListener(this);
        tupian05_iv.setOnClickListener(this);
        tupian06_iv.setOnClickListener(this);
        tupian07_iv.setOnClickListener(this);
        tupian08_iv.setOnClickListener(this);
        tupian09_iv.setOnClickListener(this);

        submit_tv.setOnClickListener(this);

        // These casts require each audio icon's background to be an AnimationDrawable. Any other
        // drawable throws ClassCastException here, during onCreate.
        animationDrawable1 = (AnimationDrawable) yuying01_iv.getBackground();
        animationDrawable2 = (AnimationDrawable) yuying02_iv.getBackground();
        animationDrawable3 = (AnimationDrawable) yuying03_iv.getBackground();
        animationDrawable4 = (AnimationDrawable) yuying04_iv.getBackground();
        animationDrawable5 = (AnimationDrawable) yuying05_iv.getBackground();
        animationDrawable6 = (AnimationDrawable) yuying06_iv.getBackground();
    }

    /**
     * Sends the details request with channel 1. The response arrives in onSucess or onError, and
     * both dismiss the dialog shown here; the parameters shadow the fields of the same names.
     */
    private void getParentHomeworkList(String studentId, String homeworkId) {
        mDialog.show();
        HomeworkDetailsHttp mPatriarchHttp = new HomeworkDetailsHttp();
        // A new HomeworkDetailsHttp is created for each request. It receives the token read in
        // onCreate, the two ids, the inherited retrofit, this activity as the callback target and
        // channel 1.
        mPatriarchHttp.getHomeworkDetails(token, studentId, homeworkId, retrofit, this, 1);

    }

    /**
     * Checks isShowing first, so both callbacks can call this even if the dialog is no longer
     * shown.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * The int parameter is only passed through to the application, together with this activity. It
     * is unrelated to the classId String field it shadows, and onCreate passes 0.
     */
    @Override
    public void setTitileColor(int classId) {
        UsiApplication.getUisapplication().setTitileColor(classId, this);
    }

    /**
     * Dispatches by view id. Back finishes the screen, audio icons toggle playback, thumbnails
     * open the pager, and the submit text opens SubmitHomeWorkActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.yuying01_iv:
                // The player for this icon is created on the first tap only, with this activity
                // registered for its completion callback, and reused afterwards.
                if (!isstefile01) {
                    voiceplay01 = new VoiceMediaPlayerUtils(this);
                    voiceplay01.setVoiceMediaPlayListener(this);
                    isstefile01 = true;
                }
                // A tap while playing stops this player and every icon's animation. Otherwise the
                // same player object is stopped, pointed at voiceFile01 and re-initialised before
                // it starts, so each start goes through stopPlay, setDateURL and initMp in that
                // order.
                if (voiceplay01.isPlay()) {
                    voiceplay01.stopPlay();
                    stopDonghua();
                } else {
                    voiceplay01.stopPlay();
                    voiceplay01.setDateURL(voiceFile01);
                    voiceplay01.initMp();

                    // The icon animation starts before playback begins. It is stopped by a second
                    // tap or by onCompletion with a true flag.
                    donghua01();
                    voiceplay01.startPlay();
                    voiceplay01.isonCompletion();
                }
                break;
            // Icons 02 to 06 repeat the same sequence with their own flag, player, file and
            // animation, so a behaviour change must be applied to all six cases.
            case R.id.yuying02_iv:

                if (!isstefile02) {
                    voiceplay02 = new VoiceMediaPlayerUtils(this);
                    voiceplay02.setVoiceMediaPlayListener(this);
                    isstefile02 = true;
                }
                if (voiceplay02.isPlay()) {
                    voiceplay02.stopPlay();
                    stopDonghua();
                } else {
                    voiceplay02.stopPlay();
                    voiceplay02.setDateURL(voiceFile02);
                    voiceplay02.initMp();
                    donghua02();
                    voiceplay02.startPlay();
                    voiceplay02.isonCompletion();
                }
                break;
            case R.id.yuying03_iv:

                if (!isstefile03) {
                    voiceplay03 = new VoiceMediaPlayerUtils(this);
                    voiceplay03.setVoiceMediaPlayListener(this);
                    isstefile03 = true;
                }
                if (voiceplay03.isPlay()) {
                    voiceplay03.stopPlay();
                    stopDonghua();
                } else {
                    voiceplay03.stopPlay();
                    voiceplay03.setDateURL(voiceFile03);
                    voiceplay03.initMp();
                    donghua03();
                    voiceplay03.startPlay();
                    voiceplay03.isonCompletion();
                }
                break;
            // Icons 04 to 06 play the reply audio that the status "2" and "3" branches assigned
            // from adios1.
            case R.id.yuying04_iv:

                if (!isstefile04) {
                    voiceplay04 = new VoiceMediaPlayerUtils(this);
                    voiceplay04.setVoiceMediaPlayListener(this);
                    isstefile04 = true;
                }
                if (voiceplay04.isPlay()) {
                    voiceplay04.stopPlay();
                    stopDonghua();
                } else {
                    voiceplay04.stopPlay();
                    voiceplay04.setDateURL(voiceFile04);
                    voiceplay04.initMp();
                    donghua04();
                    voiceplay04.startPlay();
                    voiceplay04.isonCompletion();
                }
                break;
            case R.id.yuying05_iv:

                if (!isstefile05) {
                    voiceplay05 = new VoiceMediaPlayerUtils(this);
                    voiceplay05.setVoiceMediaPlayListener(this);
                    isstefile05 = true;
                }
                if (voiceplay05.isPlay()) {
                    voiceplay05.stopPlay();
                    stopDonghua();
                } else {
                    voiceplay05.stopPlay();
                    voiceplay05.setDateURL(voiceFile05);
                    voiceplay05.initMp();
                    donghua05();
                    voiceplay05.startPlay();
                    voiceplay05.isonCompletion();
                }
                break;
            case R.id.yuying06_iv:

                if (!isstefile06) {
                    voiceplay06 = new VoiceMediaPlayerUtils(this);
                    voiceplay06.setVoiceMediaPlayListener(this);
                    isstefile06 = true;
                }
                if (voiceplay06.isPlay()) {
                    voiceplay06.stopPlay();
                    stopDonghua();
                } else {
                    voiceplay06.stopPlay();
                    voiceplay06.setDateURL(voiceFile06);
                    voiceplay06.initMp();
                    donghua06();
                    voiceplay06.startPlay();
                    voiceplay06.isonCompletion();
                }
                break;

            // Photo slot N opens the pager at index N-1 of imglist, which is the order in which
            // loadView filled the slots.
            case R.id.photo01_iv:
                statPictureActivity(0, imglist);
                break;
            case R.id.photo02_iv:
                statPictureActivity(1, imglist);
                break;
            case R.id.photo03_iv:
                statPictureActivity(2, imglist);
                break;
            case R.id.photo04_iv:
                statPictureActivity(3, imglist);
                break;
            case R.id.photo05_iv:
                statPictureActivity(4, imglist);
                break;
            case R.id.photo06_iv:
                statPictureActivity(5, imglist);
                break;
            case R.id.photo07_iv:
                statPictureActivity(6, imglist);
                break;
            case R.id.photo08_iv:
                statPictureActivity(7, imglist);
                break;
            case R.id.photo09_iv:
                statPictureActivity(8, imglist);
                break;


            // Reply-image slots page through imglist1 in the same way, starting at index N-1 for
            // slot N.
            case R.id.tupian01_iv:
                statPictureActivity(0, imglist1);
                break;
            case R.id.tupian02_iv:
                statPictureActivity(1, imglist1);
                break;
            case R.id.tupian03_iv:
                statPictureActivity(2, imglist1);
                break;
            case R.id.tupian04_iv:
                statPictureActivity(3, imglist1);
                break;
            case R.id.tupian05_iv:
                statPictureActivity(4, imglist1);
                break;
            case R.id.tupian06_iv:
                statPictureActivity(5, imglist1);
                break;
            case R.id.tupian07_iv:
                statPictureActivity(6, imglist1);
                break;
            case R.id.tupian08_iv:
                statPictureActivity(7, imglist1);
                break;
            case R.id.tupian09_iv:
                statPictureActivity(8, imglist1);
                break;

            // The homework id and reply type come from the stored response, not from the intent
            // extras. schoolId and classId are forwarded from this screen's own intent.
            case R.id.submit_tv:
                Intent intent = new Intent(this, SubmitHomeWorkActivity.class);
                intent.putExtra("homeworkId", value.getDatas().getHomeworkInfo().getHomeworkId());
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("classId", classId);
                intent.putExtra("replyType", value.getDatas().getHomeworkInfo().getReplyType());
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts icon 1's frame animation when it is not already running; donghua02 to donghua06 below
     * do the same for icons 2 to 6.
     */
    private void donghua01() {
        if (animationDrawable1.isRunning()) {
        } else {
            animationDrawable1.start();
        }
    }

    private void donghua02() {
        if (animationDrawable2.isRunning()) {
        } else {
            animationDrawable2.start();
        }
    }

    private void donghua03() {
        if (animationDrawable3.isRunning()) {
        } else {
            animationDrawable3.start();
        }
    }

    private void donghua04() {
        // Icons 4 to 6 use this and the next two methods while reply audio plays.
        if (animationDrawable4.isRunning()) {
        } else {
            animationDrawable4.start();
        }
    }

    private void donghua05() {
        if (animationDrawable5.isRunning()) {
        } else {
            animationDrawable5.start();
        }
    }

    private void donghua06() {
        if (animationDrawable6.isRunning()) {
        } else {
            animationDrawable6.start();
        }
    }

    /**
     * Builds the pager info from the full list, the start index and one title per image in the
     * form index/total. A 3-image list gives "1/3", "2/3" and "3/3", and tapping the second slot
     * starts at position 1, which carries "2/3".
     */
    private void statPictureActivity(int position, List<String> imglist) {
        PicturePagerInfo pager = new PicturePagerInfo();
        pager.setImagesList(imglist);
        pager.setCurrentItem(position);
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < imglist.size(); i++) {
            arrayList.add((i + 1) + "/" + imglist.size());
        }
        pager.setTitleList(arrayList);
        Intent localIntent = new Intent(this, PicturePagerActivity.class);
        localIntent.putExtra("info", pager);
        startActivity(localIntent);
    }

    /**
     * Dismisses the dialog first, then handles channel 1 only; this activity sends no other
     * channel. The payload is cast to HomeworkDetailsBean. A result code of "0" renders the info
     * when both datas and homeworkInfo are present, and any other code shows the server message as
     * a toast.
     */
    @Override
    public void onSucess(Object o, int channel) {

        dissDialog();
        switch (channel) {
            case 1:
                // The response is stored only when it carries the details, so the submit click
                // always reads a complete one.
                HomeworkDetailsBean bean = (HomeworkDetailsBean) o;
                if (bean.getResult().getCode().equals("0")) {
                    // Both null checks guard the nested getter chain; when either is null, the
                    // earlier render stays on screen.
                    if (bean.getDatas() != null && bean.getDatas().getHomeworkInfo() != null) {
                        value = bean;
                        loadView(value.getDatas().getHomeworkInfo());
                    }

                } else {
                    ToastUtils.showToast(bean.getResult().getMsg());
                }


                break;
        }
    }

    /**
     * On failure only the dialog is dismissed. The screen keeps whatever the previous successful
     * load drew, and no message is shown.
     */
    @Override
    public void onError(Throwable e, int channel) {
        dissDialog();
    }

    /**
     * Stops icon 1's animation if it is running; stopDonghua02 to stopDonghua06 do the same for
     * the other icons.
     */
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

    private void stopDonghua04() {
        if (animationDrawable4.isRunning()) {
            animationDrawable4.stop();
        }
    }

    private void stopDonghua05() {
        if (animationDrawable5.isRunning()) {
            animationDrawable5.stop();
        }
    }

    private void stopDonghua06() {
        if (animationDrawable6.isRunning()) {
            animationDrawable6.stop();
        }
    }

    /**
     * Stops all six animations. It runs whenever a tap stops a playing clip, so stopping one clip
     * also freezes any other icon's animation.
     */
    private void stopDonghua() {
        stopDonghua01();
        stopDonghua02();
        stopDonghua03();
        stopDonghua04();
        stopDonghua05();
        stopDonghua06();
    }

    /**
     * Called by any player registered in onClick. Only a true flag does anything, and it then
     * stops the animations of the icons whose players are no longer playing.
     */
    @Override
    public void onCompletion(boolean isonplay) {

        if (isonplay) {
            if (voiceplay01 == null || !voiceplay01.isPlay()) stopDonghua01();
            if (voiceplay02 == null || !voiceplay02.isPlay()) stopDonghua02();
            if (voiceplay03 == null || !voiceplay03.isPlay()) stopDonghua03();
            if (voiceplay04 == null || !voiceplay04.isPlay()) stopDonghua04();
            if (voiceplay05 == null || !voiceplay05.isPlay()) stopDonghua05();
            if (voiceplay06 == null || !voiceplay06.isPlay()) stopDonghua06();
        }
    }
}

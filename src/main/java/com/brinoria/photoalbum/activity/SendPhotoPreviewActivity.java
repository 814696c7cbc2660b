/*
 * Shows a swipeable preview of a list of images, lets the user mark images as selected (at most
 * nine) and toggle an original-image flag that applies to the whole list, then returns the list to
 * the launching activity as a result. LaunchActivity packs the list, start position and
 * isAllImList into the intent. onCreate unpacks them, binds views and listeners and builds the
 * pager, then init refreshes the controls for the starting image. currentImB, the image on screen,
 * is shared state: page changes replace it, and the original-image and select handlers read and
 * change it. Taps relayed from the adapter slide the top and bottom bars in or out, and setIntent
 * puts the possibly modified list into the result before the activity finishes.
 */
package com.brinoria.photoalbum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinoria.photoalbum.R;
import com.brinoria.photoalbum.adapter.SendPhotoPreViewAdapter;
import com.brinoria.photoalbum.bean.ImageBean;
import com.brinoria.photoalbum.utils.StatusBarUtils;
import com.brinoria.photoalbum.utils.ToastUtils;
import com.brinoria.photoalbum.utils.UtilMethod;
import com.brinoria.photoalbum.view.ZoomImageView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 发送图片预览
 */
public class SendPhotoPreviewActivity extends Activity implements View.OnClickListener {
    // 请求值
    public static final int REQUEST_CODE = 1;
    // 动画时间
    public static final int ANIM_TIME = 500;
    // 上下view的显示标识
    private boolean isUpAndDownViewVisible = true;
    // 显示图片列表
    private ArrayList<ImageBean> imList = new ArrayList<>();
    // 是所有图片列表
    private boolean isAllImList;
    // 当前显示图片
    private ImageBean currentImB;
    // 初始位置
    private int initPosition;
    // 预览的vp
    private ViewPager previewVp;
    /**
     * Top and bottom bars that a tap on the image slides out or in together, tracked by
     * isUpAndDownViewVisible; page changes force the bottom bar visible whatever the flag says.
     */
    private RelativeLayout upViewRl;
    private RelativeLayout downViewRl;
    private ImageView goBackIm;
    private RelativeLayout sendRl;
    private TextView sendTv;
    /**
     * Toggles the original-image flag for the whole list; its icon and photoSizeTv follow the
     * current image's flag.
     */
    private ImageView artworkMasterIv;
    private ImageView selectIv;
    /**
     * Shows the current image's size when its original-image flag is on, otherwise the plain
     * artwork label.
     */
    private TextView photoSizeTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_photo_preview);
        // 设置状态栏
        StatusBarUtils.setStatusImmersive(this);
        // 获取启动数据
        getIntentData();
        // Order matters: getIntentData must fill imList and initPosition before the adapter and
        // init read them, and views must be found before listeners are attached or the pager and
        // init touch them.
        initViews();
        initEvents();
        // 初始化viewpager
        initViewPager();
        // setCurrentItem runs before the page listener is added, so the starting page never
        // reaches onPageSelected; init does that first refresh itself.
        init();
    }

    /**
     * 获取意图
     */
    private void getIntentData() {
        Intent intent = getIntent();
        isAllImList = intent.getBooleanExtra("isAllImList", false);
        // The imList extra is required: without it the cast yields null and addAll throws
        // NullPointerException. The list must also be non-empty, because init reads the element at
        // initPosition.
        imList.addAll((ArrayList<ImageBean>) intent.getSerializableExtra("imList"));
        // Defaults to 0; a position outside the list makes init throw IndexOutOfBoundsException.
        initPosition = intent.getIntExtra("initPosition", 0);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        previewVp = (ViewPager) findViewById(R.id.preview_vp);
        upViewRl = (RelativeLayout) findViewById(R.id.up_view_rl);
        downViewRl = (RelativeLayout) findViewById(R.id.down_view_rl);
        goBackIm = (ImageView) findViewById(R.id.go_back_im);
        sendRl = (RelativeLayout) findViewById(R.id.send_rl);
        sendTv = (TextView) findViewById(R.id.send_tv);
        artworkMasterIv = (ImageView) findViewById(R.id.artwork_master_iv);
        photoSizeTv = (TextView) findViewById(R.id.photo_size_tv);
        selectIv = (ImageView) findViewById(R.id.select_iv);
    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        // All four controls share this activity as listener and are told apart by view id in
        // onClick.
        goBackIm.setOnClickListener(this);
        sendRl.setOnClickListener(this);
        artworkMasterIv.setOnClickListener(this);
        selectIv.setOnClickListener(this);
    }

    /**
     * 执行动画
     *
     * @param isVisibility 是否可见
     */
    private void openOrCloseUpAndDownViewAm(boolean isVisibility) {
        // 可见执行显示动画
        if (isVisibility) {
            // The top bar always animates in, but the bottom bar only when it is GONE, since page
            // changes may already have shown it without animation.
            startUpViewOpenAm();
            if (downViewRl.getVisibility() == View.GONE) {
                startDownViewOpenAm();
            }
        } else {// 隐藏，执行隐藏动画
            startUpViewCloseAm();
            startDwonViewCloseAm();
        }
    }


    /**
     * 无动画设置上菜单显示状态，下菜单始终显示
     *
     * @param isVisibility 上菜单是否可见
     */
    private void openOrCloseUpAndDownView(boolean isVisibility) {
        // Used by init and page changes. The top bar follows the flag without animation while the
        // bottom bar is forced visible, so after a tap hides the bars, swiping to another page
        // brings back only the bottom one.
        upViewRl.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        downViewRl.setVisibility(View.VISIBLE);
    }

    /**
     * 开启上菜单动画
     */
    private void startUpViewOpenAm() {
        upViewRl.clearAnimation();
        // With RELATIVE_TO_SELF, a Y start of -1.0 places the bar one of its own heights above its
        // position and slides it down into place over ANIM_TIME ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(ANIM_TIME);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched as the animation starts, not when it ends; the other
                // three animations do the same.
                upViewRl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        upViewRl.startAnimation(translateAnimation);
    }

    /**
     * 关闭上菜单动画
     */
    private void startUpViewCloseAm() {
        upViewRl.clearAnimation();

        // The reverse of the open animation: from its position to one own height above.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f
        );
        translateAnimation2.setDuration(ANIM_TIME);
        translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                upViewRl.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        upViewRl.startAnimation(translateAnimation2);
    }

    /**
     * 开启下菜单动画
     */
    private void startDownViewOpenAm() {
        downViewRl.clearAnimation();
        // Starts one own height below its position (Y 1) and slides up into place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(ANIM_TIME);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                downViewRl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        downViewRl.startAnimation(translateAnimation);
    }


    /**
     * 关闭下菜单动画
     */
    private void startDwonViewCloseAm() {
        downViewRl.clearAnimation();

        // Slides from its position down by one own height.
        Animation translateAnimation2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        translateAnimation2.setDuration(ANIM_TIME);
        translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                downViewRl.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        downViewRl.startAnimation(translateAnimation2);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        int[] screenWH = UtilMethod.getScreenWH(this);
        SendPhotoPreViewAdapter sendPhotoPreViewAdapter = new SendPhotoPreViewAdapter(this, imList, screenWH);
        previewVp.setAdapter(sendPhotoPreViewAdapter);
        previewVp.setCurrentItem(initPosition);
        previewVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change replaces currentImB and refreshes the select icon, original
                // icon, bars and size label for the new image.
                currentImB = imList.get(position);
                setChangeSelectState(currentImB);
                setChangeArtworkMasterIvState(currentImB);
                openOrCloseUpAndDownView(isUpAndDownViewVisible);
                if (currentImB.isArtworkMaster) {
                    setImageSize(currentImB);
                } else {
                    photoSizeTv.setText(R.string.artwork);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        sendPhotoPreViewAdapter.setOnStatusListener(new SendPhotoPreViewAdapter.OnStatusListener() {
            @Override
            public void onClick(ZoomImageView zoomImageView) {
                // A single tap on the image toggles both bars with animation.
                isUpAndDownViewVisible = !isUpAndDownViewVisible;
                openOrCloseUpAndDownViewAm(isUpAndDownViewVisible);
            }

            @Override
            public void onEnlarge(ZoomImageView zoomImageView) {
                // Zooming only ever hides the bars; it never shows them.
                if (isUpAndDownViewVisible) {
                    isUpAndDownViewVisible = !isUpAndDownViewVisible;
                    openOrCloseUpAndDownViewAm(isUpAndDownViewVisible);
                }
            }
        });
    }

    private void init() {
        currentImB = imList.get(initPosition);
        // The send label is refreshed only here and after selection changes, since switching pages
        // does not change the selected count.
        setSendRlState();
        setChangeSelectState(currentImB);
        setChangeArtworkMasterIvState(currentImB);
        openOrCloseUpAndDownView(isUpAndDownViewVisible);
        if (currentImB.isArtworkMaster) {
            setImageSize(currentImB);
        } else {
            photoSizeTv.setText(R.string.artwork);
        }
    }

    /**
     * 设置图片的size
     *
     * @param imageBean
     */
    private void setImageSize(ImageBean imageBean) {
        if (imageBean != null) {
            // Integer division by 1024 gives whole k units; above 1024 k the value is shown in M,
            // cut to four characters. Example: size 3,500,000 gives 3417, then 3417 / 1024f =
            // 3.33691..., shown as 原图(3.33M); size 500,000 gives 原图(488k). Exactly 1024 stays in
            // k, as the test is strict.
            long size = imageBean.size / 1024;
            if (size > 1024) {
                float v = size / 1024f;
                String s = String.valueOf(v);
                if (s.length() > 4) {
                    s = s.substring(0, 4);
                }
                photoSizeTv.setText("原图(" + s + "M)");
            } else {
                photoSizeTv.setText("原图(" + String.valueOf(size) + "k)");
            }
        }
    }

    /**
     * 点击监听
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.go_back_im) {//返回
            // The back icon calls setIntent(false), which reports RESULT_OK; the send button calls
            // setIntent(true), which reports RESULT_CANCELED. Both carry the current list.
            setIntent(false);
            finish();
        } else if (id == R.id.send_rl) {//发送
            setIntent(true);
            finish();
        } else if (id == R.id.artwork_master_iv) {//原图
            // The new value is the negation of the current image's flag, and it is written to
            // every image in the list, not only the current one.
            setImListArtworkMaster(!currentImB.isArtworkMaster);
            setChangeArtworkMasterIvState(currentImB);
            if (currentImB.isArtworkMaster) {
                setImageSize(currentImB);
            } else {
                photoSizeTv.setText(R.string.artwork);
            }
            // Turning the original-image flag on also selects the current image if it was
            // unselected and fewer than nine are selected. The send button text is then refreshed.
            if (currentImB.isArtworkMaster && !currentImB.isSelect && getCheckedNumber(imList) < 9) {
                currentImB.isSelect = true;
                setChangeSelectState(currentImB);
                setSendRlState();
            }
        } else if (id == R.id.select_iv) {//选中状态改变
            int checkedNumber = getCheckedNumber(imList);
            // An unselected image cannot be selected once nine are selected; deselecting is always
            // allowed.
            if (!currentImB.isSelect && (checkedNumber == 9 || checkedNumber > 9)) {
                ToastUtils.showToast(this, getString(R.string.nine_at_mos));
                return;
            }
            currentImB.isSelect = !currentImB.isSelect;
            setChangeSelectState(currentImB);
            setSendRlState();
        }

    }

    /**
     * 处理返回参数
     *
     * @param isCancel
     */
    private void setIntent(boolean isCancel) {
        // The result always carries isAllImList unchanged and imList with any select and original
        // flags changed here; the argument only chooses the result code.
        Intent intent = new Intent();
        intent.putExtra("isAllImList", isAllImList);
        intent.putExtra("imList", imList);
        setResult(isCancel ? RESULT_CANCELED : RESULT_OK, intent);
    }

    /**
     * 设置图片的源图
     *
     * @param isArtworkMaster
     */
    private void setImListArtworkMaster(boolean isArtworkMaster) {
        // Sets the same original-image flag on every element, so the flag acts for the whole list.
        Iterator<ImageBean> iterator = imList.iterator();
        while (iterator.hasNext()) {
            ImageBean imageBean = iterator.next();
            imageBean.isArtworkMaster = isArtworkMaster;
        }

    }

    /**
     * 改变选中状态
     *
     * @param currentImB 当前操作的图片
     */
    private void setChangeSelectState(ImageBean currentImB) {
        if (currentImB != null) {
            // A null image leaves the icon as it is; the original-image icon below behaves the
            // same way.
            selectIv.setImageResource(currentImB.isSelect ? R.drawable.ico_pic_cc_slc : R.drawable.ico_pic_cc_nor);
        }
    }


    /**
     * 改变原图状态
     *
     * @param currentImB
     */
    private void setChangeArtworkMasterIvState(ImageBean currentImB) {
        if (currentImB != null) {
            artworkMasterIv.setImageResource(currentImB.isArtworkMaster ? R.drawable.ico_cc_pic_slc : R.drawable.ico_cc_pic_nor);
        }
    }

    /**
     * 设置发送按钮状态
     */
    public void setSendRlState() {
        int checkedNumber = getCheckedNumber(imList);
        if (checkedNumber > 0) {
            // Example: with three images selected the label reads 确定(3) and the button is enabled;
            // with none it shows the confirm string and is disabled.
            sendTv.setText("确定(" + checkedNumber + ")");
            changeSendBtStates(true);
        } else {
            sendTv.setText(R.string.confirm);
            changeSendBtStates(false);
        }
    }

    /**
     * 改变完成按钮的显示状态
     *
     * @param isChecked
     */
    public void changeSendBtStates(boolean isChecked) {
        sendRl.setEnabled(isChecked);
        // A disabled button's text is drawn at 30% opacity so the state is visible.
        sendTv.setAlpha(isChecked ? 1.0f : 0.3f);
    }

    /**
     * 获取选中数量
     *
     * @param imList 图片列表
     * @return
     */
    public int getCheckedNumber(ArrayList<ImageBean> imList) {
        // Counts selected images in one pass; an empty list gives 0.
        int number = 0;
        Iterator<ImageBean> iterator = imList.iterator();
        while (iterator.hasNext()) {
            ImageBean imageBean = iterator.next();
            if (imageBean.isSelect) {
                number++;
            }
        }
        return number;
    }

    /**
     * activity启动
     *
     * @param activity
     * @param isAllImList
     * @param imList
     * @param initPosition
     */
    public static void LaunchActivity(Activity activity, boolean isAllImList, ArrayList<ImageBean> imList, int initPosition) {
        // These extra keys must match those read in getIntentData; REQUEST_CODE lets the caller
        // recognise the result in onActivityResult.
        Intent intent = new Intent(activity, SendPhotoPreviewActivity.class);
        intent.putExtra("isAllImList", isAllImList);
        intent.putExtra("imList", imList);
        intent.putExtra("initPosition", initPosition);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only Back, sets RESULT_OK with the current list before the default
        // handling, which for Back finishes the activity.
        setIntent(false);
        return super.onKeyDown(keyCode, event);
    }
}

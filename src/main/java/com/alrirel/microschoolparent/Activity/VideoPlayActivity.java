/*
 * Plays a video whose URL arrives as an intent extra, with a title bar and a bottom bar laid over
 * it as controls. Tapping the content area slides both bars in or out over 600 ms, and a one-shot
 * timer slides them out six seconds after it is armed, posting back to the UI thread. Player
 * callbacks drive the play button icon and a loading animation: playback starts as soon as the
 * view reports prepared, and the spinner shows from creation until rendering starts and again
 * while buffering. Pausing the activity pauses playback and hides the controls, and restarting
 * shows them again and rearms the timer.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.VideoPlayView;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, VideoPlayView.OnInfoListener,
        VideoPlayView.OnErrorListener, VideoPlayView.OnPreparedListener {

    private ViewGroup mContentView;
    private RelativeLayout mTitleRoot;
    private ImageView mGoBack;
    private ImageView mPlayBtn;
    private RelativeLayout mBottomBar;
    private ImageView mLoadingView;
    private AnimationDrawable mLoadingAnim;

    private VideoPlayView mVideoPlay;
    /**
     * Starts true because the bars are shown on launch. It flips when a slide animation begins,
     * not when it ends.
     */
    private boolean mControllerVisible = true;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private String mVideoUrl;
    /**
     * True while a slide animation runs. Only the top animation's end callback clears it, so taps
     * during those 600 ms are ignored.
     */
    private boolean mControllerVisibleAnimaGoAhead;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Read under the same key that launchActivity writes.
        mVideoUrl = getIntent().getStringExtra("videoUrl");
        // initView must run before initEvent, because initEvent attaches listeners to the views
        // that initView looks up.
        initView();
        initEvent();
        startHideControllerTimer();
        startLoading();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            StatusBarUtils.setStatusImmersive(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the bars directly, without animation, because onPause hid them and set the flag
        // false.
        mControllerVisible = true;
        mTitleRoot.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.VISIBLE);
        startHideControllerTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlay != null) {
            mVideoPlay.pause();
        }
        mPlayBtn.setImageResource(R.mipmap.icon_play);
        // With the flag false, the next content tap slides the bars back in instead of out.
        mControllerVisible = false;
        mTitleRoot.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.GONE);
        stopHideControllerTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlay != null) {
            mVideoPlay.release();
        }
        // Cancels the pending task so it cannot post a toggle after the activity is destroyed.
        stopHideControllerTimer();
    }

    public static void launchActivity(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        activity.startActivity(intent);
    }

    @Override
    public void setTitileColor(int colorId) {
    }

    private void initView() {
        mContentView = (ViewGroup) findViewById(android.R.id.content);
        ((TextView) findViewById(R.id.title_name_tv)).setText(R.string.live_on_campus);

        mTitleRoot = (RelativeLayout) findViewById(R.id.title_root_rl);
        mTitleRoot.setBackgroundColor(getResColor(R.color.color_33000000));
        mGoBack = (ImageView) findViewById(R.id.back_iv);
        mPlayBtn = (ImageView) findViewById(R.id.play_btn_im);
        mBottomBar = (RelativeLayout) findViewById(R.id.bottom_bar_rl);

        mLoadingView = (ImageView) findViewById(R.id.loading_iv);
        // The cast requires the image view's drawable to be an AnimationDrawable.
        mLoadingAnim = (AnimationDrawable) mLoadingView.getDrawable();

        mVideoPlay = (VideoPlayView) findViewById(R.id.video_play);
        mVideoPlay.setPath(mVideoUrl);
    }

    private void initEvent() {
        mGoBack.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        // A tap anywhere on the activity's content root toggles the controls.
        mContentView.setOnClickListener(this);

        mVideoPlay.setOnInfoListener(this);
        mVideoPlay.setOnErrorListener(this);
        mVideoPlay.setOnPreparedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.play_btn_im:
                if (mVideoPlay.isPlaying()) {
                    mVideoPlay.pause();
                } else {
                    mVideoPlay.start();
                }
                // The state is read after the start or pause call, so the icon reflects what the
                // player now reports.
                mPlayBtn.setImageResource(mVideoPlay.isPlaying() ? R.mipmap.icon_suspend : R.mipmap.icon_play);

                // Each play or pause tap pushes the auto-hide back another six seconds. The timer
                // is rearmed only while the bars are shown, because its task toggles them and
                // would otherwise bring them back.
                stopHideControllerTimer();
                if (mControllerVisible) {
                    startHideControllerTimer();
                }
                break;
            case android.R.id.content:
                // Toggles first, then rearms the timer only if the toggle left the bars visible.
                // For example, a tap while they are shown sets the flag false, so the timer stays
                // cancelled.
                startControllerVisible();
                stopHideControllerTimer();
                if (mControllerVisible) {
                    startHideControllerTimer();
                }
                break;
        }
    }

    @Override
    public void onPrepared(VideoPlayView videoPlayView) {
        // Playback begins with no user action once the source is ready.
        videoPlayView.start();
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // The icon and spinner follow rendering and buffering events. Other info codes are
        // ignored.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mPlayBtn.setImageResource(R.mipmap.icon_suspend);
                stopLoading();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                mPlayBtn.setImageResource(R.mipmap.icon_play);
                startLoading();
                ToastUtils.showToast(getResString(R.string.is_the_buffer));
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                mPlayBtn.setImageResource(R.mipmap.icon_suspend);
                stopLoading();
                break;
        }
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int arg1, int arg2) {
        mPlayBtn.setImageResource(R.mipmap.icon_play);
        ToastUtils.showToast(getResString(R.string.play_error));
        return false;
    }

    private void startLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingAnim.start();
    }

    private void stopLoading() {
        mLoadingView.setVisibility(View.GONE);
        mLoadingAnim.stop();
    }

    private void startControllerVisible() {
        if(mControllerVisibleAnimaGoAhead) {
            return;
        }
        mControllerVisibleAnimaGoAhead = true;
        // Flipped before the animations are built, so their offsets and the end callback both see
        // the new state.
        mControllerVisible = !mControllerVisible;
        mTitleRoot.clearAnimation();
        mBottomBar.clearAnimation();
        // Offsets are in pixels. With a 120 px title bar, showing slides it from -120 to 0, that
        // is, down from above the screen, and hiding slides it from 0 to -120. The bottom bar
        // mirrors this with a positive height.
        TranslateAnimation top = new TranslateAnimation(0, 0, mControllerVisible ? -mTitleRoot.getHeight() : 0, mControllerVisible ? 0 : -mTitleRoot.getHeight());
        TranslateAnimation bottom = new TranslateAnimation(0, 0, mControllerVisible ? mBottomBar.getHeight() : 0, mControllerVisible ? 0 : mBottomBar.getHeight());
        top.setDuration(600);
        bottom.setDuration(600);
        // Only the top animation has a listener. Both animations share the same duration, so its
        // end sets visibility for both bars and releases the guard.
        top.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A translate animation does not move the view for good, so the bars are set GONE
                // after hiding. Otherwise they would reappear in place.
                mTitleRoot.setVisibility(mControllerVisible ? View.VISIBLE : View.GONE);
                mBottomBar.setVisibility(mControllerVisible ? View.VISIBLE : View.GONE);
                mControllerVisibleAnimaGoAhead = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTitleRoot.startAnimation(top);
        mBottomBar.startAnimation(bottom);
    }

    private void startHideControllerTimer() {
        // Clears any earlier schedule so that only one hide is pending.
        stopHideControllerTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, but view changes must happen on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This toggles rather than only hiding. It hides the bars because callers
                        // arm the timer only while they are visible.
                        startControllerVisible();
                    }
                });
            }
        };
        // Fires once, 6000 ms later.
        mTimer.schedule(mTimerTask, 6000);
    }

    private void stopHideControllerTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so startHideControllerTimer always creates
            // a new one.
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}

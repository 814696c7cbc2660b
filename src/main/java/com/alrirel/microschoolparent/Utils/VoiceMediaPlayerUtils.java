package com.alrirel.microschoolparent.Utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip, a local file or a URL: setDateURL, initMp, startPlay, then isonCompletion
 * to hear through onCompletion(true) when it ends. The clip is prepared asynchronously and starts
 * as soon as it is ready.
 */
public class VoiceMediaPlayerUtils {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean prepared;
    private boolean startRequested;
    private OnVoiceMediaPlayListener listener;

    public VoiceMediaPlayerUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setVoiceMediaPlayListener(OnVoiceMediaPlayListener listener) {
        this.listener = listener;
    }

    public void setDateURL(String url) {
        this.url = url;
    }

    /** Builds a fresh player for the clip set by setDateURL and starts preparing it. */
    public void initMp() {
        release();
        if (url == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (startRequested) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                AppLog.e("voice play error " + what + " " + extra);
                finished();
                return true;
            }
        });
        try {
            if (url.startsWith("http") || url.startsWith("content:") || url.startsWith("file:")) {
                mediaPlayer.setDataSource(context, Uri.parse(url));
            } else {
                mediaPlayer.setDataSource(url);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppLog.e("voice play " + e);
            release();
        }
    }

    public void startPlay() {
        if (mediaPlayer == null) {
            return;
        }
        startRequested = true;
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void stopPlay() {
        release();
    }

    /** Lets the player go when the screen closes. */
    public void setMediaPlayerNull() {
        release();
    }

    /** True from startPlay until the clip ends or is stopped. */
    public boolean isPlay() {
        return mediaPlayer != null && startRequested;
    }

    /** Reports the end of the current clip to the listener with onCompletion(true). */
    public void isonCompletion() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finished();
            }
        });
    }

    private void finished() {
        release();
        if (listener != null) {
            listener.onCompletion(true);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startRequested = false;
    }

    public interface OnVoiceMediaPlayListener {
        void onCompletion(boolean isover);
    }
}

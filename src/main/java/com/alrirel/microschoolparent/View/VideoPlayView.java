/*
 * Ties a MediaPlayer's life to the view's surface. A path set before the surface exists waits in
 * the field until surfaceCreated opens it, and a path set after opens at once. The prepared flag
 * is set by the player's prepared callback and cleared on error or release, and it gates start,
 * pause and isPlaying. Losing the surface only detaches the display; the player lives on until
 * release, and a new surface is reattached to it.
 */
package com.alrirel.microschoolparent.View;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a video stream (the class camera's HLS address) on its surface. setPath gives the source;
 * it is prepared once the surface exists, then onPrepared is called; onInfo and onError pass the
 * player's own reports on.
 */
public class VideoPlayView extends SurfaceView implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    private String path;
    /**
     * True only between the prepared callback and the next error or release; MediaPlayer calls
     * made before preparation would be in an illegal state.
     */
    private boolean prepared;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnPreparedListener onPreparedListener;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setPath(String path) {
        this.path = path;
        // Before the surface is valid the path is only stored for surfaceCreated to use. With a
        // valid surface, each call rebuilds the player from scratch.
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            openVideo(getHolder());
        }
    }

    private void openVideo(SurfaceHolder holder) {
        if (path == null) {
            return;
        }
        // Drops any earlier player so that switching paths never leaves two streams decoding; this
        // also clears prepared.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(holder);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(VideoPlayView.this);
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // With no listener this returns false, telling the player the info was not
                // handled.
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                // With no listener the error counts as handled; MediaPlayer would also fire its
                // completion callback after a false return.
                return onErrorListener == null || onErrorListener.onError(mp, what, extra);
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), android.net.Uri.parse(path));
            // Prepares in the background so a network stream does not block the UI thread; the
            // prepared callback comes later.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure in setDataSource or prepareAsync goes to the same listener as player
            // errors, with MEDIA_ERROR_UNKNOWN and extra 0.
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A player kept from an earlier surface is only pointed at the new one, so the stream is
        // not reopened.
        if (mediaPlayer == null) {
            openVideo(holder);
        } else {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Detaches the player from the dying surface but keeps the player and its state.
            mediaPlayer.setDisplay(null);
        }
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mediaPlayer, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mediaPlayer, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(VideoPlayView videoPlayView);
    }
}

package com.alrirel.microschoolparent.Utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.alrirel.microschoolparent.UsiApplication;

import java.io.File;
import java.io.IOException;

/**
 * Press-to-talk recording of homework answers (AAC in .m4a). onStop gives the clip's length in
 * seconds; onUpdate gives the loudness in dB and the elapsed milliseconds while recording.
 */
public class AudioRecoderUtils {
    private static final int UPDATE_INTERVAL = 100;

    /** The last clip's file; callers point it at a clip before deleteFile(). */
    public String filePath;

    private MediaRecorder mMediaRecorder;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.audioStatusUpdateListener = listener;
    }

    protected int outputFormat() {
        return MediaRecorder.OutputFormat.MPEG_4;
    }

    protected int audioEncoder() {
        return MediaRecorder.AudioEncoder.AAC;
    }

    protected String suffix() {
        return ".m4a";
    }

    /** The length handed to onStop: whole seconds here. */
    protected long stopLength(long millis) {
        return millis / 1000;
    }

    public void startRecord() {
        if (mMediaRecorder != null) {
            setmMediaRecorderNull();
        }
        File dir = UsiApplication.getUisapplication().getExternalCacheDir();
        if (dir == null) {
            dir = UsiApplication.getUisapplication().getCacheDir();
        }
        dir = new File(dir, "record");
        dir.mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + suffix()).getAbsolutePath();
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(outputFormat());
            mMediaRecorder.setAudioEncoder(audioEncoder());
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            updateMicStatus();
        } catch (IOException | RuntimeException e) {
            AppLog.e("record start " + e);
            setmMediaRecorderNull();
        }
    }

    /** Stops and reports the clip through onStop; does nothing if no recording is running. */
    public long stopRecord() {
        if (mMediaRecorder == null) {
            return 0L;
        }
        long length = System.currentTimeMillis() - startTime;
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stopped right after start: no audio was written
            AppLog.e("record stop " + e);
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(filePath, stopLength(length));
        }
        return length;
    }

    /** Deletes the file that filePath names. */
    public void deleteFile() {
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    /** Releases the recorder without reporting a clip. */
    public void setmMediaRecorderNull() {
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        double ratio = (double) mMediaRecorder.getMaxAmplitude();
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
        }
        mHandler.postDelayed(mUpdateMicStatusTimer, UPDATE_INTERVAL);
    }

    public interface OnAudioStatusUpdateListener {
        /** Loudness in dB and elapsed milliseconds, every 100 ms while recording. */
        void onUpdate(double db, long time);

        /** The finished clip and its length. */
        void onStop(String filePath, long time);
    }
}

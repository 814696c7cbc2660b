package com.alrirel.microschoolparent.Utils;

import android.media.MediaRecorder;

/**
 * Press-to-talk recording in AMR, the format the watch plays (SOS clips). onStop gives the clip's
 * length in milliseconds.
 */
public class AudioRecoderAmrUtils extends AudioRecoderUtils {

    @Override
    protected int outputFormat() {
        return MediaRecorder.OutputFormat.AMR_NB;
    }

    @Override
    protected int audioEncoder() {
        return MediaRecorder.AudioEncoder.AMR_NB;
    }

    @Override
    protected String suffix() {
        return ".amr";
    }

    @Override
    protected long stopLength(long millis) {
        return millis;
    }
}

// Replacement for lib_zxing's CodeUtils (com.uuzuche.lib_zxing): scan result names, the scanner's layout and torch, decoding with zxing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.Map;

public class CodeUtils {

    /** Extras of CaptureActivity's result: the type, and on success the decoded text. */
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    /** The fragment shows this layout over the camera preview. */
    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    /** Switches the torch of the scanner's open camera; without one it does nothing. */
    public static void isLightEnable(boolean enable) {
        Camera camera = CaptureFragment.openCamera;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(enable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /**
     * Reads a QR code, else a barcode, from an image. NotFoundException: no code in it;
     * ChecksumException or FormatException: a QR code that can't be read.
     */
    static Result decode(LuminanceSource source) throws NotFoundException, ChecksumException, FormatException {
        Map<DecodeHintType, Object> hints = Collections.<DecodeHintType, Object>singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return new QRCodeReader().decode(image, hints);
        } catch (NotFoundException e) {
            return new MultiFormatReader().decode(image, hints);
        }
    }
}

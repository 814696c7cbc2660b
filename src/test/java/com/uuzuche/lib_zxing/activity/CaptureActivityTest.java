package com.uuzuche.lib_zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/** The scanner that BindingeQuipmentActivity starts for a result, fed camera frames. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private final ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
    private final Camera camera = CaptureFragment.openCamera;
    private final Camera.Size size = camera.getParameters().getPreviewSize();

    /** A camera frame (NV21: luminance, then colour at grey) of a QR code of the text. */
    private byte[] frame(String text, boolean damaged) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height,
                Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L));
        int[] box = code.getEnclosingRectangle();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Damage inverts the lower right quarter, away from the finder patterns.
                boolean flip = damaged && x > box[0] + box[2] / 2 && y > box[1] + box[3] / 2;
                nv21[y * size.width + x] = (byte) (code.get(x, y) != flip ? 0 : 255);
            }
        }
        return nv21;
    }

    @Test
    public void returnsTheDecodedTextAfterFramesWithoutACode() throws Exception {
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 255);
        shadowOf(camera).invokePreviewCallback(blank);
        assertFalse(controller.get().isFinishing());

        shadowOf(camera).invokePreviewCallback(frame("865432109876543", false));

        Activity activity = controller.get();
        assertTrue(activity.isFinishing());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, data.getExtras().getInt("result_type"));
        assertEquals("865432109876543", data.getExtras().getString("result_string"));
    }

    @Test
    public void reportsAFailureForACodeThatCantBeRead() throws Exception {
        shadowOf(camera).invokePreviewCallback(frame("865432109876543", true));

        Intent data = shadowOf(controller.get()).getResultIntent();
        assertEquals(2, data.getExtras().getInt("result_type"));
    }
}

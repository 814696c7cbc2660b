package com.alrirel.microschoolparent.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alrirel.microschoolparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The loading dialog that screens build when they open, and the text dialogs whose answer the
 * screens act on.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theLoadingDialogIsBuiltHiddenAndShownOnlyAroundARequest() {
        MProgressDialog dialog = MProgressDialog.show(activity, "", "", true);
        assertFalse(dialog.isShowing());
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theTypedSerialNumberReachesTheScreenTrimmedAndTheDialogCloses() {
        InputSNDialog dialog = new InputSNDialog(activity);
        final String[] answer = new String[1];
        dialog.setOnRemindDialogClickListener(new InputSNDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isEnter, String text) {
                answer[0] = isEnter + ":" + text;
            }
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.message_et)).setText(" SN0001 ");
        dialog.findViewById(R.id.enter_tv).performClick();
        assertEquals("true:SN0001", answer[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFenceNameDialogOffersTheCurrentName() {
        ElectronCircleDialog dialog = new ElectronCircleDialog(activity);
        dialog.setMessage("School");
        final String[] answer = new String[1];
        dialog.setOnRemindDialogClickListener(new ElectronCircleDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isEnter, String text) {
                answer[0] = isEnter + ":" + text;
            }
        });
        dialog.show();
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertEquals("false:School", answer[0]);
    }
}

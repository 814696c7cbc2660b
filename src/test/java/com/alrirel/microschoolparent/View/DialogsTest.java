/*
 * Checks two dialogs on a bare Robolectric activity: the loading dialog that show returns is not
 * yet showing, and the fence name dialog hands its listener the preset text when it is cancelled.
 */
package com.alrirel.microschoolparent.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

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
    /**
     * JUnit makes a new test instance for each method, so every test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theLoadingDialogIsBuiltHidden() {
        assertFalse(MProgressDialog.show(activity, "", "", true).isShowing());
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
        // Cancel still passes the preset message, with isEnter false, so the listener records
        // "false:School".
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertEquals("false:School", answer[0]);
    }
}

package com.alrirel.microschoolparent.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.standin.HttpStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the screens of the SmallU and UTeach jobs: open, follow, tap, read. */
abstract class JobScreens extends JobTestSupport {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The app's first screen after the splash. */
    static MainActivity home() {
        return open(MainActivity.class, new Intent());
    }

    /** Waits for the app to start the given screen (passing over others it started), then opens it. */
    <T extends Activity> T follow(Class<T> screen) {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return open(screen, next[0]);
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    void waitForText(Activity screen, int id, String expected) {
        waitFor(() -> expected.equals(text(screen, id)));
    }

    void waitForToast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lays a view out on a phone-sized screen, so that lists and pagers make their rows and pages. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A view of a screen's pager page or fragment, once the screen has laid it out. */
    <T extends View> T view(Activity screen, int id) {
        waitFor(() -> {
            layOut(screen.getWindow().getDecorView());
            return screen.findViewById(id) != null;
        });
        return screen.findViewById(id);
    }

    /** The row of a list at an adapter position, once the list has it. */
    View row(RecyclerView list, int position) {
        waitFor(() -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a button of the dialog on top. */
    static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    static Map<String, String> last(HttpStandIn server, String route) {
        List<Map<String, String>> forms = server.received(route);
        assertFalse("nothing received on " + route, forms.isEmpty());
        return forms.get(forms.size() - 1);
    }
}

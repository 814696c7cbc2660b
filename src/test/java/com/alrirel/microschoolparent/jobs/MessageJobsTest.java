/*
 * Covers the Messages tab and each notice screen it leads to. It checks the counts and latest
 * texts on the tab, reading school, system, device and homework notices, commenting on a school
 * notice and sending a help request from a device alarm. The helpers read list rows without
 * knowing their layouts: list finds the first ListView in a view tree depth-first, and shownIn
 * collects every TextView text under a row in tree order. tapRow clicks the row whose texts
 * include a given string. Tests check what the screens show and which read, comment or caution
 * requests servers.parent received.
 */
package com.alrirel.microschoolparent.jobs;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alrirel.microschoolparent.Activity.EquipmentNoticeActivity;
import com.alrirel.microschoolparent.Activity.HomeWorkDetaileXiaoxiActivity;
import com.alrirel.microschoolparent.Activity.SchoolMessageDetailsActivity;
import com.alrirel.microschoolparent.Activity.SchoolNoticeActivity;
import com.alrirel.microschoolparent.Activity.StudentTaskNoticeActivity;
import com.alrirel.microschoolparent.Activity.SystemDeviceMessageDetailsActivity;
import com.alrirel.microschoolparent.Activity.SystemMessageDetailsActivity;
import com.alrirel.microschoolparent.Activity.SystemNoticeActivity;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.standin.WatchStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.alrirel.microschoolparent.standin.ParentStandIn.STUDENT_2_ID;
import static com.alrirel.microschoolparent.standin.ParentStandIn.STUDENT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C13–C17: the Messages tab, its counts and the school, system, device and homework notices. */
public class MessageJobsTest extends JobTestSupport {

    /**
     * The phone number every test in this class signs in with.
     */
    private static final String MOBILE = "13800000003";

    private MainActivity messagesTab() {
        MainActivity main = startApp();
        main.findViewById(R.id.message_tv).performClick();
        // The system row's content starting with Welcome shows that the tab's replies have
        // arrived.
        waitFor(() -> text(main, R.id.systemcontent_tv).startsWith("Welcome"));
        return main;
    }

    /** The rows' texts of the first list on the screen. */
    private static List<String> rows(Activity activity) {
        // Reads only the rows the ListView has laid out as children, so rows scrolled out of view
        // are not included.
        ListView list = list(activity.getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.addAll(shownIn(list.getChildAt(i)));
        return rows;
    }

    /**
     * Returns the view itself if it is a ListView, otherwise searches its children in order and
     * returns the first match, or null if none is found. It is package-private so that
     * HomeworkJobsTest can use it.
     */
    static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> shownIn(View row) {
        List<String> texts = new ArrayList<>();
        // A view adds its own text if it is a TextView, then its children's texts if it is a
        // ViewGroup.
        if (row instanceof android.widget.TextView) texts.add(((android.widget.TextView) row).getText().toString());
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) texts.addAll(shownIn(((android.view.ViewGroup) row).getChildAt(i)));
        }
        return texts;
    }

    /** Taps the list row that shows the text, as a finger does. */
    private static void tapRow(Activity activity, String text) {
        ListView list = list(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shownIn(row).contains(text)) {
                // A row with its own click listener takes the tap directly. Other rows go through
                // performItemClick, so the ListView's item listener runs.
                if (row.hasOnClickListeners()) {
                    row.performClick();
                } else {
                    // Converts the child index to an adapter position by adding the first visible
                    // position; for example, child 2 with first visible 5 is position 7.
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                }
                return;
            }
        }
        // The failure message lists every row text, so it shows what the screen held instead.
        throw new AssertionError("no row shows " + text + ": " + rows(activity));
    }

    @Test
    public void c13MessagesOverviewWithCountsAndDeviceRow() {
        signIn(MOBILE, STUDENT_2_ID);
        // Binds a 4G watch to the second student, so the device row appears on the tab.
        servers.parent.watchBound(STUDENT_2_ID, WatchStandIn.WATCH_4G_IMEI);
        MainActivity main = messagesTab();
        // Waits for the notice count of 2 and for the device row, since both are filled in from
        // replies.
        waitFor(() -> "2".equals(text(main, R.id.noticered_iv)) && main.findViewById(R.id.equipment_lay).isShown());
        assertEquals("1", text(main, R.id.systemred_iv));
        assertEquals("1", text(main, R.id.equipmentred_iv));
        assertEquals("The term ends on 2027-01-20.", text(main, R.id.noticecontent_tv));
        assertEquals("The SOS button was pressed.", text(main, R.id.equipmentcontent_tv));
    }

    @Test
    public void c14SchoolNoticeReadAndCommented() {
        signIn(MOBILE, STUDENT_ID);
        MainActivity main = messagesTab();
        main.findViewById(R.id.schoolnotice_lay).performClick();
        SchoolNoticeActivity notices = follow(SchoolNoticeActivity.class);
        waitFor(() -> rows(notices).contains("School trip on Friday"));
        tapRow(notices, "School trip on Friday");
        SchoolMessageDetailsActivity details = follow(SchoolMessageDetailsActivity.class);
        // Waits until the school/read request was sent and the comment area exists in the layout.
        waitFor(() -> !servers.parent.received("school/read").isEmpty() && details.findViewById(R.id.comment_root_rl) != null);
        assertTrue(texts(details.getWindow().getDecorView()).contains("Bring lunch and a raincoat.\n"));
        // Reading it reloads the list: each notice still shows once.
        waitFor(() -> rows(notices).size() > 0);
        // Counts occurrences, so a reload that added rows instead of replacing them would show the
        // title twice.
        assertEquals(1, java.util.Collections.frequency(rows(notices), "School trip on Friday"));
        details.findViewById(R.id.comment_root_rl).performClick();
        // The comment box is a PopupWindow, read through Robolectric's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText comment = (EditText) popup.getContentView().findViewById(R.id.content_et);
        comment.setText("We will be there");
        // Sends through the keyboard's send action; there is no button press.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "1".equals(text(details, R.id.comment_num_tv)));
        // Reads the first comment on the first school message held by servers.parent. An empty
        // list yields null, so the assertion fails on a value and does not throw.
        assertEquals("We will be there", ((List<?>) servers.parent.schoolMessages().get(0).get("comments")).isEmpty() ? null
                : ((java.util.Map<?, ?>) ((List<?>) servers.parent.schoolMessages().get(0).get("comments")).get(0)).get("content"));
    }

    @Test
    public void c15SystemNoticeRead() {
        signIn(MOBILE, STUDENT_ID);
        MainActivity main = messagesTab();
        main.findViewById(R.id.system_lay).performClick();
        SystemNoticeActivity notices = follow(SystemNoticeActivity.class);
        waitFor(() -> rows(notices).contains("Welcome"));
        tapRow(notices, "Welcome");
        SystemMessageDetailsActivity details = follow(SystemMessageDetailsActivity.class);
        assertTrue(texts(details.getWindow().getDecorView()).contains("Welcome to the parent app.\n"));
        // The read request is sent asynchronously, so it is awaited after the details show.
        waitFor(() -> !servers.parent.received("system/read").isEmpty());
    }

    @Test
    public void c16DeviceNoticeSeekHelp() {
        signIn(MOBILE, STUDENT_2_ID);
        servers.parent.watchBound(STUDENT_2_ID, WatchStandIn.WATCH_4G_IMEI);
        MainActivity main = messagesTab();
        waitFor(() -> main.findViewById(R.id.equipment_lay).isShown());
        main.findViewById(R.id.equipment_lay).performClick();
        EquipmentNoticeActivity notices = follow(EquipmentNoticeActivity.class);
        waitFor(() -> rows(notices).contains("SOS"));
        tapRow(notices, "SOS");
        SystemDeviceMessageDetailsActivity details = follow(SystemDeviceMessageDetailsActivity.class);
        // Waits for the help button to show before reading the text and clicking it.
        waitFor(() -> details.findViewById(R.id.seek_help_iv).isShown());
        assertEquals("The SOS button was pressed.", text(details, R.id.context_tv));
        details.findViewById(R.id.seek_help_iv).performClick();
        // The help form is the latest dialog, and its message field and enter button are found
        // under its decor view.
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.message_et, "Please call me");
        dialog.findViewById(R.id.enter_tv).performClick();
        // showedToast matches any toast shown so far, not only the most recent one.
        waitFor(() -> ShadowToast.showedToast("求助成功！！！"));
        // The caution request names alarm A2 and carries the typed message.
        assertEquals("A2", servers.parent.received("sendCaution").get(0).get("alarmId"));
        assertEquals("Please call me", servers.parent.received("sendCaution").get(0).get("content"));
    }

    @Test
    public void c17HomeworkNoticeDetailsAndRead() {
        signIn(MOBILE, STUDENT_ID);
        MainActivity main = messagesTab();
        main.findViewById(R.id.task_lay).performClick();
        StudentTaskNoticeActivity notices = follow(StudentTaskNoticeActivity.class);
        waitFor(() -> rows(notices).size() > 0);
        // Taps the row holding the first text found, whichever notice that is.
        tapRow(notices, rows(notices).get(0));
        HomeWorkDetaileXiaoxiActivity details = follow(HomeWorkDetaileXiaoxiActivity.class);
        waitFor(() -> "Do exercises 1 to 5 on page 42.".equals(text(details, R.id.textcontent_tv)));
        assertEquals("Maths作业", text(details, R.id.title_tv));
        // The teacher line is the name with the 发布者： prefix.
        assertEquals("发布者：Mr. Liu", text(details, R.id.teacher_tv));
        waitFor(() -> !servers.parent.received("homework/read").isEmpty());
    }
}

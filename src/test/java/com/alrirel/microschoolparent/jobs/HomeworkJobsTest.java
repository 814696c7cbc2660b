/*
 * Opens homework screens directly with launch, as Android would start them, and walks through a
 * full answer cycle and an image preview. c18 goes from the homework list to the details and
 * submits an answer. It then reopens the same row to see the answer shown as not yet graded,
 * checking the UI and the insertFinishHomework request. c19 starts the preview with three image
 * addresses on servers.parent and a start page, then checks the pager and the back button.
 */
package com.alrirel.microschoolparent.jobs;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alrirel.microschoolparent.Activity.HomeWorkAcitivity;
import com.alrirel.microschoolparent.Activity.HomeWorkDetaileActivity;
import com.alrirel.microschoolparent.Activity.SubmitHomeWorkActivity;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.largerPreview.LargerPreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static com.alrirel.microschoolparent.standin.ParentStandIn.STUDENT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C18, C19: screens that nothing in the app starts, opened as Android starts them. */
public class HomeworkJobsTest extends JobTestSupport {

    @Test
    public void c18HomeworkListDetailAndAnswer() {
        // Signs in with STUDENT_ID before the list opens, so the screen has a signed-in parent
        // when it loads.
        signIn("13800000004", STUDENT_ID);
        HomeWorkAcitivity homework = launch(HomeWorkAcitivity.class, null);
        waitFor(() -> texts(homework.getWindow().getDecorView()).contains("【课后作业.Maths】\n"));
        // Reuses MessageJobsTest.list to find the first ListView in the window.
        android.widget.ListView list = MessageJobsTest.list(homework.getWindow().getDecorView());
        // Clicks the first visible row by its adapter position and id, so the list's item listener
        // runs as on a real tap.
        list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), list.getItemIdAtPosition(list.getFirstVisiblePosition()));
        HomeWorkDetaileActivity details = follow(HomeWorkDetaileActivity.class);
        // Also waits for the submit button to show, because it is clicked next.
        waitFor(() -> "Do exercises 1 to 5 on page 42.".equals(text(details, R.id.textcontent_tv)) && details.findViewById(R.id.submit_tv).isShown());
        details.findViewById(R.id.submit_tv).performClick();
        SubmitHomeWorkActivity answer = follow(SubmitHomeWorkActivity.class);
        // An empty answer is refused with a toast before anything is sent.
        answer.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入作业内容！！", toast());
        type(answer, R.id.workcontext_et, "x = 3/4");
        answer.findViewById(R.id.submit_tv).performClick();
        waitFor(answer::isFinishing);
        // The first insertFinishHomework request names homework H1 and carries the typed text.
        Map<String, String> sent = servers.parent.received("insertFinishHomework").get(0);
        assertEquals("H1", sent.get("homeworkId"));
        assertEquals("x = 3/4", sent.get("content"));
        // Reopened, the homework shows the answer, not yet graded.
        list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), list.getItemIdAtPosition(list.getFirstVisiblePosition()));
        HomeWorkDetaileActivity answered = follow(HomeWorkDetaileActivity.class);
        waitFor(() -> "x = 3/4".equals(text(answered, R.id.textcontent01_tv)));
        assertEquals("未批改", text(answered, R.id.wanchen_tv));
    }

    @Test
    public void c19LargerPreviewPages() {
        // Asks for page 1 of three, so the pager must open on the middle image and not the first.
        LargerPreviewActivity preview = launch(LargerPreviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), LargerPreviewActivity.class)
                .putStringArrayListExtra("img_urls", new ArrayList<>(Arrays.asList(servers.parent.url() + "a.png", servers.parent.url() + "b.png", servers.parent.url() + "c.png")))
                .putExtra("m_current_position", 1));
        ViewPager pages = (ViewPager) preview.findViewById(R.id.preview_vp);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // The back arrow finishes the preview.
        preview.findViewById(R.id.go_back_iv).performClick();
        assertTrue(preview.isFinishing());
    }
}

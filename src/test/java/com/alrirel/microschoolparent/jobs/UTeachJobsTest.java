/*
 * Drives the learning-task screens reached from the homework tile. It covers the overview list,
 * finishing and submitting preview and review tasks, reports and self-taught homework. Each test
 * signs in first, and tasks() opens the overview from the home screen. Exercise screens are
 * handled through page, which turns the pager to a question and finds its web page, and then type
 * or questionPage, which answer it. Results are checked on screen, in dialogs and toasts, and in
 * the requests recorded by servers.lessons.
 */
package com.alrirel.microschoolparent.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alrirel.microschoolparent.Activity.UTeach.ClassReportDetailsActivity;
import com.alrirel.microschoolparent.Activity.UTeach.HomeworkSubmitActivity;
import com.alrirel.microschoolparent.Activity.UTeach.LearningReportDetailsActivity;
import com.alrirel.microschoolparent.Activity.UTeach.LearningReportListActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTaughtActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTaughtHomeworkSubmitActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtAnswerSheetActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtCommitWaitActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtDoExerciseActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtSelfEvaluationActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SolidLearningAnswerSheetActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SolidLearningCommitWaitActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SolidLearningDoExerciseActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SolidLearningSelfEvaluationActivity;
import com.alrirel.microschoolparent.Activity.UTeach.SolidLearningTaskListActivity;
import com.alrirel.microschoolparent.Activity.UTeach.UTeachMainActivity;
import com.alrirel.microschoolparent.Activity.UTeach.WeekReportDetailActivity;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.WebViewBaseFragment;
import com.alrirel.microschoolparent.standin.ParentStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1–U5: the learning tasks, from the homework tile of the app's first screen. */
public class UTeachJobsTest extends JobTestSupport {

    @Before
    public void parentSignedIn() {
        // This class signs in with a different mobile number than the robot tests, for the same
        // student.
        signIn("13800138001", ParentStandIn.STUDENT_ID);
    }

    UTeachMainActivity tasks() {
        MainActivity home = startApp();
        home.findViewById(R.id.homework_iv).performClick();
        return follow(UTeachMainActivity.class);
    }

    // ---- U1 ----

    @Test
    public void u1OverviewRoutesRowsByTypeAndState() {
        MainActivity home = startApp();
        // Waits for the unread badge on the homework tile before entering the task list.
        waitFor(() -> home.findViewById(R.id.homework_unread_iv).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.homework_iv).performClick();
        UTeachMainActivity tasks = follow(UTeachMainActivity.class);
        ListView list = tasks.findViewById(R.id.content_list_rv);
        // A count of 3 is the header plus two tasks; rowNamed starts at 1 to skip the header.
        waitFor(() -> list.getAdapter().getCount() == 3);
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, header.findViewById(R.id.self_study_state_iv).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.review_state_iv).getVisibility());
        int previewRow = rowNamed(list, "Preview: fractions");
        int reviewRow = rowNamed(list, "Review: lesson 12");
        View preview = list.getAdapter().getView(previewRow, null, list);
        assertEquals("自学", text(preview.findViewById(R.id.study_tv)));
        assertEquals("12-20 21:00", text(preview.findViewById(R.id.time_tv)));
        assertEquals("固学", text(list.getAdapter().getView(reviewRow, null, list).findViewById(R.id.study_tv)));
        // The overview's request carried the signed-in student's id.
        assertEquals(ParentStandIn.STUDENT_ID, last(servers.lessons, "getHomeworkInfo").get("studentId"));

        // Clicking a row with a null view opens a screen by the row's type. The review row leads
        // to the review exercise and the preview row to the preview exercise.
        list.performItemClick(null, reviewRow, list.getAdapter().getItemId(reviewRow));
        follow(SolidLearningDoExerciseActivity.class);
        list.performItemClick(null, previewRow, list.getAdapter().getItemId(previewRow));
        follow(SelfTeaghtDoExerciseActivity.class);
    }

    /** The row of the task list (after its header) that shows a task's name. */
    static int rowNamed(ListView list, String taskName) {
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (taskName.equals(text(list.getAdapter().getView(i, null, list).findViewById(R.id.title_tv)))) return i;
        }
        // A missing row fails the test with the task name, instead of returning an index.
        throw new AssertionError("no row " + taskName);
    }

    // ---- U2 ----

    @Test
    public void u2PreviewTaskDoneAndSubmitted() {
        tasks().findViewById(R.id.self_study_rl).performClick();
        SelfTeaghtActivity previews = follow(SelfTeaghtActivity.class);
        View row = row(previews.findViewById(R.id.content_list_rv), 0);
        assertEquals("Preview: fractions", text(row.findViewById(R.id.task_name_tv)));
        row.performClick();
        SelfTeaghtDoExerciseActivity exercise = follow(SelfTeaghtDoExerciseActivity.class);
        waitForText(exercise, R.id.title_name_tv, "Preview: fractions");
        // The page count reads 8, matching the eight pages filled in below.
        assertEquals("8", text(exercise, R.id.page_count_iv));

        // Pages 1–2 are read; 3–4 typed, 5–6 answered on the page, 7 the typed self-assessment, 8 the rating.
        type(page(exercise, 3), "A");
        type(page(exercise, 4), "B");
        questionPage(page(exercise, 5)).js2appQuestionDone("One half");
        questionPage(page(exercise, 6)).js2appQuestionDone("Two quarters");
        type(page(exercise, 7), "Why is 1/2 equal to 2/4");

        // The rating is still missing: the answer sheet asks for it and sends nothing.
        exercise.findViewById(R.id.right_iv).performClick();
        SelfTeaghtAnswerSheetActivity early = follow(SelfTeaghtAnswerSheetActivity.class);
        early.findViewById(R.id.submit_tv).performClick();
        tapInDialog(R.id.positive_btn_tv);
        assertEquals("请完成“自学评估”中的内容掌握程度评估", ShadowToast.getTextOfLatestToast());
        assertTrue(servers.lessons.received("submitPrepareResult").isEmpty());
        // This early sheet is closed so the later follow waits for a fresh sheet.
        early.finish();

        WebViewBaseFragment.JsHandlerAbsAdapter rating = questionPage(page(exercise, 8));
        // The rating page reports an answer time, then the rating "3", which is sent as
        // masteryDegree.
        rating.js2appAnsweTime("20");
        rating.js2appQuestionDone("3");
        exercise.findViewById(R.id.right_iv).performClick();
        SelfTeaghtAnswerSheetActivity sheet = follow(SelfTeaghtAnswerSheetActivity.class);
        sheet.findViewById(R.id.submit_tv).performClick();
        assertEquals("您确定要提交吗？", text(ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg_tv)));
        tapInDialog(R.id.positive_btn_tv);

        SelfTeaghtCommitWaitActivity wait = follow(SelfTeaghtCommitWaitActivity.class);
        assertEquals("Preview: fractions", text(wait, R.id.title_name_tv));
        // The submission's resultList holds answers typed in a box ("A") and answers given on a
        // web page ("Two quarters").
        Map<String, String> submitted = last(servers.lessons, "submitPrepareResult");
        assertEquals("3", submitted.get("masteryDegree"));
        assertTrue(submitted.get("resultList"), submitted.get("resultList").contains("\"result\":\"Two quarters\""));
        assertTrue(submitted.get("resultList"), submitted.get("resultList").contains("\"result\":\"A\""));
        assertTrue(exercise.isFinishing());

        // After the countdown the preview's own self-evaluation opens, for the same task.
        SelfTeaghtSelfEvaluationActivity grading = follow(SelfTeaghtSelfEvaluationActivity.class);
        waitForText(grading, R.id.title_name_tv, "Preview: fractions");
        // Self-evaluation is fetched for the same taskId that was submitted.
        assertEquals(submitted.get("taskId"), last(servers.lessons, "getPrepareNeedEval").get("taskId"));
        // Only the task whose id matches the submission is checked; its state is 1 after the
        // submission.
        for (Map<String, Object> task : servers.lessons.tasks(ParentStandIn.STUDENT_ID)) {
            if (task.get("taskId").equals(submitted.get("taskId"))) assertEquals(1, (int) task.get("state"));
        }
        // Nothing is graded yet: the grading sheet will not send.
        grading.findViewById(R.id.right_iv).performClick();
        follow(SelfTeaghtAnswerSheetActivity.class).findViewById(R.id.submit_tv).performClick();
        assertEquals("你还有题未评价，请评价完成后再提交。", text(ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg_tv)));
    }

    // ---- U3 ----

    @Test
    public void u3ReviewTaskDoneAndSubmitted() {
        tasks().findViewById(R.id.review_rl).performClick();
        SolidLearningTaskListActivity reviews = follow(SolidLearningTaskListActivity.class);
        View row = row(reviews.findViewById(R.id.content_list_rv), 0);
        assertEquals("Review: lesson 12", text(row.findViewById(R.id.task_name_tv)));
        row.performClick();
        SolidLearningDoExerciseActivity exercise = follow(SolidLearningDoExerciseActivity.class);
        waitForText(exercise, R.id.title_name_tv, "Review: lesson 12");

        // Pages 1–2 are typed and page 3 answered on the web page, leaving one question without an
        // answer.
        type(page(exercise, 1), "A");
        type(page(exercise, 2), "C");
        questionPage(page(exercise, 3)).js2appQuestionDone("A story about spring");

        // One question is left: the sheet warns before it sends.
        exercise.findViewById(R.id.right_iv).performClick();
        SolidLearningAnswerSheetActivity sheet = follow(SolidLearningAnswerSheetActivity.class);
        sheet.findViewById(R.id.submit_tv).performClick();
        assertEquals("你还有题未作答，确定要提交吗？", text(ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg_tv)));
        tapInDialog(R.id.positive_btn_tv);

        // After confirming, the submission carries the answers that were given, and the review's
        // self-evaluation screen follows.
        follow(SolidLearningCommitWaitActivity.class);
        String results = last(servers.lessons, "submitReviewResult").get("resultList");
        assertTrue(results, results.contains("\"result\":\"C\""));
        assertTrue(results, results.contains("\"result\":\"A story about spring\""));
        follow(SolidLearningSelfEvaluationActivity.class);
        // Reaching the self-evaluation screen is not enough; the test also waits for its
        // getReviewNeedEval request.
        waitFor(() -> !servers.lessons.received("getReviewNeedEval").isEmpty());
    }

    // ---- U4 ----

    @Test
    public void u4Reports() {
        tasks().findViewById(R.id.study_report_rl).performClick();
        LearningReportListActivity reports = follow(LearningReportListActivity.class);
        // The report list's first row is the weekly Maths report, and tapping it opens its
        // details.
        RecyclerView weekly = view(reports, R.id.content_list_rv);
        View row = row(weekly, 0);
        assertEquals("Maths", text(row.findViewById(R.id.subject_tv)));
        assertEquals("周报告", text(row.findViewById(R.id.report_type_tv)));
        row.performClick();
        LearningReportDetailsActivity details = follow(LearningReportDetailsActivity.class);
        // Each poll lays out the window before reading the time view, which may not exist yet. It
        // polls until the text contains 至, the separator of its date range.
        waitFor(() -> {
            layOut(details.getWindow().getDecorView());
            View time = details.findViewById(R.id.report_time_tv);
            return time != null && text(time).contains("至");
        });
        assertEquals("Maths", text(details, R.id.subject_tv));
        assertEquals("周报告", text(details, R.id.report_type_tv));
        // The report list was requested with the signed-in student's id.
        assertEquals(ParentStandIn.STUDENT_ID, last(servers.lessons, "getReportList").get("studentId"));

        // The week and class reports are screens of their own.
        WeekReportDetailActivity week = launch(WeekReportDetailActivity.class, null);
        week.findViewById(R.id.classroom_teaching_tv).performClick();
        assertEquals(View.VISIBLE, week.findViewById(R.id.classroom_teaching_ll).getVisibility());
        // The week report's summary shows after its classroom-teaching tab is tapped.
        assertEquals("班级平均：答对14题，答错6题，正确率70%", text(week, R.id.summary_tv));
        ClassReportDetailsActivity classReport = launch(ClassReportDetailsActivity.class, null);
        classReport.findViewById(R.id.classroom_teaching_tv).performClick();
        assertEquals("13", text(classReport, R.id.answer_questions_tv));
    }

    // ---- U5 ----

    @Test
    public void u5SelfTaughtHomework() {
        SelfTaughtActivity selfTaught = launch(SelfTaughtActivity.class, null);
        ListView list = selfTaught.findViewById(R.id.content_list_rv);
        // Waits until the list has an adapter with at least one row before reading row 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(ParentStandIn.STUDENT_ID, last(servers.lessons, "getPrepareList").get("studentId"));
        assertEquals("Preview: fractions", text(list.getAdapter().getView(0, null, list).findViewById(R.id.title_tv)));

        SelfTaughtHomeworkSubmitActivity submit = launch(SelfTaughtHomeworkSubmitActivity.class, null);
        submit.findViewById(R.id.submit_tv).performClick();
        // The submit confirmation shows its text in message_tv, read from the latest dialog.
        assertEquals("确定要提交作业吗？", text(dialog().findViewById(R.id.message_tv)));
        // The last screen is only launched; nothing on it is checked.
        launch(HomeworkSubmitActivity.class, null);
    }

    // ---- a do-exercise screen's question pages ----

    /** The page of a question (numbered from 1), once the pager has made it. */
    View page(FragmentActivity exercise, int sequence) {
        // Pages are numbered from 1 and the pager from 0, so sequence 3 turns the pager to item 2,
        // without animation.
        ViewPager pager = exercise.findViewById(R.id.topic_page_vp);
        pager.setCurrentItem(sequence - 1, false);
        final View[] found = new View[1];
        waitFor(() -> {
            // The window is laid out on every poll, so newly made fragments have views to search.
            layOut(exercise.getWindow().getDecorView());
            for (Fragment fragment : exercise.getSupportFragmentManager().getFragments()) {
                WebView web = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.details_web_view);
                String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
                // The URL must have sequence=N followed by "&" or its end. So for sequence 1, a
                // URL with sequence=12 does not match.
                if (url != null && url.matches(".*sequence=" + sequence + "(&.*)?")) {
                    found[0] = fragment.getView();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** What the question's web page calls when the student answers on it. */
    static WebViewBaseFragment.JsHandlerAbsAdapter questionPage(View page) {
        // The page's WebView has a JavaScript interface registered under the name "android". It is
        // cast to JsHandlerAbsAdapter so the test can call it as the web page would.
        return (WebViewBaseFragment.JsHandlerAbsAdapter) shadowOf((WebView) page.findViewById(R.id.details_web_view)).getJavascriptInterface("android");
    }

    /** Types an answer in the page's answer box and taps done. */
    static void type(View page, String answer) {
        // The answer box must be visible, which holds only on pages that take a typed answer.
        assertEquals(View.VISIBLE, page.findViewById(R.id.answer_box_root_ll).getVisibility());
        ((EditText) page.findViewById(R.id.answer_box_et)).setText(answer);
        page.findViewById(R.id.done_tv).performClick();
    }
}

/*
 * Drives the account flows through the app's own screens: SMS sign-in, adding and switching
 * children, unbinding, changing the phone number, logging out and the About page. Each test taps
 * views by id and follows the next started activity. It polls with waitFor until asynchronous
 * replies have updated the UI, then checks what UsiApplication kept and what servers.parent
 * received or now holds. loginScreen, mineTab and settings are shared entry paths. signIn prepares
 * a signed-in parent before startApp wherever a test must not begin at the login screen.
 */
package com.alrirel.microschoolparent.jobs;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alrirel.microschoolparent.Activity.AboutUsActivity;
import com.alrirel.microschoolparent.Activity.AddStudentActivity;
import com.alrirel.microschoolparent.Activity.LoginActivity;
import com.alrirel.microschoolparent.Activity.SettingActivity;
import com.alrirel.microschoolparent.Activity.UnboundActivity;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.alrirel.microschoolparent.standin.ParentStandIn.STUDENT_2_ID;
import static com.alrirel.microschoolparent.standin.ParentStandIn.STUDENT_ID;
import static com.alrirel.microschoolparent.standin.ParentStandIn.STUDENT_NO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C2–C8: signing in, children, settings and about, from the home and Mine tabs. */
public class AccountJobsTest extends JobTestSupport {

    /**
     * Every test here uses this number, and servers.parent looks up the parent record and the SMS
     * code by it.
     */
    private static final String MOBILE = "13800000001";
    /**
     * Read after each flow to check the token, mobile number and chosen student that the app kept.
     */
    private final UsiApplication app = UsiApplication.getUisapplication();

    /** The login screen as a parent without a token reaches it: a home tile. */
    private LoginActivity loginScreen() {
        MainActivity main = startApp();
        main.findViewById(R.id.classlive_iv).performClick();
        return follow(LoginActivity.class);
    }

    private MainActivity mineTab() {
        MainActivity main = startApp();
        main.findViewById(R.id.mine_tv).performClick();
        // The Mine tab fills the student number label from a reply, so its 学号： prefix marks the
        // data as loaded; callers that read the name or open settings rely on this wait.
        waitFor(() -> text(main, R.id.studentid_tv).startsWith("学号："));
        return main;
    }

    @Test
    public void c2SignInWithSmsCode() {
        LoginActivity login = loginScreen();
        type(login, R.id.phonenumber_et, MOBILE);
        // Requests the SMS code. The wait polls until servers.parent has issued a code for the
        // number, and that code is then typed in as a user would.
        login.findViewById(R.id.dumiao_iv).performClick();
        waitFor(() -> servers.parent.smsCode(MOBILE) != null);
        type(login, R.id.codenumber_et, servers.parent.smsCode(MOBILE));
        login.findViewById(R.id.login_iv).performClick();
        // The login screen finishing marks a completed sign-in, and only then are the stored token
        // and number compared with the parent record.
        waitFor(login::isFinishing);
        assertEquals(servers.parent.parent(MOBILE).get("token"), app.getSharedToken());
        assertEquals(MOBILE, app.getSharedMobileNum());
        // A new parent has no child yet (1009): the screen to add one follows.
        assertEquals("add", follow(AddStudentActivity.class).getIntent().getStringExtra("add"));
    }

    @Test
    public void c2SignInWithoutPhoneNumberIsRefused() {
        LoginActivity login = loginScreen();
        // With the phone field empty, login stops on the device: a toast shows and no login
        // request reaches servers.parent.
        login.findViewById(R.id.login_iv).performClick();
        assertEquals("请输入手机号！！！", toast());
        assertTrue(servers.parent.received("login").isEmpty());
    }

    @Test
    public void c3AddChildByStudentNumber() {
        // Signs in with no chosen student, so the class live tile leads to AddStudentActivity
        // instead of the class screen.
        signIn(MOBILE, null);
        MainActivity main = startApp();
        main.findViewById(R.id.classlive_iv).performClick();
        AddStudentActivity add = follow(AddStudentActivity.class);
        type(add, R.id.studentcode_et, STUDENT_NO);
        add.findViewById(R.id.find_tv).performClick();
        // The lookup reply arrives asynchronously; the name field filling in shows that the
        // student number matched.
        waitFor(() -> "Li Ming".equals(text(add, R.id.studentname_tv)));
        assertEquals("男", text(add, R.id.sex_tv));
        add.findViewById(R.id.relation_et).performClick();
        // Confirms the relation picker with OK; the check below expects 爸爸 to be the relation
        // sent.
        click(dialog().getWindow().getDecorView(), add.getString(android.R.string.ok));
        // A changed number saved without a new lookup is refused with a toast, so saving works
        // only right after a successful lookup.
        type(add, R.id.studentcode_et, STUDENT_NO + "0");
        add.findViewById(R.id.conserve_tv).performClick();
        assertEquals("请输入正确学生号/设备号查找学生！", toast());
        // Looks up the right number again and picks the relation again, because the refused
        // attempt came in between.
        type(add, R.id.studentcode_et, STUDENT_NO);
        add.findViewById(R.id.find_tv).performClick();
        waitFor(() -> "Li Ming".equals(text(add, R.id.studentname_tv)));
        add.findViewById(R.id.relation_et).performClick();
        click(dialog().getWindow().getDecorView(), add.getString(android.R.string.ok));
        add.findViewById(R.id.conserve_tv).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加学生成功！！！", toast());
        assertEquals("爸爸", servers.parent.received("addStudent").get(0).get("relation"));
        // The added child becomes the parent's chosen student on servers.parent.
        assertEquals(STUDENT_ID, servers.parent.parent(MOBILE).get("chosen"));
    }

    @Test
    public void c4SwitchChildFromMineCard() {
        // Binds both students to one parent. The card then shows Wang Fang, the later call's
        // student, so switching to Li Ming is a real change.
        signIn(MOBILE, STUDENT_ID);
        signIn(MOBILE, STUDENT_2_ID);
        MainActivity main = mineTab();
        assertEquals("Wang Fang", text(main, R.id.name_tv));
        main.findViewById(R.id.identity_tv).performClick();
        // The identity label opens a PopupWindow, which is reached through Robolectric's latest
        // popup rather than the activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView students = (ListView) popup.getContentView().findViewById(R.id.student_listview);
        waitFor(() -> students.getAdapter().getCount() == 2);
        // Row order is not fixed, so the index is chosen by name: 0 if Li Ming is first, otherwise
        // 1.
        int liMing = "Li Ming".equals(((com.alrirel.microschoolparent.Bean.ListChoseInfoBean.DatasBean.StudentListBean) students.getAdapter().getItem(0)).getName()) ? 0 : 1;
        students.performItemClick(null, liMing, students.getAdapter().getItemId(liMing));
        waitFor(() -> "Li Ming".equals(text(main, R.id.name_tv)) && STUDENT_ID.equals(app.getChoseStudentId()));
        // Checks the most recent setChoseInfo request, which is the one the switch made.
        assertEquals(STUDENT_ID, servers.parent.received("setChoseInfo").get(servers.parent.received("setChoseInfo").size() - 1).get("studentId"));
    }

    private SettingActivity settings() {
        MainActivity main = mineTab();
        main.findViewById(R.id.set_lay).performClick();
        return follow(SettingActivity.class);
    }

    @Test
    public void c5UnbindChild() {
        // Two bound children, so that one remains after the unbind and the list shrinks from 2 to
        // 1.
        signIn(MOBILE, STUDENT_ID);
        signIn(MOBILE, STUDENT_2_ID);
        SettingActivity settings = settings();
        settings.findViewById(R.id.unbinding_ll).performClick();
        UnboundActivity unbound = follow(UnboundActivity.class);
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) unbound.findViewById(R.id.student_list_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Swipes the first row to reveal its menu, then taps the 解绑 item in it.
        click(swipe(row(list, 0)), "解绑");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("解绑成功", toast());
        // Exactly one deleteRelation request is sent for the single unbind.
        assertEquals(1, servers.parent.received("deleteRelation").size());
    }

    @Test
    public void c6ChangePhoneNumber() {
        signIn(MOBILE, STUDENT_ID);
        SettingActivity settings = settings();
        settings.findViewById(R.id.change_phone_number_ll).performClick();
        // The change-number form is a Dialog, so its views are found under the latest dialog's
        // decor view; it first shows the current number.
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(MOBILE, text(dialog.findViewById(R.id.historical_phone_number_tv)));
        type(dialog, R.id.new_phone_no_et, "13900000009");
        dialog.findViewById(R.id.get_auth_code_tv).performClick();
        waitFor(() -> servers.parent.smsCode("13900000009") != null);
        type(dialog, R.id.auth_code_et, servers.parent.smsCode("13900000009"));
        dialog.findViewById(R.id.right_btn_tv).performClick();
        // Success is read from the toast. After it, the app keeps the new number, and
        // servers.parent holds the parent record under that number with the chosen student
        // unchanged.
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("13900000009", app.getSharedMobileNum());
        assertEquals(STUDENT_ID, servers.parent.parent("13900000009").get("chosen"));
    }

    @Test
    public void c7LogOut() {
        signIn(MOBILE, STUDENT_ID);
        SettingActivity settings = settings();
        settings.findViewById(R.id.log_out_ll).performClick();
        // Confirms the logout prompt through its enter button.
        tapInDialog(R.id.enter_tv);
        waitFor(settings::isFinishing);
        // Logging out leaves an empty token in the app and removes the token from the parent
        // record.
        assertEquals("", app.getSharedToken());
        assertNull(servers.parent.parent(MOBILE).get("token"));
        int logins = 0;
        // Drains every activity that the settings screen started and counts LoginActivity among
        // them, so both a missing and a second login screen fail the test.
        for (Intent next; (next = shadowOf(settings).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) logins++;
        }
        assertEquals("login screens opened", 1, logins);
    }

    @Test
    public void c8AboutUs() throws Exception {
        // Signed in, so that the Mine tab's replies open no login screen ahead of the About page.
        signIn(MOBILE, STUDENT_ID);
        MainActivity main = startApp();
        main.findViewById(R.id.mine_tv).performClick();
        main.findViewById(R.id.aboutus_lay).performClick();
        AboutUsActivity about = follow(AboutUsActivity.class);
        // The expected version is read from the installed package info, so the check follows the
        // build instead of a fixed string.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        String shown = texts(about.getWindow().getDecorView());
        // Passes the shown text as the failure message, so a failure prints what the page
        // displayed.
        assertTrue(shown, shown.contains("当前版本：V" + version + "\n"));
        // The company tab moves the pager to page 1.
        about.findViewById(R.id.about_company_rb).performClick();
        assertEquals(1, ((ViewPager) about.findViewById(R.id.content_vp)).getCurrentItem());
    }
}

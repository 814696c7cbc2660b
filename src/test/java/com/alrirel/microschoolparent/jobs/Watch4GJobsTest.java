/*
 * Robolectric UI tests for the 4G watch: binding a watch by IMEI and SIM number, then the
 * position, contact and more tabs of WatchMainActivity. Some tests set up data through the watch
 * server's helpers, and others through a Retrofit client aimed at the usi.watch.url system
 * property. Checks read the forms recorded by the watch and parent HTTP servers, the commands
 * recorded by the watch socket, toasts, intents and notifications. w12 replaces RxJava's
 * computation scheduler with a TestScheduler, and the @After hook resets every RxJava plugin so
 * that this replacement does not carry into later tests.
 */
package com.alrirel.microschoolparent.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alrirel.microschoolparent.Activity.Watch4G.AddMemberActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.BindingStartGuidePageActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.BindingStudentPhoneNumActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.ContactsActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.DetailElectronicFenceCallPoliceActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.ElectronCircleActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.ElectronicFenceCallPoliceActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.FriendsActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.InputIMEIBindingActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.InquiryTrailActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.ReviseElectronCircle02Activity;
import com.alrirel.microschoolparent.Activity.Watch4G.SOSDetailAcitivity;
import com.alrirel.microschoolparent.Activity.Watch4G.SOSListActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.SOSSeekHelpAgainActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.ScannerBindingActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.SchoolElectronCircleActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.SelectMemberRelationActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.WatchMainActivity;
import com.alrirel.microschoolparent.Fragment.Watch4G.ContactFragment;
import com.alrirel.microschoolparent.Fragment.Watch4G.LocationFragment;
import com.alrirel.microschoolparent.Fragment.Watch4G.MoreFragment;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Service.Watch4GGeTuiPushService.WatchPushIntentService;
import com.alrirel.microschoolparent.Bean.Watch4GBean.TrackQueryBean;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.standin.ParentStandIn;
import com.alrirel.microschoolparent.standin.WatchStandIn;
import com.amap.api.maps.AMap;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the 4G watch: home page → student safety → (binding) → the watch's three tabs. */
public class Watch4GJobsTest extends JobTestSupport {

    /**
     * The binding tests type this IMEI, and the fence and position helpers, as well as the server
     * checks, use it as the watch's key.
     */
    private static final String IMEI = WatchStandIn.WATCH_4G_IMEI;

    @After
    public void resetSchedulers() {
        // Runs after every test, so a test may replace RxJava schedulers freely.
        RxJavaPlugins.reset();
    }

    /** The watch's screen after the platform login that student safety runs (the position tab). */
    private Activity watchMain() {
        // After signIn4G, student safety opens straight to WatchMainActivity, so tests start on
        // the position tab without going through binding.
        signIn4G();
        return studentSafety(WatchMainActivity.class);
    }

    /** A tab of the watch's screen and the screen that one of its entries opens. */
    private Activity tab(Activity main, int tab, Class<? extends android.support.v4.app.Fragment> type, int entry, Class<? extends Activity> screen) {
        // Clicks the tab, then the entry inside that tab's fragment, and returns the activity of
        // the expected class that the entry started.
        click(main, tab);
        click(fragment(main, type), entry);
        return follow(screen);
    }

    private Watch4GService watchService() {
        // Each call builds a fresh client that uses the RxJava 2 call adapter and Gson. The base
        // URL comes from a system property, so the client talks to the same watch server the app
        // uses.
        return new Retrofit.Builder().baseUrl(System.getProperty("usi.watch.url"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Watch4GService.class);
    }

    /** A fence set earlier, by the parent (author 4) or by the school (author 1). */
    private void fence(String author, String name, String size) {
        // blockingFirst waits for the reply, so the fence exists on the server before any screen
        // asks for the list. The author, name and size vary per call, and the place is always
        // School gate at 39.9120, 116.4010.
        watchService().getFence(UsiApplication.getUisapplication().getSharedToken(), "", "1", author, IMEI,
                "39.9120", "116.4010", "School gate", size, name, "", "3").blockingFirst();
    }

    private List<String> commands() {
        List<String> list = new ArrayList<>();
        // Keeps only the cmd value of each recorded socket command, in the order the commands
        // arrived.
        for (Map<String, String> c : servers.watchSocket.commands()) {
            list.add(c.get("cmd"));
        }
        return list;
    }

    private static Map<String, String> last(List<Map<String, String>> forms) {
        return forms.get(forms.size() - 1);
    }

    @Test
    public void w1BindWatch() {
        // This account has no 4G binding, so student safety leads to the binding guide.
        signIn(PARENT, ParentStandIn.STUDENT_ID);
        Activity guide = studentSafety(BindingStartGuidePageActivity.class);
        click(guide, R.id.start_scan_iv);
        click(follow(ScannerBindingActivity.class), R.id.input_imei_iv);
        Activity input = follow(InputIMEIBindingActivity.class);
        // Dropping the first character gives a shorter IMEI, which is refused with this toast
        // before any request is sent.
        type(input, R.id.input_imei_et, IMEI.substring(1));
        click(input, R.id.affirm_binding_iv);
        assertEquals("IMEI号有误", toast());
        type(input, R.id.input_imei_et, IMEI);
        click(input, R.id.affirm_binding_iv);
        Activity sim = follow(BindingStudentPhoneNumActivity.class);
        // A valid IMEI sends a deviceType request and then a deviceBinding request. The parent
        // server's record of the student must then carry the same IMEI.
        assertEquals(IMEI, last(servers.watch.received("deviceType")).get("imei"));
        Map<String, String> binding = last(servers.watch.received("deviceBinding"));
        assertEquals(IMEI, binding.get("imei"));
        assertEquals(ParentStandIn.STUDENT_ID, binding.get("studentId"));
        assertEquals(IMEI, servers.parent.student(ParentStandIn.STUDENT_ID).get("imei"));
    }

    @Test
    public void w2SimNumberAndLogin() {
        signIn(PARENT, ParentStandIn.STUDENT_ID);
        HashMap<String, String> binding = new HashMap<>();
        binding.put("imei", IMEI);
        binding.put("userId", UsiApplication.getUisapplication().getSharedUseId());
        binding.put("studentId", ParentStandIn.STUDENT_ID);
        // Binding is done directly through the API, so student safety opens at the SIM-number step
        // instead of the guide.
        watchService().bindingWatch4GDevice(binding).blockingFirst();
        Activity sim = studentSafety(BindingStudentPhoneNumActivity.class);
        type(sim, R.id.baby_phone_number_et, WATCH_SIM.substring(1));
        // A SIM number one digit short leaves the confirm button disabled.
        assertFalse(sim.findViewById(R.id.affirm_binding_iv).isEnabled());
        type(sim, R.id.baby_phone_number_et, WATCH_SIM);
        click(sim, R.id.affirm_binding_iv);
        Activity main = follow(WatchMainActivity.class);
        assertEquals(WATCH_SIM, last(servers.watch.received("deviceAddMobile")).get("mobile"));
        // containsAll ignores order, so these four socket commands only need to have arrived at
        // some point.
        assertTrue(commands().containsAll(java.util.Arrays.asList("getaccesstoken", "terminallist", "terminalconfig", "updatepushnotificationforgetui")));
        // The first socket command carries the parent's phone number.
        assertEquals(PARENT, servers.watchSocket.commands().get(0).get("phonenumber"));
        // The terminal id the app keeps is T followed by the IMEI.
        assertEquals("T" + IMEI, UsiApplication.getUisapplication().getWatch4GTerminalID());
    }

    @Test
    public void w3CurrentPosition() {
        Activity main = watchMain();
        View position = fragment(main, LocationFragment.class);
        waitFor(() -> texts(position).contains("School gate"));
        assertTrue(texts(position).contains("2026-12-18 08:00:00"));
        // A newer position is added on the server; the screen shows it only after refresh_tv is
        // clicked.
        servers.watch.addPosition(IMEI, "2026-12-18 09:00:00", 39.9200, 116.4100, "Library");
        click(position, R.id.refresh_tv);
        waitFor(() -> texts(position).contains("Library"));
        assertTrue(texts(position).contains("2026-12-18 09:00:00"));
    }

    @Test
    public void w4TrackReplay() {
        Activity main = watchMain();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // These two positions take their timestamps from the real clock, two minutes and one
        // minute ago, unlike the fixed dates used elsewhere. A range worked out from the current
        // time therefore covers them.
        long now = System.currentTimeMillis();
        servers.watch.addPosition(IMEI, format.format(new Date(now - 120000)), 39.9300, 116.4200, "Library");
        servers.watch.addPosition(IMEI, format.format(new Date(now - 60000)), 39.9400, 116.4300, "Gym");
        click(fragment(main, LocationFragment.class), R.id.trail_tv);
        Activity trail = follow(InquiryTrailActivity.class);
        click(trail, R.id.week_tv);
        // Waits for at least two trackQuery requests before opening the point list.
        waitFor(() -> servers.watch.received("trackQuery").size() >= 2);
        click(trail, R.id.trail_tv);
        ListView points = (ListView) popup().findViewById(R.id.location_listview);
        waitFor(() -> texts(points).contains("Gym"));
        assertTrue(texts(points).contains("Library"));
        // Gym, the newer point, is the adapter's first item, so the list runs newest first.
        assertEquals("Gym", ((TrackQueryBean.DatasBean.TrackListBean) points.getAdapter().getItem(0)).getDesc());
        // The click is passed the first row's view, and idle then runs the pending main-looper
        // work so that the description is filled in before it is read.
        points.performItemClick(row(points, 0), 0, 0);
        idle();
        assertEquals("Gym", texts(trail.findViewById(R.id.location_context_tv)).trim());
        assertEquals(IMEI, last(servers.watch.received("trackQuery")).get("imei"));
    }

    @Test
    public void w8Geofences() {
        Activity main = watchMain();
        // Author 4 marks the fence as the parent's and author 1 as the school's; the list below
        // must hold both.
        fence("4", "Home", "200");
        fence("1", "School", "300");
        Activity fences = tab(main, R.id.more_tv, MoreFragment.class, R.id.electron_enclosure_lay, ElectronCircleActivity.class);
        View list = fences.findViewById(R.id.content_list_rv);
        waitFor(() -> count(list) == 2);
        assertTrue(texts(list).contains("Home | 安全区域围栏"));
        // The switch on the first row sends openFence with isOpen 0.
        click(row(list, 0), R.id.onoff_cb);
        waitFor(() -> !servers.watch.received("openFence").isEmpty());
        assertEquals("0", servers.watch.received("openFence").get(0).get("isOpen"));
        // The second row is the school's fence and opens the view-only screen. The first row, the
        // parent's, opens the editor further down.
        row(list, 1).performClick();
        Activity school = follow(SchoolElectronCircleActivity.class);
        assertTrue(texts(school.getWindow().getDecorView()).contains("School"));
        click(school, R.id.back_iv);
        back();
        // Returning reloads the list, so a second getFenceList is awaited before the first row is
        // opened.
        waitFor(() -> servers.watch.received("getFenceList").size() == 2 && count(list) == 2);
        row(list, 0).performClick();
        Activity edit = follow(ReviseElectronCircle02Activity.class);
        SeekBar radius = (SeekBar) edit.findViewById(R.id.radius_sb);
        radius.setProgress(350);
        // setProgress does not fire onStopTrackingTouch, so the call is made by hand. This is what
        // makes the screen apply progress 350, shown as 400 metres and later sent as fenceSize
        // 400.
        shadowOf(radius).getOnSeekBarChangeListener().onStopTrackingTouch(radius);
        assertEquals("400米", texts(edit.findViewById(R.id.radius_tv)).trim());
        // An empty name gives the name toast. The second save uses a real name and closes the
        // editor.
        save(edit, "");
        waitFor(() -> "请输入围栏名称！".equals(toast()));
        save(edit, "Grandma's");
        fences = back();
        Map<String, String> set = last(servers.watch.received("setFence"));
        assertEquals("400", set.get("fenceSize"));
        assertEquals("Grandma's", set.get("fenceName"));
        // imgUrl must point at an uploaded file under /files/; the screenshot saved by save() is
        // the only image the editor is given.
        assertTrue(set.get("imgUrl").contains("/files/"));
        View shown = fences.findViewById(R.id.content_list_rv);
        // The save triggers a third list load, and the renamed fence must show in it.
        waitFor(() -> servers.watch.received("getFenceList").size() == 3 && count(shown) == 2);
        assertTrue(texts(shown).contains("Grandma's | 安全区域围栏"));
    }

    /** Next on the fence screen: the map's snapshot, then the name in the dialog. */
    private void save(Activity edit, String name) {
        // After next_tv, the window is measured and laid out at 1080 by 1920 so that the map view
        // gets a real size to copy into the snapshot.
        click(edit, R.id.next_tv);
        View screen = edit.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View mapView = edit.findViewById(R.id.watch_map);
        // Math.max keeps the bitmap at least 1 by 3 pixels even if the map view was laid out with
        // no size, because createBitmap rejects zero dimensions.
        Bitmap snapshot = Bitmap.createBitmap(Math.max(mapView.getWidth(), 1), Math.max(mapView.getHeight(), 3), Bitmap.Config.ARGB_8888);
        // Delivers the bitmap through the screenshot listener the screen registered, as if the map
        // had taken it; the name dialog reads from it next.
        mapListener(map(edit.getWindow().getDecorView(), R.id.watch_map), AMap.OnMapScreenShotListener.class).onMapScreenShot(snapshot, 0);
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.message_et, name);
        click(form, R.id.enter_tv);
    }

    @Test
    public void w9FenceAlarms() {
        Activity main = watchMain();
        click(main, R.id.contact_rl);
        View contact = fragment(main, ContactFragment.class);
        // The fence-alarm badge starts at 1, one unread fence message.
        waitFor(() -> "1".equals(texts(contact.findViewById(R.id.electron_red_tv)).trim()));
        click(contact, R.id.electron_enclosure_lay);
        Activity alarms = follow(ElectronicFenceCallPoliceActivity.class);
        View list = alarms.findViewById(R.id.content_list_rv);
        waitFor(() -> texts(list).contains("Left fence School"));
        // The first row shows its unread mark before it is opened.
        assertTrue(row(list, 0).findViewById(R.id.reading_state_iv).isShown());
        row(list, 0).performClick();
        Activity detail = follow(DetailElectronicFenceCallPoliceActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("The watch left the fence School"));
        // Opening the detail screen sends setMessageStatus, which is how the message gets marked
        // as read.
        waitFor(() -> !servers.watch.received("setMessageStatus").isEmpty());
        click(detail, R.id.back_iv);
        click(back(), R.id.back_iv);
        back();
        // After backing out to the main screen, the fence badge is gone while the SOS badge still
        // reads 1, so each badge counts only its own kind of message.
        waitFor(() -> !contact.findViewById(R.id.electron_red_tv).isShown());
        assertEquals("1", texts(contact.findViewById(R.id.sos_red_tv)).trim());
    }

    @Test
    public void w10Sos() {
        Activity main = watchMain();
        click(main, R.id.contact_rl);
        View contact = fragment(main, ContactFragment.class);
        // Mirrors the fence-alarm test: the SOS badge starts at 1, and reading the message clears
        // it without touching the fence badge.
        waitFor(() -> "1".equals(texts(contact.findViewById(R.id.sos_red_tv)).trim()));
        click(contact, R.id.sos_call_lay);
        Activity sos = follow(SOSListActivity.class);
        View list = sos.findViewById(R.id.content_list_rv);
        waitFor(() -> texts(list).contains("SOS pressed on the watch"));
        assertTrue(row(list, 0).findViewById(R.id.reading_state_iv).isShown());
        row(list, 0).performClick();
        Activity detail = follow(SOSDetailAcitivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("School gate"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("SOS pressed on the watch"));
        waitFor(() -> !servers.watch.received("setMessageStatus").isEmpty());
        click(detail, R.id.back_iv);
        click(back(), R.id.back_iv);
        back();
        waitFor(() -> !contact.findViewById(R.id.sos_red_tv).isShown());
        assertEquals("1", texts(contact.findViewById(R.id.electron_red_tv)).trim());
    }

    @Test
    public void w11ExtendSos() {
        Activity main = watchMain();
        click(main, R.id.contact_rl);
        click(fragment(main, ContactFragment.class), R.id.sos_call_lay);
        Activity sos = follow(SOSListActivity.class);
        View list = sos.findViewById(R.id.content_list_rv);
        waitFor(() -> texts(list).contains("SOS pressed on the watch"));
        row(list, 0).performClick();
        Activity detail = follow(SOSDetailAcitivity.class);
        click(detail, R.id.seek_help_again_tv);
        Activity again = follow(SOSSeekHelpAgainActivity.class);
        // Sending needs both the accident types and the student location, so both requests must
        // have arrived. idle then lets their results reach the screen.
        waitFor(() -> !servers.watch.received("device/sosAccidentType").isEmpty() && !servers.watch.received("getStudentLocation").isEmpty());
        idle();
        click(again, R.id.send_tv);
        // Sending with empty content gives this toast.
        assertEquals("请填写求助内容!", toast());
        type(again, R.id.sos_content_et, "On my way to school");
        click(again, R.id.send_tv);
        waitFor(() -> "处理成功！".equals(toast()));
        Map<String, String> fill = last(servers.watch.received("device/fillSosAlarm"));
        assertEquals("On my way to school", fill.get("content"));
        // accidentId 5 and the typed content are the values sent in fillSosAlarm.
        assertEquals("5", fill.get("accidentId"));
        detail = back();
        View records = detail.findViewById(R.id.operate_lv);
        // Back on the detail screen, the record list must show the new content.
        waitFor(() -> texts(records).contains("On my way to school"));
    }

    @Test
    public void w12RemoteCommands() {
        Activity main = watchMain();
        click(main, R.id.more_tv);
        click(fragment(main, MoreFragment.class), R.id.find_watch_lay);
        // Confirming the find-watch popup sends the search socket command.
        click(popup(), "确定");
        waitFor(() -> commands().contains("search"));
        fence("4", "Home", "200");
        click(fragment(main, MoreFragment.class), R.id.electron_enclosure_lay);
        Activity fences = follow(ElectronCircleActivity.class);
        View list = fences.findViewById(R.id.content_list_rv);
        waitFor(() -> count(list) == 1);
        row(list, 0).performClick();
        Activity fence = follow(ReviseElectronCircle02Activity.class);
        // Confirming listen-in starts an ACTION_CALL to the watch's SIM number and sends
        // setmonitor.
        click(fence, R.id.listen_in_iv);
        click(dialog().getWindow().getDecorView(), R.id.enter_tv);
        Intent call = sent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + WATCH_SIM, call.getDataString());
        assertTrue(commands().contains("setmonitor"));
        TestScheduler clock = new TestScheduler();
        // From here on, computation-scheduler work runs only when the test clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        click(fence, R.id.take_picture_iv);
        waitFor(() -> commands().contains("takepicture"));
        // Each poll moves the clock forward one second until a dialog shows whose class name does
        // not start with TakePicture. The loop ends on the dialog that follows the picture wait.
        waitFor(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return dialog().isShowing() && !dialog().getClass().getSimpleName().startsWith("TakePicture");
        });
        // That dialog must be PhotoShowDialog, and querychatmsgnew must have been sent.
        assertEquals("PhotoShowDialog", dialog().getClass().getSimpleName());
        assertTrue(commands().contains("querychatmsgnew"));
    }

    @Test
    public void w13PhonebookAndFriends() {
        Activity main = watchMain();
        Activity contacts = tab(main, R.id.more_tv, MoreFragment.class, R.id.mail_list_lay, ContactsActivity.class);
        waitFor(() -> !servers.watch.received("list").isEmpty());
        click(contacts, R.id.random_right_iv);
        Activity member = follow(AddMemberActivity.class);
        click(member, R.id.confirm_tv);
        // Confirming before a relation is chosen gives this toast.
        assertEquals("请选择成员关系", toast());
        click(member, R.id.member_relationship_root_rl);
        Activity relation = follow(SelectMemberRelationActivity.class);
        click(relation, R.id.father_root_rl);
        click(relation, R.id.random_right_iv);
        member = back();
        // The expected name comes from the app's string resource, so the check holds in any locale
        // the resource provides.
        String father = member.getString(R.string.father);
        assertEquals(father, texts(member.findViewById(R.id.member_relationship_call_tv)).trim());
        type(member, R.id.phone_number_tv, "13700000005");
        click(member, R.id.confirm_tv);
        contacts = back();
        Map<String, String> added = last(servers.watch.received("add"));
        assertEquals(father, added.get("name"));
        assertEquals("13700000005", added.get("phone"));
        View list = contacts.findViewById(R.id.contacts_list_rv);
        waitFor(() -> texts(list).contains("13700000005"));
        click(contacts, R.id.go_back_iv);
        main = back();
        click(fragment(main, MoreFragment.class), R.id.friends_lay);
        Activity friends = follow(FriendsActivity.class);
        View friendList = friends.findViewById(R.id.friends_lv);
        waitFor(() -> texts(friendList).contains("Classmate Wang"));
        // Swiping the friend's row and pressing its 删除 button deletes the friend. The last socket
        // command must carry friend id F1.
        click(swipe(row(friendList, 0)), "删除");
        waitFor(() -> "删除好友成功！".equals(toast()));
        assertEquals("F1", servers.watchSocket.commands().get(servers.watchSocket.commands().size() - 1).get("friendid"));
        assertFalse(texts(friendList).contains("Classmate Wang"));
    }

    @Test
    public void w14CallWatch() {
        Activity main = watchMain();
        click(main, R.id.contact_rl);
        View contact = fragment(main, ContactFragment.class);
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] sent = new Intent[1];
        waitFor(() -> {
            click(contact, R.id.phone_lay);
            // Drains every started intent on each attempt and keeps only an ACTION_CALL. Other
            // started activities do not end the wait.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                sent[0] = Intent.ACTION_CALL.equals(i.getAction()) ? i : sent[0];
            }
            return sent[0] != null;
        });
        Intent call = sent[0];
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + WATCH_SIM, call.getDataString());
        // Without the call permission the dialer opens with the number.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE denied, the same click must start ACTION_DIAL with the same number.
        click(contact, R.id.phone_lay);
        Intent dial = sent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + WATCH_SIM, dial.getDataString());
    }

    @Test
    public void w17LowBatteryPush() {
        watchMain();
        // The socket side records a low-battery report for this watch before the push arrives.
        servers.watchSocket.reportLowBattery(IMEI);
        Context app = RuntimeEnvironment.getApplication();
        WatchPushIntentService push = Robolectric.buildService(WatchPushIntentService.class).create().get();
        // An empty push message is enough to start the service's processing. Waiting for a
        // notification then shows it fetched and posted the report.
        push.onReceiveMessageData(app, new GTTransmitMessage());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The first posted notification carries the battery title, and terminalread must have been
        // sent.
        assertEquals("电量通知", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(commands().contains("terminalread"));
    }
}

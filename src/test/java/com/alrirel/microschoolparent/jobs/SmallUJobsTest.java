/*
 * Drives the robot screens reached from the home tile, from opening the robot page through
 * binding, Wi-Fi setup over Bluetooth, remote commands, battery, version, parameters and chat
 * history. Each test signs in through the shared setup, then reaches the robot page via robotPage
 * or robotPageOnline. robotPageOnline first binds the robot on the server through bindOnServer.
 * Results are checked on the screens, in toasts, and in the requests recorded by servers.robot.
 * robotService builds a Retrofit client for the same service, so a test can arrange or read server
 * state without going through the UI.
 */
package com.alrirel.microschoolparent.jobs;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.BTOperationActivity;
import com.alrirel.microschoolparent.Activity.BTStartActivity;
import com.alrirel.microschoolparent.Activity.DeviceParameterQuerySmallUActivity;
import com.alrirel.microschoolparent.Activity.FactoryResetSmallUActivity;
import com.alrirel.microschoolparent.Activity.FindMineSmallUActivity;
import com.alrirel.microschoolparent.Activity.MineSmallUBindingActivity;
import com.alrirel.microschoolparent.Activity.MineSmallUElectricQuantityRemindActivity;
import com.alrirel.microschoolparent.Activity.MineSmallUVersionQueryActivity;
import com.alrirel.microschoolparent.Activity.RestartMineSmallUActivity;
import com.alrirel.microschoolparent.Activity.ShutDownSmallUActivity;
import com.alrirel.microschoolparent.Activity.WIFIOperationActivity;
import com.alrirel.microschoolparent.Activity.WakeUpSmallUActivity;
import com.alrirel.microschoolparent.Activity.WiseToLearnSmallUActivity;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.api.MineSmallUService;
import com.alrirel.microschoolparent.standin.ParentStandIn;
import com.alrirel.microschoolparent.standin.RobotStandIn;
import com.qualerix.mobile.cloud.RobotCloud;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTAdapterHolder;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1–S10: the SmallU robot, from the home tile of the app's first screen. */
public class SmallUJobsTest extends JobTestSupport {

    /**
     * Mobile number used to sign in before every test in this class.
     */
    private static final String MOBILE = "13800138000";

    @Before
    public void parentSignedIn() {
        // Enables Bluetooth on two adapters: the one from getDefaultAdapter and the one
        // BTAdapterHolder holds. The scan helpers further down read the held one.
        signIn(MOBILE, ParentStandIn.STUDENT_ID);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(adapter()).setEnabled(true);
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    // ---- the way in: home tile → robot cloud login → robot page ----

    WiseToLearnSmallUActivity robotPage() {
        // The page is reached only by tapping its tile on the first screen; follow then returns
        // the screen that tap started.
        startApp().findViewById(R.id.wise_to_learn_small_u).performClick();
        WiseToLearnSmallUActivity page = follow(WiseToLearnSmallUActivity.class);
        view(page, R.id.whether_connection_tv);
        return page;
    }

    /**
     * The robot is bound on the server before the page is opened, so the page loads in its bound
     * state. It then waits for the connection text to read 已连接, which in s1 goes with a
     * rokidStatus request for the robot's serial number.
     */
    WiseToLearnSmallUActivity robotPageOnline() {
        bindOnServer();
        WiseToLearnSmallUActivity page = robotPage();
        waitForText(page, R.id.whether_connection_tv, "已连接");
        return page;
    }

    /**
     * Binds the robot's serial number to the signed-in student directly through the service, using
     * the token, student and school ids the application holds. blockingFirst waits for the reply,
     * so the binding exists before any page is opened.
     */
    void bindOnServer() {
        UsiApplication app = UsiApplication.getUisapplication();
        robotService().getBinding(app.getSharedToken(), RobotStandIn.ROBOT_SN, app.getChoseStudentId(), app.getShareSchoolId()).blockingFirst();
    }

    // ---- S1 ----

    @Test
    public void s1RobotPageShowsTheBoundRobotOnline() throws Exception {
        // No binding exists yet, so the first page shows the not-bound layout. Reaching the page
        // also logs in to the robot cloud, and the check below looks for that bind.do call.
        WiseToLearnSmallUActivity unbound = robotPage();
        waitFor(() -> unbound.findViewById(R.id.not_bound_layout_ll).getVisibility() == View.VISIBLE);
        assertTrue(RobotCloud.shared().received().toString().contains("/thirdCompany/bind.do"));

        // A second page is opened after binding on the server; it shows the serial number, the
        // school Wi-Fi name and the bound layout.
        WiseToLearnSmallUActivity page = robotPageOnline();
        assertEquals("设备号：" + RobotStandIn.ROBOT_SN, text(page, R.id.device_sn_tv));
        assertEquals("Wifi:School-WiFi", text(page, R.id.wifi_name_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.already_bound_layout_rl).getVisibility());
        // The binding check went out with the signed-in student's id, and the status query went
        // out with the robot's serial number.
        assertEquals(ParentStandIn.STUDENT_ID, last(servers.robot, "getIfBinding").get("studentId"));
        assertEquals(RobotStandIn.ROBOT_SN, last(servers.robot, "rokidStatus").get("sn"));
    }

    // ---- S2 ----

    @Test
    public void s2BindByBluetoothScan() {
        WiseToLearnSmallUActivity page = robotPage();
        waitFor(() -> page.findViewById(R.id.not_bound_layout_ll).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.not_bound_bound_device_iv).performClick();
        MineSmallUBindingActivity binding = follow(MineSmallUBindingActivity.class);
        binding.findViewById(R.id.achieve_sn_lay).performClick();
        BTStartActivity start = follow(BTStartActivity.class);
        start.findViewById(R.id.next_step_tv).performClick();
        BTOperationActivity scan = follow(BTOperationActivity.class);

        // The scan flow crosses three screens: binding, Bluetooth start, then the scan list.
        pickScannedRobot(scan, robotNearby());
        scan.findViewById(R.id.bt_connect_tv).performClick();

        waitForToast("绑定小μ设备成功！！！");
        // On success all three screens of the flow close, not just the scan list.
        assertTrue(scan.isFinishing());
        assertTrue(start.isFinishing());
        assertTrue(binding.isFinishing());
        // The serial number is first looked up from the Bluetooth MAC, and then that serial number
        // is bound.
        assertEquals(RobotStandIn.ROBOT_BT_MAC, last(servers.robot, "getRokidSn").get("btmac"));
        assertEquals(RobotStandIn.ROBOT_SN, last(servers.robot, "binding").get("sn"));
        // The service itself, queried without the UI, now reports status "1" for the student.
        assertEquals("1", robotService().getIfBinding(ParentStandIn.STUDENT_ID).blockingFirst().getDatas().getStatus());
    }

    // ---- S3 ----

    @Test
    public void s3BindByTypedSn() {
        WiseToLearnSmallUActivity page = robotPage();
        waitFor(() -> page.findViewById(R.id.not_bound_layout_ll).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.not_bound_bound_device_iv).performClick();
        MineSmallUBindingActivity binding = follow(MineSmallUBindingActivity.class);

        // An empty serial number: the service refuses it and the screen stays.
        typeSn(binding, "");
        // The expected toast text starts with a space and must match exactly. The failed attempt
        // leaves the binding screen open.
        waitForToast(" No such robot");
        assertFalse(binding.isFinishing());

        // The serial number is padded with a space on each side; the success toast shows the
        // padding does not stop the binding.
        typeSn(binding, " " + RobotStandIn.ROBOT_SN + " ");
        waitForToast("绑定小μ设备成功！！！");
        assertTrue(binding.isFinishing());
        assertEquals(ParentStandIn.STUDENT_ID, last(servers.robot, "binding").get("studentId"));
        assertEquals("1", robotService().getIfBinding(ParentStandIn.STUDENT_ID).blockingFirst().getDatas().getStatus());
    }

    /**
     * Opens the input dialog, types into the latest dialog's text box and confirms. It relies on
     * the input dialog being the most recent one shown.
     */
    private void typeSn(MineSmallUBindingActivity binding, String sn) {
        binding.findViewById(R.id.input_sn_lay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.message_et)).setText(sn);
        tapInDialog(R.id.enter_tv);
    }

    // ---- S4 ----

    @Test
    public void s4RobotWifiOverBluetooth() {
        // Wi-Fi setup starts from an online robot's page and goes through the same Bluetooth start
        // and scan screens as binding.
        WiseToLearnSmallUActivity page = robotPageOnline();
        page.findViewById(R.id.device_deploy_network_iv).performClick();
        BTStartActivity start = follow(BTStartActivity.class);
        start.findViewById(R.id.next_step_tv).performClick();
        BTOperationActivity scan = follow(BTOperationActivity.class);
        BluetoothDevice robot = robotNearby();
        pickScannedRobot(scan, robot);
        scan.findViewById(R.id.bt_connect_tv).performClick();

        // The robot answers the connection and offers its binder characteristic (version 1).
        final ByteArrayOutputStream robotReceived = new ByteArrayOutputStream();
        // The characteristic overrides setValue to append every value written to it into
        // robotReceived. Bytes sent in several writes therefore build up in order and can be
        // searched as one string.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                robotReceived.write(value, 0, value.length);
                return super.setValue(value);
            }
        });
        // Waits until the app has opened a GATT connection to the robot device, then takes the
        // first one.
        waitFor(() -> !shadowOf(robot).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(robot).getBluetoothGatts().get(0);
        // The service is made discoverable before the connection is reported, so the app can find
        // the characteristic once it is told it is connected.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(RobotStandIn.ROBOT_BT_MAC);

        WIFIOperationActivity wifi = follow(WIFIOperationActivity.class);
        ((EditText) wifi.findViewById(R.id.wifi_name_et)).setText("Home-WiFi");
        ((EditText) wifi.findViewById(R.id.wifi_password_et)).setText("secret12");
        wifi.findViewById(R.id.connect_wifi_tv).performClick();

        waitForToast("wifi设置成功！");
        // Waits for the password to appear in everything written so far, because the writes may
        // arrive over several polls.
        waitFor(() -> new String(robotReceived.toByteArray(), StandardCharsets.UTF_8).contains("secret12"));
        String sent = new String(robotReceived.toByteArray(), StandardCharsets.UTF_8);
        // The network name travels as a JSON field "s". The server is also told the new name
        // through updateWifiName.
        assertTrue(sent, sent.contains("\"s\":\"Home-WiFi\""));
        assertEquals("Home-WiFi", last(servers.robot, "updateWifiName").get("wifiName"));
        waitFor(wifi::isFinishing);
        // The robot leaves the link. Robolectric would answer the SDK's own disconnect() within the
        // call (a phone answers later), so the callback is let go first.
        shadowOf(gatt).setGattCallback(null);
    }

    /** The phone's Bluetooth adapter, as the robot SDK holds it. */
    private static BluetoothAdapter adapter() {
        return BTAdapterHolder.getInstance().getAdapter();
    }

    private BluetoothDevice robotNearby() {
        // The device is made from the robot's known MAC and named, so the scanned row's name can
        // be checked.
        BluetoothDevice robot = adapter().getRemoteDevice(RobotStandIn.ROBOT_BT_MAC);
        shadowOf(robot).setName("SmallU-0001");
        return robot;
    }

    /** The scan finds the robot; the user taps its row (the list's first row is its header). */
    private void pickScannedRobot(BTOperationActivity scan, BluetoothDevice robot) {
        // Waits until the app has registered at least one LE scan callback. Each registered
        // callback then gets the same result: the robot with no scan record, at -50 dBm.
        waitFor(() -> !shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        for (ScanCallback callback : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(robot, null, -50, 0));
        }
        // Row 1 is used because row 0 is the list's header.
        View row = row(scan.findViewById(R.id.bt_list_rv), 1);
        assertEquals("SmallU-0001", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        row.performClick();
        // The connect button is checked as enabled once a robot row has been tapped.
        assertTrue(scan.findViewById(R.id.bt_connect_tv).isEnabled());
    }

    // ---- S5 ----

    @Test
    public void s5RemoteCommandsReachTheRobot() {
        WiseToLearnSmallUActivity page = robotPageOnline();
        // Each command opens its own screen, presses its button and waits for its success toast.
        command(page, R.id.factory_reset_iv, FactoryResetSmallUActivity.class, R.id.factory_reset_device_tv, "小μ设备恢复出厂设置成功！！！");
        command(page, R.id.remote_restart_iv, RestartMineSmallUActivity.class, R.id.restart_device_tv, "远程重启小μ设备成功！！！");
        command(page, R.id.the_remote_switch_iv, ShutDownSmallUActivity.class, R.id.shut_down_device_tv, "远程关机小μ设备成功！！！");
        command(page, R.id.remote_search_equipment_iv, FindMineSmallUActivity.class, R.id.find_device_tv, "远程找小μ设备成功！！！");
        String sn = RobotStandIn.ROBOT_SN;
        // The server logged exactly these four commands, in this order, each for the robot's
        // serial number.
        assertEquals("[reset " + sn + ", restart " + sn + ", shutdown " + sn + ", searchDevice " + sn + "]", servers.robot.commands().toString());

        // An offline robot: the icon says so and opens nothing.
        servers.robot.setOnline(sn, false);
        page.findViewById(R.id.remote_restart_iv).performClick();
        waitForText(page, R.id.whether_connection_tv, "未连接");
        assertEquals("您的设备处于离线状态，请连接WiFi后再进行设备操作!", ShadowToast.getTextOfLatestToast());
        Intent next;
        // Drains every started intent until none is left and fails if any targets the restart
        // screen. An intent without a component compares as null and passes.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.toString(), RestartMineSmallUActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
    }

    /**
     * Shared steps for one remote command: tap the icon on the robot page, follow to the command
     * screen, press its button and wait for the given toast.
     */
    private void command(Activity page, int icon, Class<? extends Activity> screen, int button, String done) {
        page.findViewById(icon).performClick();
        Activity command = follow(screen);
        command.findViewById(button).performClick();
        waitForToast(done);
    }

    // ---- S6 ----

    @Test
    public void s6BatteryAndLowBatteryAlarm() {
        WiseToLearnSmallUActivity page = robotPageOnline();
        page.findViewById(R.id.device_battery_iv).performClick();
        MineSmallUElectricQuantityRemindActivity battery = follow(MineSmallUElectricQuantityRemindActivity.class);
        // Each poll moves the main looper on by 100 ms before reading the battery text, until it
        // shows 76%.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return "76%".equals(text(battery, R.id.electric_quantity_tv));
        });
        CheckBox alarm = battery.findViewById(R.id.onoff_cb);
        // Waits for the alarm-state query before reading the checkbox, so the box reflects the
        // server's answer and is off.
        waitFor(() -> !servers.robot.received("witchState").isEmpty());
        assertFalse(alarm.isChecked());

        // Tapping the box sends updateWitchState with status "1" and shows the prompt. The
        // service, queried with an empty token, then returns "1" for the robot.
        alarm.performClick();
        waitFor(() -> !servers.robot.received("updateWitchState").isEmpty());
        assertEquals("1", last(servers.robot, "updateWitchState").get("status"));
        assertEquals(View.VISIBLE, battery.findViewById(R.id.prompt_ll).getVisibility());
        assertEquals("1", robotService().getWitchState("", RobotStandIn.ROBOT_SN).blockingFirst().getDatas().getStatus());
    }

    // ---- S7, S8 ----

    @Test
    public void s7VersionQuery() {
        // Version number, date and release text all come from the version query screen.
        WiseToLearnSmallUActivity page = robotPageOnline();
        page.findViewById(R.id.version_of_the_query_iv).performClick();
        MineSmallUVersionQueryActivity version = follow(MineSmallUVersionQueryActivity.class);
        waitForText(version, R.id.version_of_the_now, "小μ当前版本1.2.0");
        assertEquals("2026-11-30", text(version, R.id.version_date_tv));
        assertEquals("Wake word and alarm fixes", text(version, R.id.version_content_tv));
    }

    @Test
    public void s8ParameterQuery() {
        WiseToLearnSmallUActivity page = robotPageOnline();
        page.findViewById(R.id.device_parameter_query_iv).performClick();
        DeviceParameterQuerySmallUActivity parameters = follow(DeviceParameterQuerySmallUActivity.class);
        waitForText(parameters, R.id.wifi_now_tv, "School-WiFi");
        assertEquals("miu-service", text(parameters, R.id.ip_now_tv));
        // The parameter query goes out with the robot's serial number.
        assertEquals(RobotStandIn.ROBOT_SN, last(servers.robot, "rokidParams").get("sn"));
        // The first sleep period's switch is tapped. The row is then fetched again rather than
        // reusing the earlier view, so the assertion reads the row as the list now shows it.
        View period = row(view(parameters, R.id.dormancy_times_lv), 0);
        click(period, R.id.onoff_cb);
        period = row(view(parameters, R.id.dormancy_times_lv), 0);
        // The period's name, its count of slots, its weekdays, and once opened its slots' times.
        assertEquals("午休\n2个时段\n周一\n周二\n周三\n周四\n周五\n详情\n12:00-12:30\n12:30-13:30\n\n\n", texts(period));
    }

    // ---- S9 ----

    @Test
    public void s9WakeWordScreen() {
        WiseToLearnSmallUActivity page = robotPageOnline();
        page.findViewById(R.id.wake_up_the_word_iv).performClick();
        WakeUpSmallUActivity wake = follow(WakeUpSmallUActivity.class);
        wake.findViewById(R.id.back_iv).performClick();
        assertTrue(wake.isFinishing());
    }

    // ---- S10 ----

    @Test
    public void s10RobotChatHistory() throws Exception {
        // The robot sends a chat card to the parent's cloud account (the third-party user of this app user).
        MqttClient robot = new MqttClient(RobotCloud.shared().mqttUrl(), "robot-" + UUID.randomUUID(), new MemoryPersistence());
        // A separate MQTT client, standing for the robot, connects to the robot cloud's broker
        // with a random client id.
        robot.connect();
        // The card's template is itself a JSON string inside the card. The card is then turned
        // into a JSON string again by Gson, so it sits escaped under "text".
        String card = "{\"type\":\"chat\",\"template\":\"{\\\"tts\\\":\\\"It is sunny today\\\"}\",\"feedback\":{\"voice\":\"What is the weather\"}}";
        String message = "{\"topic\":\"card\",\"text\":" + new com.google.gson.Gson().toJson(card) + "}";
        // The send time is taken before publishing, so it can be compared with the time the row
        // shows.
        Date sent = new Date();
        // The topic is built from the application's shared user id. The message is published at
        // QoS 1 and not retained.
        robot.publish("u/c" + UsiApplication.getUisapplication().getSharedUseId() + "/rc", message.getBytes(StandardCharsets.UTF_8), 1, false);
        robot.disconnect();

        WiseToLearnSmallUActivity page = robotPageOnline();
        // Opening the message tab lists the card: the voice feedback shows as the parent's line
        // and the tts text as the robot's reply.
        page.findViewById(R.id.small_u_message_rb).performClick();
        View row = row(view(page, R.id.message_list_rv), 0);
        assertEquals("What is the weather", ((TextView) row.findViewById(R.id.mine_message_tv)).getText().toString());
        assertEquals("It is sunny today", ((TextView) row.findViewById(R.id.small_u_message_tv)).getText().toString());
        String time = ((TextView) row.findViewById(R.id.message_time_tv)).getText().toString();
        // Either the send minute or the current minute is accepted. For example, a card sent at
        // 10:59:59 and checked at 11:00:00 may show either minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        assertTrue(time, Arrays.asList(format.format(sent), format.format(new Date())).contains(time));
    }

    /**
     * Builds a new Retrofit client on every call, with RxJava2 calls and Gson parsing. The base
     * URL comes from the system property usi.smallu.url.
     */
    static MineSmallUService robotService() {
        return new Retrofit.Builder().baseUrl(System.getProperty("usi.smallu.url"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(MineSmallUService.class);
    }
}

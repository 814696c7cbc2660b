package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.qualerix.mobile.cloud.RobotCloud;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.device.callback.IGetLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IPingDeviceCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateNickNameCallback;
import com.qualerix.mobile.lib.xbase.mobile.InternalAppConfig;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;
import com.qualerix.mobile.sdk.callback.SDKServiceInfoCallback;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K3: the signed-in user's robots, their info kept in the cloud, and commands over MQTT. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKDeviceManagerTest {

    /**
     * Kept past setUp so the second test can build its FakeRobot from the cloud's MQTT URL.
     */
    private RobotCloud cloud;
    private String userId;
    /**
     * Stays null unless a test creates a robot; tearDown stops it only in that case.
     */
    private FakeRobot robot;
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own recorder.
     */
    private final Calls calls = new Calls();

    @Before
    public void setUp() throws Exception {
        cloud = SdkHarness.start();
        userId = SdkHarness.signIn("parent-3");
        // The device_type_id in the basic info links robot-3 to the type registered on the next
        // lines; the first test reads it back from the listed device.
        JsonObject basicInfo = new JsonObject();
                basicInfo.addProperty("device_type_id", "robot-type");
        cloud.bindDevice(userId, "robot-3", basicInfo);
        // "Story robot" is the type name that the cached device reports once the SDK has fetched
        // the type list.
        cloud.addDeviceType("robot-type", "Story robot");
    }

    @After
    public void tearDown() throws Exception {
        if (robot != null) {
            robot.stop();
        }
        // Signing out releases the session and channel, so the next test's sign-in starts without
        // one.
        SdkHarness.signOut();
    }

    /**
     * Wraps the asynchronous getDeviceList so a test can use the result directly. If the cloud
     * answers with a failure, the assertion fails and shows "failed <code>". The return value is
     * whatever list the success callback received; after an unbind that is null rather than an
     * empty list.
     */
    private List<SDKDevice> deviceList() throws Exception {
        // A one-element array holds the result because an anonymous class can only capture final
        // locals.
        final Object[] list = new Object[1];
        QualerixMobileSDK.device.getDeviceList(new SDKGetDeviceListCallback() {
            @Override public void onGetDeviceListSucceed(List<SDKDevice> deviceList) { list[0] = deviceList; calls.add("list"); }
            @Override public void onGetDeviceListFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("list", calls.next());
        @SuppressWarnings("unchecked")
        List<SDKDevice> devices = (List<SDKDevice>) list[0];
        return devices;
    }

    @Test
    public void k3RobotIsListedRenamedLocatedGivenServiceInfoAndUnbound() throws Exception {
        SDKDeviceManager device = QualerixMobileSDK.device;
        List<SDKDevice> devices = deviceList();
        assertEquals(1, devices.size());
        assertEquals("robot-3", devices.get(0).getDeviceId());
        // The type id comes back inside the basic info that was sent when the robot was bound.
        assertEquals("robot-type", devices.get(0).getBasic_info().getDevice_type_id());

        device.updateNick("robot-3", "Lucky", new IUpdateNickNameCallback() {
            @Override public void onUpdateNickNameSucceed(String nickName) { calls.add("nick " + nickName); }
            @Override public void onUpdateNickNameFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("nick Lucky", calls.next());
        // The first list asked the cloud for its device types; once they are in, the robot's type has its name.
        SdkHarness.await(() -> CollectionUtils.isNotEmpty(InternalAppConfig.getDeviceTypeInfoAtom().getTypeInfoList()));
        // A fresh list shows the new nick, so the rename was stored in the cloud and not only
        // echoed by the callback.
        assertEquals("Lucky", deviceList().get(0).getDeviceNick());
        // getCachedDevice reads DeviceManager's cache, which the list call fills; the type name
        // resolves only after the wait above.
        assertEquals("Story robot", DeviceManager.getInstance().getCachedDevice("robot-3").getTypeName());

        // Only the city is set; the read-back checks that this field round-trips.
        RKDeviceLocation location = new RKDeviceLocation();
        location.setCity("Hangzhou");
        device.updateLocation("robot-3", location, new IUpdateLocationCallback() {
            @Override public void onUpdateLocationSucceed(RKDeviceLocation moved) { calls.add("moved"); }
            @Override public void onUpdateLocationFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("moved", calls.next());
        device.getLocation("robot-3", new IGetLocationCallback() {
            @Override public void onGetLocationSucceed(RKDeviceLocation found) { calls.add("at " + found.getCity()); }
            @Override public void onGetLocationFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("at Hangzhou", calls.next());

        // One callback is reused for the store call and the two reads that follow.
        SDKServiceInfoCallback info = new SDKServiceInfoCallback() {
            @Override public void onSuccess(String result) { calls.add("info " + result); }
            @Override public void onFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        };
        device.storeServiceInfo("robot-3", "school", "{\"grade\":\"3\"}", info);
        // A successful store reports an empty result, which records as "info ".
        assertEquals("info ", calls.next());
        device.getServiceInfo("robot-3", "school", "grade", info);
        // Reading key grade of service school returns the value from the stored JSON,
        // {"grade":"3"} giving "3".
        assertEquals("info 3", calls.next());
        device.getServiceInfo("robot-3", "", "grade", info);
        // An empty service name is rejected with ERROR_PARAM_INVALID.
        assertEquals("failed ERROR_PARAM_INVALID", calls.next());

        device.unbindDevice("robot-3", new IUnbindDeviceCallback() {
            @Override public void onUnbindDeviceSucceed() { calls.add("unbound"); }
            @Override public void onUnbindDeviceFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("unbound", calls.next());
        // After unbinding, the list callback gets null, not an empty list.
        assertEquals(null, deviceList());
    }

    @Test
    public void robotAnswersAPingAndReceivesVersionAndResetCommands() throws Exception {
        // The fake robot joins the cloud's MQTT broker as robot-3 for this user, so it can answer
        // and receive commands.
        robot = new FakeRobot(cloud.mqttUrl(), userId, "robot-3", "robot-type");
        SDKDeviceManager device = QualerixMobileSDK.device;
        // pingDevice takes an SDKDevice rather than an id, so the device is taken from a listing
        // first.
        SDKDevice robotDevice = deviceList().get(0);

        device.pingDevice(robotDevice, new IPingDeviceCallback() {
            @Override public void onSuccess(String deviceId, boolean isOnline) { calls.add(deviceId + " online " + isOnline); }
            @Override public void onFailed(String deviceId, String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        // The robot reports online because the FakeRobot is connected.
        assertEquals("robot-3 online true", calls.next());
        // The robot's side must then have received a message named "version", which is consumed
        // here so later reads see only later messages.
        robot.next("version");

        IChannelPublishCallback sent = new IChannelPublishCallback() {
            @Override public void onSucceed() { calls.add("sent"); }
            @Override public void onFailed() { calls.add("failed"); }
        };
        device.getVersionInfo("robot-3", sent);
        assertEquals("sent", calls.next());
        // getVersionInfo reaches the robot as a "sys_update_available" message.
        robot.next("sys_update_available");
        device.resetDevice("robot-3", sent);
        assertEquals("sent", calls.next());
        robot.next("reset_settings");
        // An empty device id makes the publish fail, so onFailed records "failed".
        device.resetDevice("", sent);
        assertEquals("failed", calls.next());
    }
}

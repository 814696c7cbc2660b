/*
 * Runs the Bluetooth binding flow of QualerixMobileSDK.binder over Robolectric's shadow adapter: a
 * filtered LE scan, a connect by name, a bind send whose JSON reaches SdkHarness.GattRobot, and a
 * Wi-Fi list request. The test plays the robot's side itself: it pushes scan results into the
 * scanner's registered callback, reads each write with robot.next() and replies with
 * robot.answer(). The steps have to run in this order, because each one uses the device connected
 * in an earlier step. setUp signs in parent-4 because the bind data carries the user, and tearDown
 * releases Bluetooth and signs out.
 */
package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.BinderConstant;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTAdapterHolder;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.callback.SDKGetWifiListCallBack;
import com.qualerix.mobile.sdk.event.SDKBinderStatusEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K4: a robot found over Bluetooth, connected, given the Wi-Fi and the user, and asked for its networks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKBinderManagerTest {

    private final Calls calls = new Calls();

    @Before
    public void setUp() throws Exception {
        SdkHarness.start();
        SdkHarness.signIn("parent-4");
    }

    @After
    public void tearDown() throws Exception {
        QualerixMobileSDK.binder.releaseBT();
        SdkHarness.signOut();
    }

    @Test
    public void k4RobotIsFoundConnectedGivenTheWifiAndUserAndListsItsNetworks() throws Exception {
        SDKBinderManager binder = QualerixMobileSDK.binder;
        BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        // Bluetooth must be enabled for getBTStatus to report true and for a scan to start.
        shadowOf(adapter).setEnabled(true);
        assertTrue(binder.getBTStatus());
        // One device name starts with the scan prefix "Qualerix-" and the other does not.
        BluetoothDevice robotDevice = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(robotDevice).setName("Qualerix-Mini-0042");
        BluetoothDevice speaker = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(speaker).setName("Speaker");

        binder.startBTScan("Qualerix-", new IBTScanCallBack() {
            @Override
            public void onNewDevicesFound(BTDeviceBean device) {
                calls.add("found " + device.getName());
            }
        });
        // The callback that startBTScan registered, copied out of the shadow scanner so the test
        // can push results into it.
        List<ScanCallback> scans = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        // The speaker is pushed first, yet the only answer names the robot, so the prefix filter
        // passed over the speaker.
        scans.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(speaker, null, -40, 0));
        scans.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(robotDevice, null, -50, 0));
        assertEquals("found Qualerix-Mini-0042", calls.next());

        binder.connectBT("Qualerix-Mini-0042", new IBTConnectCallBack() {
            @Override
            public void onConnectSucceed(BTDeviceBean device) {
                calls.add("connected " + device.getAddress());
            }

            @Override
            public void onConnectFailed(BTDeviceBean device, BleException e) {
                calls.add("failed " + e);
            }
        });
        // Plays the robot on the characteristic NEW_CHAR_UUID; the test reads the SDK's writes
        // from it and answers through it.
        SdkHarness.GattRobot robot = new SdkHarness.GattRobot(robotDevice, BinderConstant.UUID.NEW_CHAR_UUID);
        assertEquals("connected 11:22:33:44:55:66", calls.next());

        binder.sendBTBinderData(DeviceBinderData.newBuilder().wifiSsid("Home").wifiPwd("pass-1234").build(),
                new IBinderCallBack() {
                    @Override
                    public void onSendSucceed(BTDeviceBean device) {
                        calls.add("sent");
                    }

                    @Override
                    public void onSendFailed(BTDeviceBean device, BleException e) {
                        calls.add("failed " + e);
                    }
                });
        // The SSID and password set on DeviceBinderData come back under s and p, and the signed-in
        // user cparent-4 under u.
        JSONObject bind = robot.next().getJSONObject("data");
        assertEquals("Home", bind.getString("s"));
        assertEquals("pass-1234", bind.getString("p"));
        assertEquals("cparent-4", bind.getString("u"));
        // The robot answers the bind with sCode 200, and the caller then hears onSendSucceed.
        robot.answer("{\"response\":{\"topic\":\"bind\",\"sCode\":\"200\",\"sMsg\":\"binding\"}}");
        assertEquals("sent", calls.next());
        // The bind status reaches SDK subscribers as a sticky event on the main thread.
        SdkHarness.await(() -> EventBus.getDefault().getStickyEvent(SDKBinderStatusEvent.class) != null);
        SDKBinderStatusEvent status = EventBus.getDefault().getStickyEvent(SDKBinderStatusEvent.class);
        // The sticky event carries the sCode from the robot's bind answer.
        assertEquals("200", status.getSCode());

        binder.getDeviceWifiList(new SDKGetWifiListCallBack() {
            @Override
            public void onGetSuccess(BTDeviceBean device, List<WifiBean> wifiList) {
                calls.add(wifiList.size() + " networks, " + wifiList.get(0).getSsid());
            }

            @Override
            public void onGetFailed(BTDeviceBean device, BleException exception) {
                calls.add("failed " + exception);
            }
        });
        // The Wi-Fi list request goes to the robot as a separate message with topic getWifiList.
        assertEquals("getWifiList", robot.next().getString("topic"));
        // This answer uses sCode 0, not the 200 used for bind, and lists one object per network
        // under data.
        robot.answer("{\"response\":{\"topic\":\"getWifiList\",\"sCode\":\"0\","
                + "\"data\":[{\"ssid\":\"Home\"},{\"ssid\":\"Office\"}]}}");
        // Both networks arrive, in the order the robot sent them.
        assertEquals("2 networks, Home", calls.next());
    }
}

/*
 * Drives the Bluetooth binder against Robolectric's Bluetooth shadows and the SdkHarness
 * GattRobot. connectRobot enables the adapter, resets BinderManager and its scanner, feeds scan
 * results by hand, connects by name and returns the robot that plays the peripheral. Scanning
 * keeps only names with the given prefix and reports each device once, and connecting stops the
 * scan. Through the robot, tests read what the library wrote with next() and reply with answer().
 * A version 2 robot exchanges topic-based JSON with sCode results; with a version 1 robot the
 * library writes plain bind data and reports ble_version_error for a Wi-Fi list request.
 */
package com.qualerix.mobile.lib.xbase.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTAdapterHolder;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IGetWifiListCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.SdkHarness;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class BluetoothBinderTest {

    /**
     * Copy-on-write, so the scan callback can add entries while the test reads them.
     */
    private final List<BTDeviceBean> found = new CopyOnWriteArrayList<>();

    /**
     * Scans for the robot among other devices and connects to it by the name the user picked; the
     * robot offers the given characteristic: 2a07 (version 2) or 2a06 (version 1).
     */
    private SdkHarness.GattRobot connectRobot(String characteristicUuid) throws Exception {
        BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Releasing the manager and clearing the scanner's list drops any connection or found
        // device left by an earlier test, since both come from shared getters.
        BinderManager.getInstance().release();
        BinderManager.getScanner().stopScanAndClearList();
        // Two remote devices: the robot, whose name has the Qualerix- prefix, and a speaker that
        // the scan must filter out.
        BluetoothDevice robotDevice = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(robotDevice).setName("Qualerix-Mini-0042");
        BluetoothDevice speaker = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(speaker).setName("Speaker");

        BinderManager.getScanner().startScan("Qualerix-", new IBTScanCallBack() {
            @Override
            public void onNewDevicesFound(BTDeviceBean btDeviceBean) {
                found.add(btDeviceBean);
            }
        });
        // The shadow exposes the callbacks the scanner registered; exactly one means startScan
        // started a single LE scan.
        List<ScanCallback> callbacks = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        assertEquals(1, callbacks.size());
        int all = ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
        // Results are delivered by calling the callback directly: the speaker first, then the
        // robot twice with different RSSI values.
        callbacks.get(0).onScanResult(all, new ScanResult(speaker, null, -40, 0));
        callbacks.get(0).onScanResult(all, new ScanResult(robotDevice, null, -50, 0));
        callbacks.get(0).onScanResult(all, new ScanResult(robotDevice, null, -45, 1));
        // The prefix drops the speaker and the robot's second result is a repeat, so only one
        // device is reported.
        assertEquals(1, found.size());
        assertEquals("Qualerix-Mini-0042", found.get(0).getName());
        assertEquals("11:22:33:44:55:66", found.get(0).getAddress());

        final AtomicReference<String> connected = new AtomicReference<>();
        // Connects by the name picked from the scan; the callback records the address on success,
        // or the exception text on failure.
        BinderManager.getConnector().connect("Qualerix-Mini-0042", new IBTConnectCallBack() {
            @Override
            public void onConnectSucceed(BTDeviceBean btDeviceBean) {
                connected.set(btDeviceBean.getAddress());
            }

            @Override
            public void onConnectFailed(BTDeviceBean btDeviceBean, BleException e) {
                connected.set(e.toString());
            }
        });
        // Connecting has stopped the scan, so no scan callback remains registered.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        SdkHarness.GattRobot robot = new SdkHarness.GattRobot(robotDevice, characteristicUuid);
        SdkHarness.await(() -> connected.get() != null);
        assertEquals("11:22:33:44:55:66", connected.get());
        return robot;
    }

    /** Asks the robot for its Wi-Fi networks; the list, or the error's message. */
    private static AtomicReference<Object> getWifiList() {
        // Holds the list on success or the exception's message on failure, so callers wait for a
        // non-null value and then check what it is.
        final AtomicReference<Object> result = new AtomicReference<>();
        BinderManager.getInstance().getWifiList(new IGetWifiListCallBack() {
            @Override
            public void onGetSuccess(BTDeviceBean btDeviceBean, List<WifiBean> wifiList) {
                result.set(wifiList);
            }

            @Override
            public void onGetFailed(BTDeviceBean btDeviceBean, BleException e) {
                result.set(e.getMessage());
            }
        });
        return result;
    }

    @Test
    public void aFailureCodeFromTheRobotBecomesAnError() throws Exception {
        SdkHarness.GattRobot robot = connectRobot(BinderConstant.UUID.NEW_CHAR_UUID);
        AtomicReference<Object> result = getWifiList();
        // The library's request is read from the robot first; its topic names the call.
        assertEquals("getWifiList", robot.next().getString("topic"));
        // The reply carries sCode -1 and sMsg no wifi, and the library turns that code into a
        // failure whose message is the sMsg text.
        robot.answer("{\"response\":{\"topic\":\"getWifiList\",\"sCode\":\"-1\",\"sMsg\":\"no wifi\"}}");
        SdkHarness.await(() -> result.get() != null);
        assertEquals("no wifi", result.get());
    }

    @Test
    public void aVersionOneRobotTakesThePlainBindDataAndNeedsNoAnswer() throws Exception {
        SdkHarness.GattRobot robot = connectRobot(BinderConstant.UUID.OLD_CHAR_UUID);
        final AtomicReference<String> sent = new AtomicReference<>();
        // Bind data with only the SSID and the password set.
        DeviceBinderData data = DeviceBinderData.newBuilder().wifiSsid("Home").wifiPwd("pass-1234").build();
        BinderManager.getInstance().sendData(data, new IBinderCallBack() {
            @Override
            public void onSendSucceed(BTDeviceBean btDeviceBean) {
                sent.set("ok");
            }

            @Override
            public void onSendFailed(BTDeviceBean btDeviceBean, BleException e) {
                sent.set(e.toString());
            }
        });
        // The robot never answers, so on version 1 the write alone counts as success.
        SdkHarness.await(() -> sent.get() != null);
        assertEquals("ok", sent.get());
        // The write is the plain bind JSON: the SSID sits under key s, and no topic envelope is
        // added.
        JSONObject written = robot.next();
        assertEquals("Home", written.getString("s"));
        assertTrue(!written.has("topic"));

        // Only a version 2 robot lists its Wi-Fi networks.
        AtomicReference<Object> result = getWifiList();
        SdkHarness.await(() -> result.get() != null);
        // The failure message is ble_version_error.
        assertEquals("ble_version_error", result.get());
    }
}

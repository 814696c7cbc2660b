package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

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

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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

    /** The robot's side of the GATT link: it joins the framed writes and answers in framed notifications. */
    private static final class Robot extends BluetoothGattCallback {
        final BluetoothGattCallback sdk;
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

        Robot(BluetoothGattCallback sdk) {
            this.sdk = sdk;
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            sdk.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            byte[] chunk = c.getValue();
            written.write(chunk, 0, chunk.length);
            byte[] all = written.toByteArray();
            if (all.length == 4 + (((all[2] & 0xff) << 8) | (all[3] & 0xff))) {
                try {
                    received.add(new JSONObject(new String(all, 4, all.length - 4, StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                written.reset();
            }
            sdk.onCharacteristicWrite(gatt, c, status);
        }

        JSONObject next() throws InterruptedException {
            JSONObject request = received.poll(20, TimeUnit.SECONDS);
            assertTrue("nothing reached the robot", request != null);
            return request;
        }

        void answer(BluetoothGatt gatt, BluetoothGattCharacteristic c, String json) {
            byte[] payload = json.getBytes(StandardCharsets.UTF_8);
            byte[] frame = new byte[4 + payload.length];
            frame[0] = 'R';
            frame[1] = 'K';
            frame[2] = (byte) (payload.length >> 8);
            frame[3] = (byte) payload.length;
            System.arraycopy(payload, 0, frame, 4, payload.length);
            for (int i = 0; i < frame.length; i += 20) {
                sdk.onCharacteristicChanged(gatt, c, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
            }
        }
    }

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
    public void robotIsFoundConnectedGivenTheWifiAndUserAndListsItsNetworks() throws Exception {
        SDKBinderManager binder = QualerixMobileSDK.binder;
        BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        shadowOf(adapter).setEnabled(true);
        assertTrue(binder.getBTStatus());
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
        List<ScanCallback> scans = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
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
        List<BluetoothGatt> gatts = shadowOf(robotDevice).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BinderConstant.UUID.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString(BinderConstant.UUID.NEW_CHAR_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString(BinderConstant.UUID.CLIENT_CHARACTERISTIC_CONFIG), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        Robot robot = new Robot(shadowOf(gatt).getGattCallback());
        shadowOf(gatt).setGattCallback(robot);
        robot.sdk.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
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
        JSONObject bind = robot.next().getJSONObject("data");
        assertEquals("Home", bind.getString("s"));
        assertEquals("cparent-4", bind.getString("u"));
        robot.answer(gatt, characteristic, "{\"response\":{\"topic\":\"bind\",\"sCode\":\"200\",\"sMsg\":\"binding\"}}");
        assertEquals("sent", calls.next());
        // The bind status reaches SDK subscribers as a sticky event on the main thread.
        SDKBinderStatusEvent status = null;
        for (int i = 0; i < 200 && status == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            status = EventBus.getDefault().getStickyEvent(SDKBinderStatusEvent.class);
            Thread.sleep(10);
        }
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
        assertEquals("getWifiList", robot.next().getString("topic"));
        robot.answer(gatt, characteristic, "{\"response\":{\"topic\":\"getWifiList\",\"sCode\":\"0\","
                + "\"data\":[{\"ssid\":\"Home\"},{\"ssid\":\"Office\"}]}}");
        assertEquals("2 networks, Home", calls.next());
    }
}

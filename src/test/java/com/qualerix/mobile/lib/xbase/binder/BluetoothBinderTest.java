package com.qualerix.mobile.lib.xbase.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.entity.event.binder.EventBinderStatus;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTAdapterHolder;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IGetWifiListCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class BluetoothBinderTest {

    private final List<BTDeviceBean> found = new CopyOnWriteArrayList<>();
    private final List<EventBinderStatus> statuses = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onBindStatus(EventBinderStatus status) {
        statuses.add(status);
    }

    /** The robot's side of the link: reads the framed writes, answers with framed notifications. */
    private static final class Robot extends BluetoothGattCallback {
        final BluetoothGattCallback sdk;
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        final List<String> received = new CopyOnWriteArrayList<>();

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
            int length = ((all[2] & 0xff) << 8) | (all[3] & 0xff);
            if (all.length == 4 + length) {
                received.add(new String(all, 4, length, StandardCharsets.UTF_8));
                written.reset();
            }
            sdk.onCharacteristicWrite(gatt, c, status);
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

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    private Robot robot;

    /**
     * Scans for the robot among other devices and connects to it by the name the user picked; the
     * robot offers service ffe1 with the given characteristic: 2a07 (version 2) or 2a06 (version 1).
     */
    private void connectRobot(String characteristicUuid) throws Exception {
        BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        shadowOf(adapter).setEnabled(true);
        BinderManager.getInstance().release();
        BinderManager.getScanner().stopScanAndClearList();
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
        List<ScanCallback> callbacks = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        assertEquals(1, callbacks.size());
        int all = ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
        callbacks.get(0).onScanResult(all, new ScanResult(speaker, null, -40, 0));
        callbacks.get(0).onScanResult(all, new ScanResult(robotDevice, null, -50, 0));
        callbacks.get(0).onScanResult(all, new ScanResult(robotDevice, null, -45, 1));
        assertEquals(1, found.size());
        assertEquals("Qualerix-Mini-0042", found.get(0).getName());
        assertEquals("11:22:33:44:55:66", found.get(0).getAddress());

        final AtomicReference<String> connected = new AtomicReference<>();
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
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        List<BluetoothGatt> gatts = shadowOf(robotDevice).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BinderConstant.UUID.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(UUID.fromString(characteristicUuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString(BinderConstant.UUID.CLIENT_CHARACTERISTIC_CONFIG), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        robot = new Robot(shadowOf(gatt).getGattCallback());
        shadowOf(gatt).setGattCallback(robot);
        robot.sdk.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        await(() -> connected.get() != null);
        assertEquals("11:22:33:44:55:66", connected.get());
    }

    @Test
    public void theBindDataReachesTheRobotAndItsAnswerCompletesTheSend() throws Exception {
        connectRobot(BinderConstant.UUID.NEW_CHAR_UUID);
        EventBus.getDefault().register(this);
        try {
            final AtomicReference<String> sent = new AtomicReference<>();
            DeviceBinderData data = DeviceBinderData.newBuilder().wifiSsid("Home").wifiPwd("pass-1234").build();
            data.setU("user-1");
            BinderManager.getInstance().sendData(data, new IBinderCallBack() {
                @Override
                public void onSendSucceed(BTDeviceBean btDeviceBean) {
                    sent.set("ok " + btDeviceBean.getName());
                }

                @Override
                public void onSendFailed(BTDeviceBean btDeviceBean, BleException e) {
                    sent.set(e.toString());
                }
            });
            // The request takes more than one 20-byte write.
            await(() -> !robot.received.isEmpty());
            JSONObject request = new JSONObject(robot.received.get(0));
            assertEquals("bind", request.getString("topic"));
            assertEquals("Home", request.getJSONObject("data").getString("s"));
            assertEquals("pass-1234", request.getJSONObject("data").getString("p"));
            assertEquals("user-1", request.getJSONObject("data").getString("u"));
            assertEquals(null, sent.get());

            robot.answer(gatt, characteristic, "{\"response\":{\"topic\":\"bind\",\"sCode\":\"200\",\"sMsg\":\"binding\"}}");
            await(() -> sent.get() != null);
            assertEquals("ok Qualerix-Mini-0042", sent.get());
            assertEquals(1, statuses.size());
            assertEquals("Qualerix-Mini-0042", statuses.get(0).getDeviceId());
            assertEquals("200", statuses.get(0).getSCode());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void theRobotsWifiListIsReadAndAFailureCodeBecomesAnError() throws Exception {
        connectRobot(BinderConstant.UUID.NEW_CHAR_UUID);
        final AtomicReference<Object> result = new AtomicReference<>();
        IGetWifiListCallBack callBack = new IGetWifiListCallBack() {
            @Override
            public void onGetSuccess(BTDeviceBean btDeviceBean, List<WifiBean> wifiList) {
                result.set(wifiList);
            }

            @Override
            public void onGetFailed(BTDeviceBean btDeviceBean, BleException e) {
                result.set(e);
            }
        };
        BinderManager.getInstance().getWifiList(callBack);
        await(() -> !robot.received.isEmpty());
        assertEquals("getWifiList", new JSONObject(robot.received.get(0)).getString("topic"));
        robot.answer(gatt, characteristic, "{\"response\":{\"topic\":\"getWifiList\",\"sCode\":\"0\","
                + "\"data\":[{\"ssid\":\"Home\"},{\"ssid\":\"Office\"}]}}");
        await(() -> result.get() != null);
        @SuppressWarnings("unchecked")
        List<WifiBean> list = (List<WifiBean>) result.get();
        assertEquals(2, list.size());
        assertEquals("Office", list.get(1).getSsid());

        result.set(null);
        BinderManager.getInstance().getWifiList(callBack);
        await(() -> robot.received.size() == 2);
        robot.answer(gatt, characteristic, "{\"response\":{\"topic\":\"getWifiList\",\"sCode\":\"-1\",\"sMsg\":\"no wifi\"}}");
        await(() -> result.get() != null);
        assertEquals("no wifi", ((BleException) result.get()).getMessage());
    }

    @Test
    public void aVersionOneRobotTakesThePlainBindDataAndNeedsNoAnswer() throws Exception {
        connectRobot(BinderConstant.UUID.OLD_CHAR_UUID);
        final AtomicReference<String> sent = new AtomicReference<>();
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
        await(() -> sent.get() != null);
        assertEquals("ok", sent.get());
        JSONObject written = new JSONObject(robot.received.get(0));
        assertEquals("Home", written.getString("s"));
        assertTrue(!written.has("topic"));

        // Only a version 2 robot lists its Wi-Fi networks.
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
        await(() -> result.get() != null);
        assertEquals("ble_version_error", result.get());
    }
}

/*
 * The work follows a fixed order. startScan fills the found-device lists, and connect looks up a
 * device there or by address. The GATT callbacks then carry the connection through service
 * discovery and the notification descriptor write to finishConnect, which sets the characteristic
 * that every write needs. Only one frame goes out at a time, because write refuses a new frame
 * while outgoing is set and onCharacteristicWrite drives writeNextChunk until the frame is sent.
 * Notifications are joined by onChunk and passed to onMessage, which answers the single awaited
 * request. Fields shared between callers and GATT callbacks are read and written under this
 * object's lock.
 */
package com.qualerix.mobile.lib.xbase.binder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.entity.event.binder.EventBinderStatus;
import com.qualerix.mobile.lib.xbase.binder.bean.BdfRequestBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTAdapterHolder;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTStateManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The Bluetooth LE link to the robot: scans for it by name, connects to its GATT service (ffe1)
 * and exchanges JSON messages over its characteristic, 2a07 (version 2, request and answer) or
 * 2a06 (version 1, the bind data only). A message travels as "RK", a two-byte big-endian length
 * and the UTF-8 JSON, cut into writes and notifications of at most 20 bytes. Bind status
 * messages from the robot (topic "bind") are posted as EventBinderStatus.
 */
public final class BluetoothBinder {

    /**
     * For example, a frame of 304 bytes goes out as 16 writes: 15 writes of 20 bytes and a last
     * one of 4 bytes.
     */
    private static final int CHUNK_SIZE = 20;
    /**
     * The header is two magic bytes followed by the payload length in two bytes, high byte first,
     * so a payload must stay below 65536 bytes.
     */
    private static final int HEADER_SIZE = 4;
    /**
     * Fifteen seconds, which awaitBleVersion passes to awaitValue as its time limit.
     */
    private static final long CONNECT_TIMEOUT_MS = 15 * 1000;
    /**
     * Names both the field that may wrap a robot message, which is checked for the bind topic, and
     * the field that holds the answer to a version-2 bind request.
     */
    private static final String RESPONSE_KEY = "response";

    /**
     * Keyed by address in discovery order; an address already present is skipped, and both lists
     * are emptied only by stopScanAndClearList.
     */
    private final Map<String, BluetoothDevice> foundDevices = new LinkedHashMap<>();
    /**
     * Holds the same devices as foundDevices, but as beans; connect searches it by address or by
     * name.
     */
    private final List<BTDeviceBean> foundBeans = new ArrayList<>();
    /**
     * Name prefixes for the current scan; a null array or a null entry lets every named device
     * through.
     */
    private String[] scanNames;
    private IBTScanCallBack scanCallBack;
    private BluetoothLeScanner scanner;

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    private BTDeviceBean deviceBean;
    private IBTConnectCallBack connectCallBack;
    /**
     * A new holder is made by each connect; finishConnect stores the version and failConnect
     * stores 0, so awaitBleVersion returns on failure as well.
     */
    private ResultHolder<Integer> versionHolder;
    /**
     * Holds the characteristic that is waiting for its notification descriptor write;
     * onDescriptorWrite takes it to finish the connect, and closeGatt clears it so a late callback
     * finishes nothing.
     */
    private BluetoothGattCharacteristic pendingCharacteristic;
    private int pendingVersion;

    /**
     * The frame being written, or null when no write is in flight.
     */
    private byte[] outgoing;
    /**
     * Start of the next chunk within outgoing.
     */
    private int outgoingOffset;
    private IBTSendCallBack writeCallBack;
    /**
     * When true, the send ends with the robot's answer rather than with the last write, so
     * writeCallBack is dropped and pendingCallBack is told later.
     */
    private boolean writeWaitsAnswer;
    /**
     * Together with pendingKey, this stays set until onMessage finds the key in a message or
     * failWrite clears it.
     */
    private IBTSendCallBack pendingCallBack;
    private String pendingKey;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    /**
     * Holds -1 while waiting for a frame header, and otherwise the payload length that the current
     * frame announced.
     */
    private int incomingLength = -1;

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onDeviceFound(result);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Only a successful connect moves on to service discovery; state changes other than a
            // disconnect are ignored.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger.w("ble disconnected status=" + status);
                // Covers both a failed connect and a drop after connecting; in the second case
                // connectCallBack is already null, so only a send in progress is failed.
                failConnect(new BleException("ble_disconnected", "status " + status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onServices(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            BluetoothGattCharacteristic c;
            int version;
            // Taking and clearing pendingCharacteristic in one locked step lets only one
            // descriptor callback finish the connect.
            synchronized (BluetoothBinder.this) {
                c = pendingCharacteristic;
                version = pendingVersion;
                pendingCharacteristic = null;
            }
            if (c != null) {
                finishConnect(c, version);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // A failed chunk ends the whole frame, and the remaining chunks are not written.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failWrite(new BleException("ble_write_failed", "status " + status));
                return;
            }
            // Each confirmed write triggers the next chunk, so at most one chunk is in flight.
            writeNextChunk();
        }

        // Both notification forms are overridden, so a notification reaches onChunk whichever form
        // the platform calls; this older form reads the bytes from the characteristic.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            onChunk(c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            onChunk(value);
        }
    };

    /**
     * Package-private; BinderManager creates the instance and hands it out through getScanner and
     * getConnector.
     */
    BluetoothBinder() {
    }

    public void startScan(String name, IBTScanCallBack callBack) {
        // A null name gives a one-element array holding null, which matches every named device.
        startScan(new String[]{name}, callBack);
    }

    /**
     * Reports each device whose name starts with one of the given names (an empty name matches
     * all) once, until the list is cleared.
     */
    public synchronized void startScan(String[] names, IBTScanCallBack callBack) {
        BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        // Without an enabled adapter and an LE scanner, the call only logs and the callback is
        // never told.
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            Logger.e("startScan bluetooth is not enabled");
            return;
        }
        // Stops any running scan first, so only one scan and one callback are active at a time.
        stopScan();
        scanNames = names;
        scanCallBack = callBack;
        scanner = adapter.getBluetoothLeScanner();
        scanner.startScan(leScanCallback);
    }

    public synchronized void stopScan() {
        if (scanner != null) {
            scanner.stopScan(leScanCallback);
            scanner = null;
        }
        // Found devices are kept, and a result that still arrives after this point is recorded but
        // reported to no one.
        scanCallBack = null;
    }

    public synchronized void stopScanAndClearList() {
        stopScan();
        foundDevices.clear();
        foundBeans.clear();
    }

    private void onDeviceFound(ScanResult result) {
        BluetoothDevice device = result.getDevice();
        String name = device.getName();
        // Falls back to the name in the scan record when the device object gives no name.
        if (name == null && result.getScanRecord() != null) {
            name = result.getScanRecord().getDeviceName();
        }
        IBTScanCallBack callBack;
        BTDeviceBean bean;
        synchronized (this) {
            // Skips devices without a name, devices whose name fails the prefixes, and devices
            // whose address was already found.
            if (TextUtils.isEmpty(name) || !matchesName(name) || foundDevices.containsKey(device.getAddress())) {
                return;
            }
            bean = new BTDeviceBean();
            bean.setName(name);
            bean.setAddress(device.getAddress());
            foundDevices.put(device.getAddress(), device);
            foundBeans.add(bean);
            // The callback is read under the lock and called after leaving it.
            callBack = scanCallBack;
        }
        Logger.d("ble device found " + bean);
        if (callBack != null) {
            callBack.onNewDevicesFound(bean);
        }
    }

    private boolean matchesName(String name) {
        if (scanNames == null) {
            return true;
        }
        for (String scanName : scanNames) {
            // This is a prefix match, so the name "robot-7" passes for the scan name "robot", and
            // a null entry passes everything.
            if (scanName == null || name.startsWith(scanName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Connects to a device found by the scan, given its address or name, or to any device by its
     * address. The callback is told once the robot's service is ready.
     */
    public void connect(String address, IBTConnectCallBack callBack) {
        // Ends any scan and any previous connection first, so only one GATT connection exists.
        stopScan();
        closeGatt();
        BluetoothDevice device = null;
        BTDeviceBean bean = new BTDeviceBean();
        bean.setAddress(address);
        synchronized (this) {
            for (BTDeviceBean found : foundBeans) {
                // Names here are never null because onDeviceFound skips nameless devices, and the
                // first bean whose address or name equals the argument is used.
                if (found.getAddress().equals(address) || found.getName().equals(address)) {
                    bean = found;
                    device = foundDevices.get(found.getAddress());
                    break;
                }
            }
        }
        BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        // A device the scan never saw is used only when the argument is a well-formed address, and
        // its name may then be null.
        if (device == null && adapter != null && BluetoothAdapter.checkBluetoothAddress(address)) {
            device = adapter.getRemoteDevice(address);
            bean.setName(device.getName());
        }
        if (device == null) {
            // This failure is reported straight away on the calling thread, before any GATT work
            // starts.
            callBack.onConnectFailed(bean, new BleException("ble_device_not_found", address));
            return;
        }
        synchronized (this) {
            deviceBean = bean;
            connectCallBack = callBack;
            // A new holder is made for each connect, and awaitBleVersion waits on whichever holder
            // was current when it was called.
            versionHolder = new ResultHolder<>();
            // The version reads 0 until finishConnect sets the real one.
            BTStateManager.getInstance().setBleVersion(0);
            // Passing false for autoConnect asks for a direct connection now rather than waiting
            // for the device to appear.
            gatt = device.connectGatt(LibInitializer.getInstance().getApplication(), false, gattCallback);
        }
    }

    private void onServices(BluetoothGatt g, int status) {
        // A failed discovery is treated the same as a missing service.
        BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS
                ? g.getService(UUID.fromString(BinderConstant.UUID.SERVICE_UUID)) : null;
        if (service == null) {
            failConnect(new BleException("ble_service_not_found", BinderConstant.UUID.SERVICE_UUID));
            return;
        }
        // Uses version 2 when the new characteristic exists, and otherwise version 1 with the old
        // characteristic.
        int version = 2;
        BluetoothGattCharacteristic c = service.getCharacteristic(UUID.fromString(BinderConstant.UUID.NEW_CHAR_UUID));
        if (c == null) {
            version = 1;
            c = service.getCharacteristic(UUID.fromString(BinderConstant.UUID.OLD_CHAR_UUID));
        }
        if (c == null) {
            failConnect(new BleException("ble_characteristic_not_found"));
            return;
        }
        // This turns on notification callbacks on the phone side, and the descriptor write below
        // asks the robot to send them.
        g.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor descriptor = c.getDescriptor(UUID.fromString(BinderConstant.UUID.CLIENT_CHARACTERISTIC_CONFIG));
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Stored before the write so that onDescriptorWrite, which can come at any time after
            // it, finds the characteristic.
            synchronized (this) {
                pendingCharacteristic = c;
                pendingVersion = version;
            }
            // When the write is accepted, the connect finishes in onDescriptorWrite.
            if (g.writeDescriptor(descriptor)) {
                return;
            }
            synchronized (this) {
                // The write was refused, so no callback will come; the pending state is cleared
                // and the connect finishes here.
                pendingCharacteristic = null;
            }
        }
        // Also reached when the characteristic has no notification descriptor.
        finishConnect(c, version);
    }

    /**
     * Makes the characteristic usable once its notifications are on and tells the callback.
     */
    private void finishConnect(BluetoothGattCharacteristic c, int version) {
        IBTConnectCallBack callBack;
        synchronized (this) {
            // Writes can only go out from this point, because while characteristic is null write
            // reports ble_not_connected.
            characteristic = c;
            BTStateManager.getInstance().setBleVersion(version);
            // Wakes awaitBleVersion with 1 or 2.
            versionHolder.setValue(version);
            callBack = connectCallBack;
            // Cleared so the callback hears about this connect only once, whether it succeeds or
            // fails.
            connectCallBack = null;
        }
        Logger.d("ble connected version=" + version + " device=" + deviceBean);
        if (callBack != null) {
            callBack.onConnectSucceed(deviceBean);
        }
    }

    private void failConnect(BleException e) {
        IBTConnectCallBack callBack;
        synchronized (this) {
            callBack = connectCallBack;
            connectCallBack = null;
            if (versionHolder != null) {
                // Storing 0 marks the failure for anyone waiting in awaitBleVersion.
                versionHolder.setValue(0);
            }
        }
        // The order is to drop the connection first, then fail any send in progress, then tell the
        // connect callback.
        closeGatt();
        failWrite(e);
        if (callBack != null) {
            callBack.onConnectFailed(deviceBean, e);
        }
    }

    public BTDeviceBean getDeviceBean() {
        return deviceBean;
    }

    /**
     * Blocks until the connection has found the robot's protocol version, or fails or times out.
     */
    void awaitBleVersion() {
        // Reads the holder once, and returns at once if no connect has ever been started.
        ResultHolder<Integer> holder = versionHolder;
        if (holder != null) {
            holder.awaitValue(0, CONNECT_TIMEOUT_MS);
        }
    }

    void sendBinderData(DeviceBinderData data, IBinderCallBack callBack) {
        TaskExecutor.getInstance().execute(new BindVersionTask(this, data, callBack));
    }

    /**
     * Version 1: the bind data JSON as is; sent once written.
     */
    void sendBindV1(String json, IBinderCallBack callBack) {
        // Waits for no answer, so the callback's onResponse receives null once the last chunk has
        // been written.
        write(json, new BinderSendCallBack(this, callBack), false);
    }

    /**
     * Version 2: a "bind" request; sent once the robot answers it.
     */
    void sendBindV2(DeviceBinderData data, IBinderCallBack callBack) {
        String json = BdfRequestBean.<DeviceBinderData>newBuilder().topic(BinderConstant.Topic.BIND).data(data).toJson();
        // The answer is taken from the message's "response" field, and its data is decoded as the
        // DeviceBinderData type.
        sendRequest(json, new BinderSendCallBack(this, callBack), new DeviceBinderDataType(this).getType(), RESPONSE_KEY);
    }

    /**
     * Sends a request; the robot's answer is read from the field named key of its message and
     * decoded with its data as the given type.
     */
    void sendRequest(String json, IBTSendCallBack callBack, Type type, String key) {
        BdfResponseCallBack responseCallBack = new BdfResponseCallBack(this, callBack, type);
        // Registered before writing, so an answer that arrives right after the last chunk already
        // finds it; a later request replaces both fields.
        synchronized (this) {
            pendingCallBack = responseCallBack;
            pendingKey = key;
        }
        write(json, responseCallBack, true);
    }

    private void write(String message, IBTSendCallBack callBack, boolean waitsAnswer) {
        byte[] payload = message.getBytes(StandardCharsets.UTF_8);
        synchronized (this) {
            // Only one frame is sent at a time: a send made while another frame is still being
            // written gets ble_busy, and a send without a connection gets ble_not_connected.
            if (gatt == null || characteristic == null || outgoing != null) {
                BleException e = new BleException(outgoing != null ? "ble_busy" : "ble_not_connected");
                // Undoes the registration made by sendRequest, so a later message is not delivered
                // to a send that never went out.
                if (pendingCallBack == callBack) {
                    pendingCallBack = null;
                }
                callBack.onSendFailed(deviceBean, e);
                return;
            }
            byte[] frame = new byte[HEADER_SIZE + payload.length];
            frame[0] = (byte) BinderConstant.MAGIC_NUM.charAt(0);
            frame[1] = (byte) BinderConstant.MAGIC_NUM.charAt(1);
            // Writes the length high byte first and then the low byte, so a 300-byte payload gives
            // 1 and 44.
            frame[2] = (byte) (payload.length >> 8);
            frame[3] = (byte) payload.length;
            System.arraycopy(payload, 0, frame, HEADER_SIZE, payload.length);
            outgoing = frame;
            outgoingOffset = 0;
            writeCallBack = callBack;
            writeWaitsAnswer = waitsAnswer;
        }
        Logger.d("ble send " + message);
        // Starts the chain, and onCharacteristicWrite calls writeNextChunk for each later chunk.
        writeNextChunk();
    }

    private void writeNextChunk() {
        IBTSendCallBack done = null;
        synchronized (this) {
            if (outgoing == null) {
                return;
            }
            // Reached on the callback that follows the last chunk, so completion means every chunk
            // was confirmed.
            if (outgoingOffset >= outgoing.length) {
                outgoing = null;
                // A send that waits for an answer is finished by onMessage instead, so its
                // callback stays in pendingCallBack.
                if (!writeWaitsAnswer) {
                    done = writeCallBack;
                }
                writeCallBack = null;
            } else {
                // For example, offset 300 in a 304-byte frame gives an end of 304 and a last chunk
                // of 4 bytes.
                int end = Math.min(outgoing.length, outgoingOffset + CHUNK_SIZE);
                characteristic.setValue(Arrays.copyOfRange(outgoing, outgoingOffset, end));
                outgoingOffset = end;
                // An accepted write returns here and continues in onCharacteristicWrite.
                if (gatt.writeCharacteristic(characteristic)) {
                    return;
                }
            }
        }
        // Reached when the frame is done or when the write was refused.
        if (done != null) {
            done.onResponse(deviceBean, null);
        } else if (writeCallBack != null) {
            failWrite(new BleException("ble_write_failed"));
        }
    }

    private void failWrite(BleException e) {
        IBTSendCallBack callBack;
        synchronized (this) {
            // Prefers the callback of the frame still being written, and otherwise uses the one
            // awaiting an answer; all send state is cleared so a new send can start.
            callBack = writeCallBack;
            if (callBack == null) {
                callBack = pendingCallBack;
            }
            outgoing = null;
            writeCallBack = null;
            pendingCallBack = null;
        }
        if (callBack != null) {
            callBack.onSendFailed(deviceBean, e);
        }
    }

    private void onChunk(byte[] chunk) {
        if (chunk == null) {
            return;
        }
        String message = null;
        synchronized (this) {
            // A new frame must start with the header, and stray chunks between frames are dropped.
            if (incomingLength < 0) {
                if (chunk.length < HEADER_SIZE || chunk[0] != BinderConstant.MAGIC_NUM.charAt(0)
                        || chunk[1] != BinderConstant.MAGIC_NUM.charAt(1)) {
                    Logger.w("ble chunk without header dropped");
                    return;
                }
                // Reads the two length bytes as unsigned, so 0x01, 0x2C gives 300.
                incomingLength = ((chunk[2] & 0xff) << 8) | (chunk[3] & 0xff);
                incoming.reset();
                incoming.write(chunk, HEADER_SIZE, chunk.length - HEADER_SIZE);
            } else {
                incoming.write(chunk, 0, chunk.length);
            }
            // A 300-byte payload sent in 20-byte notifications completes on the 16th notification:
            // the first brings 16 bytes with the header, 14 full chunks add 280, and the last adds
            // 4. Bytes beyond the announced length are dropped.
            if (incoming.size() >= incomingLength) {
                message = new String(incoming.toByteArray(), 0, incomingLength, StandardCharsets.UTF_8);
                // Reset so that the next chunk is read as a header.
                incomingLength = -1;
            }
        }
        if (message != null) {
            onMessage(message);
        }
    }

    private void onMessage(String message) {
        Logger.d("ble received " + message);
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            Logger.e("ble message is not json " + message);
            return;
        }
        // The topic is read from the "response" object when one is present, and otherwise from the
        // message itself.
        JSONObject envelope = json.optJSONObject(RESPONSE_KEY);
        if (envelope == null) {
            envelope = json;
        }
        if (BinderConstant.Topic.BIND.equals(envelope.optString("topic"))) {
            // The event's device id is the connected device's name, not its address.
            String deviceId = deviceBean != null ? deviceBean.getName() : null;
            EventBus.getDefault().post(new EventBinderStatus(deviceId, envelope.optString("sCode"), envelope.optString("sMsg")));
        }
        IBTSendCallBack callBack = null;
        synchronized (this) {
            // The answer key is looked up at the top level only, and one message can both post the
            // bind event and answer the request.
            if (pendingCallBack != null && json.has(pendingKey)) {
                callBack = pendingCallBack;
                pendingCallBack = null;
            }
        }
        if (callBack != null) {
            // optString passes an object value on as its JSON text.
            callBack.onResponse(deviceBean, json.optString(pendingKey));
        }
    }

    private synchronized void closeGatt() {
        if (gatt != null) {
            // Disconnects and then closes, so this GATT object sends no further callbacks.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        characteristic = null;
        pendingCharacteristic = null;
        // Drops any half-received frame so that it cannot join the next connection's data.
        incomingLength = -1;
    }

    /**
     * Ends the binding: stops the scan and drops the connection.
     */
    public void release() {
        stopScan();
        closeGatt();
        // Fails any send that is still writing or awaiting an answer, with ble_released.
        failWrite(new BleException("ble_released"));
        // Sets the version back to 0, as it was before any connect.
        BTStateManager.getInstance().setBleVersion(0);
    }
}

/*
 * Pairs an RKDevice with a BluetoothBean and a connected flag; the constructor sets only the
 * device, so the Bluetooth bean stays null and connected stays false until set.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.xbase.mini.bean.BluetoothBean;

public final class DeviceSelection {
    /**
     * Public, so outside code can read and write it directly, while the other two fields go
     * through private accessors.
     */
    public BluetoothBean bluetoothDevice;
    private RKDevice rkDevice;
    private boolean connected;

    private void setRkDevice(RKDevice rkDevice) {
        this.rkDevice = rkDevice;
    }

    private void setBluetoothDevice(BluetoothBean bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    private void setConnected(boolean connected) {
        this.connected = connected;
    }

    private boolean isConnected() {
        return connected;
    }

    private BluetoothBean getBluetoothDevice() {
        return bluetoothDevice;
    }

    private RKDevice getRkDevice() {
        return rkDevice;
    }

    private DeviceSelection(RKDevice rkDevice) {
        this.rkDevice = rkDevice;
    }
}

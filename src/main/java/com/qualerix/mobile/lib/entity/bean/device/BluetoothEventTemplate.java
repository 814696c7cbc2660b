/*
 * Bundles Bluetooth state: the current device, the list of devices and a completion flag. Each is
 * null or false until its setter runs, and toString prints all three using each BluetoothBean's
 * own toString.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.xbase.mini.bean.BluetoothBean;

import java.util.List;

public class BluetoothEventTemplate extends BaseBean {
    private BluetoothBean currentDevice;
    private List<BluetoothBean> deviceList;
    private boolean is_completed;

    public void setCurrentDevice(BluetoothBean currentDevice) {
        this.currentDevice = currentDevice;
    }

    public void setDeviceList(List<BluetoothBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void set_completed(boolean is_completed) {
        this.is_completed = is_completed;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this template's list.
     */
    public List<BluetoothBean> getDeviceList() {
        return deviceList;
    }

    public BluetoothBean getCurrentDevice() {
        return currentDevice;
    }

    public boolean is_completed() {
        return is_completed;
    }

    @Override
    public String toString() {
        return "BluetoothEventTemplate{" +
                " currentDevice=" + currentDevice +
                ", deviceList=" + deviceList +
                ", is_completed=" + is_completed +
                '}';
    }
}

package com.qualerix.mobile.lib.xbase.binder.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * Holds the phone's Bluetooth adapter; null on a phone without Bluetooth.
 */
public final class BTAdapterHolder {

    private static volatile BTAdapterHolder instance;

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    private BTAdapterHolder() {
    }

    public static BTAdapterHolder getInstance() {
        if (instance == null) {
            synchronized (BTAdapterHolder.class) {
                if (instance == null) {
                    instance = new BTAdapterHolder();
                }
            }
        }
        return instance;
    }

    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    /**
     * @return true when the phone has Bluetooth and it is switched on
     */
    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }
}

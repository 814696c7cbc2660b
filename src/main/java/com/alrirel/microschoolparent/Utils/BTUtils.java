/*
 * Lazily created singleton that reaches the Bluetooth adapter through the system BluetoothManager,
 * and reports or switches on its state. init(Context) has to run first: until it stores the
 * application context, getAdapter returns null and both public queries answer false.
 */
package com.alrirel.microschoolparent.Utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Singleton wrapper around the Bluetooth adapter, beside WIFIUtils; init(Context) comes first.
 */
public class BTUtils {
    /**
     * The lint suppression rests on init storing only the application context, never an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static BTUtils mInstance;

    private Context mAppContext;

    private BTUtils() {
    }

    public static BTUtils getInstance() {
        if (mInstance == null) {
            // Double-checked locking: the second null test inside the lock keeps two racing
            // threads from each creating an instance.
            synchronized (BTUtils.class) {
                if (mInstance == null) {
                    mInstance = new BTUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns this so that callers can chain, as in getInstance().init(ctx).judgeBTOpen().
     */
    public BTUtils init(Context context) {
        mAppContext = context.getApplicationContext();
        return this;
    }

    private BluetoothAdapter getAdapter() {
        if (mAppContext == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) mAppContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * 判断蓝牙是否打开
     */
    @SuppressLint("MissingPermission")
    public boolean judgeBTOpen() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 开启蓝牙
     *
     * @return whether Bluetooth is on or turning on
     */
    @SuppressLint("MissingPermission")
    public boolean openBT() {
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        // An adapter that is already on counts as success without calling enable; otherwise
        // enable's result is returned, which says only that switching on has begun.
        return adapter.isEnabled() || adapter.enable();
    }
}

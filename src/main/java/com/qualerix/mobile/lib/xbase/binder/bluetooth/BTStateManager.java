package com.qualerix.mobile.lib.xbase.binder.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTStateChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State of the Bluetooth link to the robot: the protocol version that its GATT service offers
 * (0 unknown, 1 old characteristic 2a06, 2 new characteristic 2a07), its serial number, and the
 * listeners of the phone's Bluetooth switch.
 */
public final class BTStateManager {

    private static volatile BTStateManager instance;

    private volatile int bleVersion;

    private volatile String sn;

    private final List<IBTStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    private BroadcastReceiver stateReceiver;

    private BTStateManager() {
    }

    public static BTStateManager getInstance() {
        if (instance == null) {
            synchronized (BTStateManager.class) {
                if (instance == null) {
                    instance = new BTStateManager();
                }
            }
        }
        return instance;
    }

    public int getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * The first listener registers a receiver for the adapter's state broadcasts.
     */
    public synchronized void addListener(IBTStateChangeListener listener) {
        listeners.add(listener);
        if (stateReceiver != null) {
            return;
        }
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) {
                    return;
                }
                for (IBTStateChangeListener l : listeners) {
                    l.onStateChanged(state == BluetoothAdapter.STATE_ON);
                }
            }
        };
        LibInitializer.getInstance().getApplication().registerReceiver(stateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Removing the last listener unregisters the receiver; a later listener registers it again.
     */
    public synchronized void removeListener(IBTStateChangeListener listener) {
        listeners.remove(listener);
        if (!listeners.isEmpty() || stateReceiver == null) {
            return;
        }
        LibInitializer.getInstance().getApplication().unregisterReceiver(stateReceiver);
        stateReceiver = null;
    }
}

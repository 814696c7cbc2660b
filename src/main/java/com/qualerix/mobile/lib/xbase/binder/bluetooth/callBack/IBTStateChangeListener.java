package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

/**
 * Told when the phone's Bluetooth is switched on or off.
 */
public interface IBTStateChangeListener {

    void onStateChanged(boolean isOpen);
}

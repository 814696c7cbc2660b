/*
 * Forwards each result reported by an Esptouch task to the shared Esptouch state. It is guarded by
 * the serial captured when the background run started, so results that arrive after a
 * stop-and-restart are dropped instead of overwriting the newer run's result.
 */
package com.calvoria.ha.webapp.scorpio;

import android.util.Log;

import com.calvoria.ha.webapp.scorpio.esptouch.IEsptouchListener;
import com.calvoria.ha.webapp.scorpio.esptouch.IEsptouchResult;

final class EsptouchResultListener implements IEsptouchListener {
    final EsptouchStartRunnable outer;
    final int serial;

    EsptouchResultListener(EsptouchStartRunnable esptouchStartRunnable, int serial) {
        this.outer = esptouchStartRunnable;
        this.serial = serial;
    }

    @Override
    public final void onEsptouchResultAdded(IEsptouchResult result) {
        if (LSNStub.DEBUG) {
            Log.e(LSNStub.TAG, "LSNStub-Wifi-onEsptouchResultReceived: " + result.getBssid() + ", currentSn:" + this.serial + ", thisSn:" + this.outer.esptouchState.getSerial());
        }
        this.outer.esptouchState.runIfSerial(this.serial, new EsptouchResultRunnable(this, result));
    }
}

/*
 * Receives the AirKiss task's stop and message callbacks and forwards each one to the shared
 * AirKiss state. The forwarding happens only while the serial captured when the run started still
 * equals the state's current serial. This way a superseded run cannot clear the running flag or
 * overwrite the uuid of a newer run.
 */
package com.calvoria.ha.webapp.scorpio;

import android.util.Log;

import com.calvoria.ha.webapp.scorpio.airkiss.AirKissTask;

final class AirKissListener implements AirKissTask.TaskStateListener {
    final LSNStub.AirKissConfigState airKissState;
    /**
     * Serial of the run this listener belongs to; it is compared under the state's lock on every
     * callback.
     */
    final int serial;

    AirKissListener(LSNStub.AirKissConfigState airKissState, int serial) {
        this.airKissState = airKissState;
        this.serial = serial;
    }

    @Override
    public final void taskStarted() {
    }

    @Override
    public final void taskStopped() {
        if (LSNStub.DEBUG) {
            Log.e(LSNStub.TAG, "LSNStub-Wifi-onAirKissStopped, currentSn:" + this.serial + ", thisSn:" + this.airKissState.getSerial());
        }
        this.airKissState.runIfSerial(this.serial, new AirKissStopRunnable(this));
    }

    @Override
    public final void onReceiveMessage(String string) {
        if (LSNStub.DEBUG) {
            Log.e(LSNStub.TAG, "LSNStub-Wifi-onAirKissResultReceived:" + string + ", currentSn:" + this.serial + ", thisSn:" + this.airKissState.getSerial());
        }
        this.airKissState.runIfSerial(this.serial, new AirKissResultRunnable(this, string));
    }
}

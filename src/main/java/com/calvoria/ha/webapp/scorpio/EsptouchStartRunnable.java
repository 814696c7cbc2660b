/*
 * Performs one Esptouch configuration on a background thread. It builds the task from the
 * requested SSID, the current BSSID and the password, attaches a serial-guarded result listener
 * and blocks until the task returns. Afterwards it always tries to clear the running flag, but the
 * clear takes effect only if no newer run has started meanwhile.
 */
package com.calvoria.ha.webapp.scorpio;

import android.util.Log;

import com.calvoria.ha.webapp.scorpio.util.CommonUtils;
import com.calvoria.ha.webapp.scorpio.esptouch.EspWifiAdminSimple;
import com.calvoria.ha.webapp.scorpio.esptouch.EsptouchTask;

final class EsptouchStartRunnable implements Runnable {
    final LSNStub.EsptouchConfigState esptouchState;
    final String ssid;
    final String password;

    EsptouchStartRunnable(LSNStub.EsptouchConfigState esptouchConfigState, String ssid, String password) {
        this.esptouchState = esptouchConfigState;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public final void run() {
        // Captured before the task is built, so the listener and the final stop both refer to this
        // run; a forced restart bumps the serial and turns both into no-ops.
        int serial = this.esptouchState.getSerial();
        EspWifiAdminSimple espWifiAdminSimple = new EspWifiAdminSimple(CommonUtils.getAppContext());
        try {
            String ssidBytes = espWifiAdminSimple.resolveSsid(this.ssid);
            String bssid = espWifiAdminSimple.getBssid();
            String password = this.password;
            // Published on the shared state so stopEsptouch, running on another thread, can
            // interrupt it.
            this.esptouchState.task = new EsptouchTask(ssidBytes, bssid, password, CommonUtils.getAppContext());
            this.esptouchState.task.enableDebug(LSNStub.DEBUG);
            this.esptouchState.task.setEsptouchListener(new EsptouchResultListener(this, serial));
            if (LSNStub.DEBUG) {
                Log.d(LSNStub.TAG, "LSNStub-Wifi-startEsptouch: executeForResults");
            }
            // Blocks this worker thread until one result is found or the task ends or is
            // interrupted.
            this.esptouchState.task.executeForResults(1);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            this.esptouchState.runIfSerial(serial, new EsptouchStopRunnable(this));
            if (LSNStub.DEBUG) {
                Log.d(LSNStub.TAG, "LSNStub-Wifi-startEsptouch: main process exit");
            }
        }
    }
}

/*
 * Stores an Esptouch result in the shared state; it only runs inside runIfSerial, so the write
 * happens under the state's lock and only for the current run.
 */
package com.calvoria.ha.webapp.scorpio;

import com.calvoria.ha.webapp.scorpio.esptouch.IEsptouchResult;

final class EsptouchResultRunnable implements Runnable {
    final EsptouchResultListener outer;
    final IEsptouchResult result;

    EsptouchResultRunnable(EsptouchResultListener esptouchResultListener, IEsptouchResult result) {
        this.outer = esptouchResultListener;
        this.result = result;
    }

    @Override
    public final void run() {
        this.outer.outer.esptouchState.setResult(this.result);
    }
}

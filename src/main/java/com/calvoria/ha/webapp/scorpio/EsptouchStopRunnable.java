/*
 * Clears the Esptouch running flag once the background run ends; invoked only while that run's
 * serial is still current.
 */
package com.calvoria.ha.webapp.scorpio;

final class EsptouchStopRunnable implements Runnable {
    final EsptouchStartRunnable outer;

    EsptouchStopRunnable(EsptouchStartRunnable esptouchStartRunnable) {
        this.outer = esptouchStartRunnable;
    }

    @Override
    public final void run() {
        this.outer.esptouchState.markStopped();
    }
}

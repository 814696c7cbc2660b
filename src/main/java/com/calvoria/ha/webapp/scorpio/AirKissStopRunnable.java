/*
 * Clears the AirKiss running flag when the task stops; it runs only while its run's serial is
 * still current.
 */
package com.calvoria.ha.webapp.scorpio;

final class AirKissStopRunnable implements Runnable {
    final AirKissListener listener;

    AirKissStopRunnable(AirKissListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.airKissState.markStopped();
    }
}

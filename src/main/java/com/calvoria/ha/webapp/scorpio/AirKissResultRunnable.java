/*
 * Executed inside runIfSerial for the current AirKiss run: it stores the received message as the
 * uuid, then clears the running flag.
 */
package com.calvoria.ha.webapp.scorpio;

final class AirKissResultRunnable implements Runnable {
    final AirKissListener listener;
    final String result;

    AirKissResultRunnable(AirKissListener listener, String result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        this.listener.airKissState.setUuid(this.result);
        this.listener.airKissState.markStopped();
    }
}

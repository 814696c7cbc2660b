/*
 * Per-attempt countdown for LocationHelper, run as an AsyncTask. The background step only sleeps.
 * onPostExecute on the main thread applies the same retryCount rule as LocationListenerImpl.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.qualerix.mobile.lib.base.util.Logger;

// Waits the given number of seconds, then retries or reports a location failure
final class LocationTimeKiller extends AsyncTask<Void, Void, Void> {
    final LocationHelper owner;
    final int timeoutSeconds;

    LocationTimeKiller(LocationHelper owner, int timeoutSeconds) {
        this.owner = owner;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    protected final void onCancelled() {}

    @Override
    protected final Void doInBackground(Void... params) {
        // Sleeps in one-second steps, checking cancellation before each, so a cancel takes effect
        // within about a second. With a timeout of 3 the task ends after about 3 seconds.
        for(int i = 0; i < timeoutSeconds; ++i) {
            if (this.isCancelled()) {
                break;
            }
            SystemClock.sleep(1000L);
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Nothing happens if this countdown was cancelled, or if the lookup already finished and
        // locating is false.
        if (!this.isCancelled()) {
            if (this.owner.locating.get()) {
                Logger.d("LocationManager >> time out!");
                this.owner.releaseLocationUtil();
                // Below 2 attempts another request is sent. Otherwise the count is reset and
                // failure is broadcast with status 1 and no location.
                if (owner.retryCount < 2) {
                    this.owner.requestLocation();
                } else {
                    this.owner.retryCount = 0;
                    this.owner.notifyResult(1, null);
                }
            }

        }
    }
}

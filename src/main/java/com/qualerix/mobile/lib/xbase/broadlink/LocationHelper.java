/*
 * Process-wide singleton that runs one location lookup at a time and reports the outcome as a
 * "BROADCAST_ACTION_LOCATION" broadcast. start sets the locating flag and calls requestLocation,
 * which starts a LocationTimeKiller countdown and asks LocationUtil for a fix through
 * LocationListenerImpl. The listener and the countdown share retryCount: an invalid fix or an
 * expired countdown retries while it is below 2, otherwise failure is reported. Both outcomes end
 * in notifyResult, which clears the flag so start can run again.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.util.LocationUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationHelper implements Handler.Callback {
    private static volatile LocationHelper instance;
    private static Context appContext;
    /**
     * Used as each attempt's countdown length in seconds, not as a retry limit.
     */
    private static int RETRY_COUNT = 3;

    private LocationUtil locationUtil;
    AtomicBoolean locating;
    Handler handler;
    /**
     * Attempts in the current lookup, reset to 0 on success or final failure. Example: start makes
     * it 1, a timeout retries and makes it 2, and the next timeout sees 2 and reports failure.
     */
    int retryCount;
    private LocationListener listener;
    private AsyncTask<Void, Void, Void> timeKiller;

    private LocationHelper() {
        locating = new AtomicBoolean(false);
        retryCount = 0;
        listener = new LocationListenerImpl(this);
        // Main-looper handler with this object as callback, so results posted by the listener
        // reach handleMessage on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Double-checked creation. The context is read only on the first call; its application context
     * serves every later broadcast.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized(LocationUtil.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                    appContext = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    public final synchronized void start() {
        // compareAndSet lets only one caller start a lookup. Later calls return at once until
        // notifyResult resets the flag.
        if (locating.compareAndSet(false, true)) {
            requestLocation();
        }
    }

    final void requestLocation() {
        int timeOut = RETRY_COUNT;
        // The previous countdown is cancelled first so only the newest one can trigger a retry or
        // failure.
        cancelTimeKiller();
        timeKiller = new LocationTimeKiller(this, timeOut);
        Logger.d("LocationManager TimeKiller >> start!");
        timeKiller.execute(new Void[]{null, null});

        try {
            if (locationUtil == null) {
                locationUtil = LocationUtil.getInstance(appContext);
            }

            // Counted before the request so retry checks include this attempt. If LocationUtil
            // throws, the error is only printed and the countdown still retries or fails.
            ++retryCount;
            locationUtil.requestLocationData(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only drops the reference; the next requestLocation fetches LocationUtil.getInstance again.
     */
    public final void releaseLocationUtil() {
        if (locationUtil != null) {
            locationUtil = null;
        }
    }

    private void startTimeKiller(int timeOut) {
        cancelTimeKiller();
        timeKiller = new LocationTimeKiller(this, timeOut);
        Logger.d("LocationManager TimeKiller >> start!");
        timeKiller.execute(new Void[]{null, null});
    }

    public final synchronized void cancelTimeKiller() {
        if (timeKiller != null) {
            timeKiller.cancel(true);
            Logger.d("LocationManager TimeKiller >> canceled!");
        }

    }

    /**
     * True when no countdown exists or it was cancelled; the listener then ignores incoming fixes.
     */
    final synchronized boolean isTimeKilled() {
        if (timeKiller != null) {
            Logger.d("LocationManager TimeKiller >> canceled=" + timeKiller.isCancelled());
            return timeKiller.isCancelled();
        } else {
            return true;
        }
    }

    private synchronized void resetLocating() {
        locating.set(false);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        notifyResult(msg.arg1, msg.obj);
        releaseLocationUtil();
        return true;
    }

    // status 1 means failure; the result is sent as a broadcast
    final void notifyResult(int status, Object obj) {
        // The flag is cleared before broadcasting so a new lookup may start. BroadLinkAuth's
        // receiver filters on this same action.
        resetLocating();
        Intent intent = new Intent("BROADCAST_ACTION_LOCATION");
        intent.putExtra("result", status != 1);
        if (obj != null && obj instanceof Location) {
            intent.putExtra("location", (Location) obj);
        }
        LocationHelper.appContext.sendBroadcast(intent);
    }
}

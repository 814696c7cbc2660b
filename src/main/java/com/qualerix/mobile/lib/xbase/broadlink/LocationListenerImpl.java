/*
 * Handles location updates for LocationHelper and decides, fix by fix, whether to report success,
 * retry or report failure, sharing retryCount with LocationTimeKiller.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Message;

import com.qualerix.mobile.lib.base.util.Logger;

final class LocationListenerImpl implements LocationListener {
    final LocationHelper owner;

    LocationListenerImpl(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The LocationUtil reference is dropped on every update, so each retry fetches it anew.
        owner.releaseLocationUtil();
        // Fixes arriving after the countdown was cancelled, such as after a success, are ignored.
        if (!owner.isTimeKilled()) {
            Logger.d("LocationManager onLocationChanged status:" + (location == null ? "-1" : location.toString()));
            // Both latitude and longitude must exceed 0.05, so a 0,0 reading counts as a failed
            // attempt.
            boolean isValid = location != null && location.getLatitude() > 0.05D && location.getLongitude() > 0.05D;
            if (isValid) {
                // Cancelling the countdown keeps it from retrying or failing this lookup; success
                // reaches handleMessage with arg1 0.
                owner.cancelTimeKiller();
                owner.retryCount = 0;
                Logger.d("LocationManager location: " + location.getLongitude() + "," + location.getLatitude());
                Message message = this.owner.handler.obtainMessage();
                message.arg1 = 0;
                message.obj = location;
                this.owner.handler.sendMessage(message);
            } else if (this.owner.retryCount < 2) {
                this.owner.requestLocation();
            } else {
                this.owner.retryCount = 0;
                // obtainMessage(0, 1, 0) sets arg1 to 1, which notifyResult turns into
                // result=false.
                this.owner.handler.sendMessage(this.owner.handler.obtainMessage(0, 1, 0));
            }
        }

    }

    @Override
    public final void onProviderDisabled(String provider) {}

    @Override
    public final void onProviderEnabled(String provider) {}

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}
}

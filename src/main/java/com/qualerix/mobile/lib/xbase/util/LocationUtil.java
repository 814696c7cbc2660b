/*
 * Wraps the platform LocationManager in a lazily created singleton that holds the application
 * context and the manager. requestLocationData pushes the last known network fix to a listener and
 * registers it for network updates. Two static helpers work without the singleton: one reports
 * whether GPS or network location is on, and the other opens the system location settings.
 * getInstance must run before requestLocationData, because the manager is assigned only there.
 */
package com.qualerix.mobile.lib.xbase.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.qualerix.mobile.lib.LibInitializer;

public class LocationUtil {

    /**
     * Marked volatile for double-checked locking, so other threads see a fully assigned instance.
     */
    private static volatile LocationUtil mInstance;
    private static LocationManager mLocationManager;
    private static Context mContext;


    private LocationUtil() {
    }

    public static LocationUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LocationUtil.class) {
                if (mInstance == null) {
                    mInstance = new LocationUtil();
                    // Only the context from the first call is used; later calls ignore their
                    // argument. Keeping the application context means no Activity is held in the
                    // static field.
                    mContext = context.getApplicationContext();
                    mLocationManager = (LocationManager) mContext
                            .getSystemService(Context.LOCATION_SERVICE);
                }
            }
        }
        return mInstance;
    }


    /**
     * 请求获取当前的位置信息
     *
     * @param listener 用来处理location响应
     * @return 始终为 null
     */
    @Nullable
    public Location requestLocationData(LocationListener listener) {
        // When the network provider is off, the listener gets nothing, and GPS is never consulted
        // here.
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                // The cached fix is delivered synchronously on the calling thread, before updates
                // are registered.
                listener.onLocationChanged(location);
            }
            // A minimum time and distance of 0 ask for every update, and nothing here removes the
            // listener afterwards.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
        }
        // Results reach the caller only through the listener.
        return null;
    }

    public static boolean isGpsEnable(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        // True when at least one of the two providers is enabled.
        if (gps || network) {
            return true;
        }
        return false;
    }


    /**
     * 跳转到GPS设置界面
     */
    public static void goToLocation() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK is required because the activity is started from the Application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LibInitializer.getInstance().getApplication().startActivity(intent);
    }
}

/*
 * Wraps the BroadLink BLLetAsync SDK and a one-shot location lookup for its callers. initSdk and
 * destroySdk start and stop the SDK. Each request method hands its strings straight to the
 * matching SDK call, together with a small per-call adapter that forwards the SDK's result string
 * to the caller's IBLCallback. requestLocation registers a broadcast receiver, starts the shared
 * LocationHelper and schedules a 50-second timeout. A successful location broadcast cancels the
 * timeout, and the timeout unregisters the receiver; each path tears down the helper. On success
 * the fix is reverse-geocoded into country, province and city JSON for the caller.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import cn.com.broadlink.blletasync.BLLetAsync;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;
import com.qualerix.mobile.lib.xbase.util.AmapHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 用于控制遥控器
 */

public final class BroadLinkAuth {
    /**
     * License placed in the init JSON when initSdk gets a null or empty key.
     */
    private static final String LICENSE_KEY = "YOUR_BROADLINK_LICENSE";
    /**
     * Overall location deadline of 50,000 ms (50 seconds), counted from requestLocation.
     */
    private static final int TIMEOUT_MS = 50000;
    /**
     * Application context read when the object is constructed, so LibInitializer must already hold
     * the application. It registers and unregisters the location receiver.
     */
    Context context = LibInitializer.getInstance().getApplication();
    /**
     * receiver, locationHelper and scheduler are set by requestLocation; onLocationResult and
     * LocationTimeoutTask read them to tear the lookup down.
     */
    LocationReceiver receiver;
    LocationHelper locationHelper;
    ScheduledExecutorService scheduler;


    /**
     * Listens for LocationHelper's broadcast for one requestLocation call and keeps that call's
     * callback.
     */
    final class LocationReceiver extends BroadcastReceiver {
        private IBLCallback callback;
        LocationReceiver(IBLCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a successful broadcast that carries a Location moves on. A failure broadcast is
            // ignored, so the caller then hears only from the 50-second timeout task.
            boolean isSuccess = intent.getBooleanExtra("result", false);
            Location location = (Location) intent.getParcelableExtra("location");
            if (isSuccess && location != null) {
                onLocationResult(location, callback);
            }
        }
    }

    public final void initSdk(String key, IBLCallback iblCallback) {
        String license = JsonUtils.builder()
                .put("license", TextUtils.isEmpty(key) ? LICENSE_KEY : key)
                .put("channel", LibInitializer.getInstance().getApplication().getPackageName())
                .put("loglevel", 4)
                .build();
        // If sdkInit throws, the exception is dropped and iblCallback receives nothing.
        try {
            String result = BLLetAsync.getInstance().sdkInit(context.getApplicationContext(), license);
            Logger.d("BLLetAsync sdkInit result=" + result);
            iblCallback.onResult(result);
        } catch (Exception ignore) {}
    }

    /**
     * Static, so no instance is needed. The callback gets {"status":0} JSON after sdkDestroy
     * returns, or the exception text if it throws.
     */
    public static void destroySdk(IBLCallback iblCallback) {
        try {
            BLLetAsync.getInstance().sdkDestroy();
            Logger.d("BLLetAsync sdkDestroy execute");
            iblCallback.onResult(JsonUtils.builder().put("status", 0).build());
        } catch (Exception e) {
            Logger.e("BLLetAsync sdkDestroy exception=" + e.toString());
            iblCallback.onResult(e.toString());
        }
    }

    /**
     * Results arrive later through the adapter rather than as a return value. The same pattern
     * holds for the family, product, IR, control and sub-device methods below.
     */
    public final void manageAccount(String action, String params, IBLCallback iblCallback) {
        BLLetAsync.getInstance().accountManagement(action, params, new AccountCallback(this, iblCallback));
    }

    public final void manageFamily(@NotNull String action, @NotNull String params, @NotNull IBLCallback iblCallback) {
        BLLetAsync.getInstance().familyManagement(action, params, new FamilyCallback(this, iblCallback));
    }

    public final void manageProduct(@NotNull String action, @NotNull String params, @NotNull IBLCallback iblCallback) {
        BLLetAsync.getInstance().productManagement(action, params, new ProductCallback(this, iblCallback));
    }

    public final void manageIrService(@NotNull String action, @NotNull String params, @NotNull IBLCallback iblCallback) {
        BLLetAsync.getInstance().iRService(action, params, new IrServiceCallback(this, iblCallback));
    }

    /**
     * Only a NullPointerException from deviceConfig is caught: its text is logged and handed to
     * iblCallback as the result. Other exceptions reach the caller.
     */
    public final void configDevice(@NotNull String action, @NotNull String params, @NotNull IBLCallback iblCallback) {
        try {
            BLLetAsync.getInstance().deviceConfig(action, params, new DeviceConfigAdapter(this, iblCallback));
        } catch (NullPointerException e) {
            Logger.e("BLLetAsync sdkDestroy deviceConfig=" + e.toString());
            iblCallback.onResult(e.toString());
        }
    }

    public final void controlDevice(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull String fourth, @NotNull IBLCallback iblCallback) {
        BLLetAsync.getInstance().deviceControl(first, second, third, fourth, new DeviceControlCallback(this, iblCallback));
    }

    public final void manageSubDevice(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull IBLCallback iblCallback) {
        BLLetAsync.getInstance().subDeviceManagement(first, second, third, new SubDeviceCallback(this, iblCallback));
    }

    /**
     * The receiver is registered before LocationHelper.start so the result broadcast has a
     * listener, and the timeout is then scheduled on a fresh single-thread scheduler. On Android
     * 13 and later the receiver is registered as not exported, so other apps cannot deliver to it.
     */
    public final void requestLocation(@NotNull IBLCallback iblCallback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_LOCATION");
        receiver = new LocationReceiver(iblCallback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        locationHelper = LocationHelper.getInstance(context);
        locationHelper.start();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(new LocationTimeoutTask(this, iblCallback), TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Called from onReceive on the main thread. It starts reverse geocoding, whose RegeoCallback
     * delivers the final result. It then stops the helper's countdown and drops its LocationUtil.
     * Shutting the scheduler keeps LocationTimeoutTask from reporting, and unregistering the
     * receiver stops later broadcasts reaching this call.
     */
    private void onLocationResult(Location location, IBLCallback iblCallback) {
        AmapHelper.regeo(location.getLatitude(), location.getLongitude(), new RegeoCallback(this, iblCallback));
        if (locationHelper != null) {
            locationHelper.cancelTimeKiller();
            locationHelper.releaseLocationUtil();
        }
        scheduler.shutdownNow();
        scheduler = null;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}

package com.qualerix.mobile.lib.base.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Random;

public final class SystemUtils {

    private static final Random random = new Random();

    private SystemUtils() {
    }

    /**
     * The device id: the IMEI where the app may read it, else the Android id; empty when neither
     * is known.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Application app = AppUtils.getApplicationContext();
        if (app == null) {
            return "";
        }
        String id = null;
        try {
            TelephonyManager telephony = (TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE);
            id = telephony == null ? null : telephony.getDeviceId();
        } catch (SecurityException | UnsupportedOperationException e) {
            Logger.w("no permission to read the IMEI");
        }
        if (id == null) {
            id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * The maker of the phone's system, in lower case (e.g. "xiaomi").
     */
    public static String getRomType() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    /**
     * A message id for MQTT, from 1 to 65535.
     */
    public static int randomInt() {
        return random.nextInt(65535) + 1;
    }
}

/*
 * Holds no state beyond its lazily created singleton. getInstance uses double-checked locking on a
 * volatile field, so every thread receives the same instance.
 */
package com.qualerix.mobile.lib.xbase.mobile;

public class MobileConfigHelper {
    private static volatile MobileConfigHelper instance;

    private MobileConfigHelper() {
    }

    public static MobileConfigHelper getInstance() {
        if (instance == null) {
            synchronized (MobileConfigHelper.class) {
                if (instance == null) {
                    instance = new MobileConfigHelper();
                }
            }
        }
        return instance;
    }
}

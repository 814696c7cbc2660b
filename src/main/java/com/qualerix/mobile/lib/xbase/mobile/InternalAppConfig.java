/*
 * Static access point to the package's singleton managers and helpers; each method returns that
 * class's getInstance(). Only the app config manager and the device type info atom are reachable
 * from outside, and the other accessors are private.
 */
package com.qualerix.mobile.lib.xbase.mobile;

/**
 * @Description APP 内部配置
 */

public final class InternalAppConfig {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private InternalAppConfig() {
    }
    private static MobileConfigHelper getMobileConfigHelper() {
        return MobileConfigHelper.getInstance();
    }

    private static LaunchAdManager getLaunchAdManager() {
        return LaunchAdManager.getInstance();
    }

    public static AppConfigManager getAppConfigManager() {
        return AppConfigManager.getInstance();
    }

    private static UpdateInfoManager getUpdateInfoManager() {
        return UpdateInfoManager.getInstance();
    }

    private static SettingConfigHelper getSettingConfigHelper() {
        return SettingConfigHelper.getInstance();
    }

    private static VoiceAccountSupportHelper getVoiceAccountSupportHelper() {
        return VoiceAccountSupportHelper.getInstance();
    }

    public static DeviceTypeInfoAtom getDeviceTypeInfoAtom() {
        return DeviceTypeInfoAtom.getInstance();
    }

    private static BinderConfigHelper getBinderConfigHelper() {
        return BinderConfigHelper.getInstance();
    }
}

/*
 * Holds a private routine that points the server config at the "daily" app environment and the env
 * config at "dev", registers library services, then flags the app info as debug.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.config.ConfigAccess;

/**
 * 调试环境初始化
 */
final class DebugEnvironmentInitializer {

    private static void configureDebugEnvironment() {
        ConfigAccess.getServerConfig().setAppEnv("daily");
        ConfigAccess.getEnvConfig().setConfigEnv("dev");
        LibInitializer.registerServices();
        AppInfoHolder.Companion companion = AppInfoHolder.Companion;
        AppInfoHolder.getInfo().setDebug(true);
    }

}

package com.qualerix.mobile.lib.xbase.config;

/**
 * The web bridge's name for {@link ConfigAccess}; its module is the {@link EnvConfig}.
 */
public final class RKEnvManager extends ConfigAccess {

    private RKEnvManager() {
    }

    public static EnvConfig module() {
        return getEnvConfig();
    }
}

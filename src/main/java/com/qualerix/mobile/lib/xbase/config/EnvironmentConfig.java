package com.qualerix.mobile.lib.xbase.config;

/**
 * The account helpers' name for {@link ConfigAccess}.
 */
public final class EnvironmentConfig extends ConfigAccess {

    private EnvironmentConfig() {
    }
}

package com.qualerix.mobile.lib.xbase.config;

/**
 * The storage's name for {@link ConfigAccess}.
 */
public final class ConfigManager extends ConfigAccess {

    private ConfigManager() {
    }
}

package com.qualerix.mobile.lib.xbase.config;

/**
 * The one way in to the server addresses: the account and RAPI services ({@link ServerConfig},
 * by app environment) and the other services ({@link EnvConfig}, by config environment).
 */
public class ConfigAccess {

    private static volatile ConfigAccess instance;

    ConfigAccess() {
    }

    public static ConfigAccess getInstance() {
        if (instance == null) {
            synchronized (ConfigAccess.class) {
                if (instance == null) {
                    instance = new ConfigAccess();
                }
            }
        }
        return instance;
    }

    public static ServerConfig getServerConfig() {
        return ServerConfig.getInstance();
    }

    public static EnvConfig getEnvConfig() {
        return EnvConfig.getInstance();
    }

    public static String getRegisterUrl() {
        return ServerConfig.getRegisterUrl();
    }

    public static String getSmsUrl() {
        return ServerConfig.getSmsUrl();
    }

    public static String getAccountServiceUrl() {
        return ServerConfig.getAccountServiceUrl();
    }
}

package com.qualerix.mobile.lib.xbase.config;

import com.qualerix.mobile.lib.annotation.ModuleEnv;
import com.qualerix.mobile.lib.base.util.Logger;

/**
 * The addresses of the app service, gateway, robot, CAS, home suggestions and service base for
 * the config environment (dev, test, pre or release; another value gets release). Each address
 * is read from the system property "qualerix.url.&lt;name&gt;" (e.g. qualerix.url.gateway) when
 * it is set, whatever the environment.
 */
public final class EnvConfig {

    private static final EnvConfig instance = new EnvConfig();

    private static volatile String configEnv = ModuleEnv.RELEASE;

    private EnvConfig() {
    }

    static EnvConfig getInstance() {
        return instance;
    }

    public void setConfigEnv(String env) {
        configEnv = env;
        Logger.d("set current ConfigEnv: " + env);
    }

    public static String getConfigEnv() {
        return configEnv;
    }

    public static String getAppServiceUrl() {
        return url("appService", "app-service");
    }

    public static String getGatewayUrl() {
        return url("gateway", "gateway");
    }

    public static String getRobotUrl() {
        return url("robot", "robot");
    }

    public static String getCasUrl() {
        return url("cas", "cas");
    }

    public static String getHomeSuggestDataUrl() {
        return url("homeSuggestData", "home-suggest");
    }

    public static String getServiceBaseUrl() {
        return url("serviceBase", "homebase");
    }

    /**
     * The web bridge's name for the service base address.
     */
    public String getHomeBaseUrl() {
        return getServiceBaseUrl();
    }

    /**
     * https://&lt;host&gt;.example on release, https://&lt;host&gt;-&lt;env&gt;.example on the
     * others.
     */
    private static String url(String name, String host) {
        String env = configEnv;
        boolean release = !ModuleEnv.DEV.equals(env) && !ModuleEnv.TEST.equals(env) && !ModuleEnv.PRE.equals(env);
        return System.getProperty("qualerix.url." + name,
                "https://" + host + (release ? "" : "-" + env) + ".example");
    }
}

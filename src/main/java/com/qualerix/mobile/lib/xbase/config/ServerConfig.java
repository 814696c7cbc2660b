/*
 * Resolves service endpoints for the app's deployment environment, held in one static string
 * guarded by the class lock. Every URL getter reads that string once through getAppEnv and
 * switches on it. The account, SMS, reset-password and rapi getters assemble a host key from
 * subdomain, root domain and port pieces. The channel, device-status, socket and media getters
 * instead pick one of two fixed addresses. All address pieces are static finals read from system
 * properties once, when the class initialises, so properties set afterwards are not seen, while
 * setAppEnv affects every URL requested after it returns.
 */
package com.qualerix.mobile.lib.xbase.config;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * Each address below is read from the system property "qualerix.url.&lt;its name&gt;" when that is set.
 * Builds service URLs from the current environment string; only "release", "sandBox" and "daily"
 * are recognised, and any other value gets release URLs.
 */
public class ServerConfig {

    // 当前的发布环境
    private static String appEnv = "release";

    // 各环境的子域名前缀与根域名
    private static final String sandboxSubdomain = System.getProperty("qualerix.url.sandboxSubdomain", "sandbox.");
    private static final String dailySubdomain = System.getProperty("qualerix.url.dailySubdomain", "daily.");
    /**
     * rootDomain alone is the host key for release and unrecognised environments, and the middle
     * piece for sandBox and daily.
     */
    private static final String rootDomain = System.getProperty("qualerix.url.rootDomain", "vendor.example");

    // 线上服务器地址
    private static final String releaseAccountUrl = System.getProperty("qualerix.url.releaseAccountUrl", "https://account.vendor.example");

    // 预发环境
    private static final String devAccountUrl = System.getProperty("qualerix.url.devAccountUrl", "https://account-dev.vendor.example");
    /**
     * The prefix carries the scheme and ends in a dot, so the host key appended to it completes
     * the hostname, followed by a port when there is one.
     */
    private static final String accountServicePrefix = System.getProperty("qualerix.url.accountServicePrefix", "https://account.service.");

    /**
     * Paths begin with a slash and go after the host key and any port, so a release register URL
     * is accountServicePrefix + rootDomain + registerPath.
     */
    private static final String registerPath = "/register.do";
    private static final String smsPath = "/scode.do";
    private static final String resetPasswordPath = "/resetpw.do";

    /**
     * Port pieces include their leading colon and are used only for sandBox and daily; release
     * URLs carry no explicit port.
     */
    private static final String accountSandboxPort = System.getProperty("qualerix.url.accountSandboxPort", ":30001");
    private static final String accountDailyPort = System.getProperty("qualerix.url.accountDailyPort", ":30001");

    // 服务 host
    private static final String rapiServicePrefix = System.getProperty("qualerix.url.rapiServicePrefix", "https://rapi.service.");
    /**
     * rapi URLs reuse the same subdomains and root domain as the account URLs, but with their own
     * prefix, path and ports.
     */
    private static final String rapiPath = "/rapi.do";
    private static final String rapiSandboxPort = System.getProperty("qualerix.url.rapiSandboxPort", ":30001");
    private static final String rapiDailyPort = System.getProperty("qualerix.url.rapiDailyPort", ":30001");

    /**
     * These come in pairs: the mqttDev address serves sandBox and daily, and the wormhole address
     * serves release and any other value.
     */
    private static final String wormholeRegistryByTokenUrl = System.getProperty("qualerix.url.wormholeRegistryByTokenUrl", "https://wormhole-registry.vendor.example/api/registryByToken");
    private static final String mqttDevRegistryByTokenUrl = System.getProperty("qualerix.url.mqttDevRegistryByTokenUrl", "https://mqtt-dev-registry.vendor.example/api/registryByToken");
    private static final String wormholeAccountClientsUrl = System.getProperty("qualerix.url.wormholeAccountClientsUrl", "https://wormhole-registry.vendor.example/api/getAccountClients");
    private static final String mqttDevAccountClientsUrl = System.getProperty("qualerix.url.mqttDevAccountClientsUrl", "https://mqtt-dev-registry.vendor.example/api/getAccountClients");
    private static final String wormholeSocketUrl = System.getProperty("qualerix.url.wormholeSocketUrl", "ssl://wormhole.vendor.example:8885");
    private static final String mqttDevSocketUrl = System.getProperty("qualerix.url.mqttDevSocketUrl", "tcp://mqtt-dev.vendor.example:1883");

    // 媒体收藏页接口
    private static final String mediaFavoriteUrl = System.getProperty("qualerix.url.mediaFavoriteUrl", "https://s.vendor-cdn.example/mobile-app/h5/media/index.html#/favorite?miniBar=show&style=default&appId=");
    /**
     * Both media addresses end with an empty appId parameter inside the '#' fragment, so any id
     * appended to the returned string becomes that parameter's value.
     */
    private static final String mediaFavoriteDevUrl = System.getProperty("qualerix.url.mediaFavoriteDevUrl", "https://s.vendor-cdn.example/mobile-app/h5/media/dev/index.html#/favorite?miniBar=show&style=default&appId=");

    /**
     * volatile lets the unlocked null check in getInstance see only a fully constructed object.
     */
    private static volatile ServerConfig instance = null;

    /**
     * The unlocked test skips locking once the instance exists, and the second test inside the
     * lock stops two threads that both saw null from creating two objects. The instance has no
     * fields, and every getter here is static.
     */
    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }

        return instance;
    }

    private ServerConfig() {
    }

    /**
     * Uses the same lock as getAppEnv, so a reader sees either the old value or the new one. Case
     * labels match exactly: "sandbox" with a lower-case b falls to default and yields release
     * URLs. A null value makes every URL getter throw NullPointerException, because a Java switch
     * on a null String throws.
     */
    public static void setAppEnv(String appEnv) {
        synchronized (ServerConfig.class) {
            ServerConfig.appEnv = appEnv;
            Logger.d("set current AppEnv: " + appEnv);
        }
    }

    /**
     * The value is copied under the lock and logged after it is released. Each URL getter calls
     * this only once, so one URL never mixes two environments even while setAppEnv runs.
     */
    public static String getAppEnv() {

        String currentAppEnv;

        synchronized (ServerConfig.class) {
            currentAppEnv = appEnv;
        }

        Logger.d("get current AppEnv: " + currentAppEnv);

        return currentAppEnv;
    }

    /**
     * Returns a whole fixed base address instead of assembling one: sandBox and daily share
     * devAccountUrl, and everything else gets releaseAccountUrl.
     */
    public static String getAccountServiceUrl() {
        String currentAppEnv = getAppEnv();

        String accountUrl;

        switch (currentAppEnv) {
            case "release":
                accountUrl = releaseAccountUrl;
                break;

            case "sandBox":
                accountUrl = devAccountUrl;
                break;

            case "daily":
                accountUrl = devAccountUrl;
                break;

            default:
                accountUrl = releaseAccountUrl;
                break;
        }

        Logger.d("get the account service url: " + accountUrl);

        return accountUrl;
    }

    public static String getRegisterUrl() {

        String currentAppEnv = getAppEnv();

        // 设置register request 的请求路径
        String registerKey;

        // With "daily" the key is dailySubdomain + rootDomain + accountDailyPort, giving
        // accountServicePrefix + that key + registerPath; with "release" or an unknown value the
        // key is rootDomain alone, so there is no subdomain and no port.
        switch (currentAppEnv) {
            case "release":
                registerKey = rootDomain;
                break;

            case "sandBox":
                // 沙盒环境
                registerKey = sandboxSubdomain + rootDomain + accountSandboxPort;
                break;

            case "daily":
                // 测试环境
                registerKey = dailySubdomain + rootDomain + accountDailyPort;
                break;

            default:
                registerKey = rootDomain;
                break;
        }

        String requestUrl = accountServicePrefix + registerKey + registerPath;
        Logger.d("get current register request url: " + requestUrl);

        return requestUrl;
    }

    /**
     * Builds the host key the same way as getRegisterUrl but ends the URL with smsPath.
     */
    public static String getSmsUrl() {

        String currentAppEnv = getAppEnv();

        String smsKey;

        switch (currentAppEnv) {

            case "release":
                smsKey = rootDomain;
                break;

            case "sandBox":
                smsKey = sandboxSubdomain + rootDomain + accountSandboxPort;
                break;

            case "daily":
                smsKey = dailySubdomain + rootDomain + accountDailyPort;
                break;

            default:
                smsKey = rootDomain;
                break;
        }

        String requestUrl = accountServicePrefix + smsKey + smsPath;

        Logger.d("get current SMS request url: " + requestUrl);

        return requestUrl;
    }

    /**
     * Builds the host key the same way as getRegisterUrl but ends the URL with resetPasswordPath.
     */
    private static String getResetPasswordUrl() {

        String currentAppEnv = getAppEnv();

        String resetKey;

        switch (currentAppEnv) {

            case "release":
                resetKey = rootDomain;
                break;

            case "sandBox":
                resetKey = sandboxSubdomain + rootDomain + accountSandboxPort;
                break;

            case "daily":
                resetKey = dailySubdomain + rootDomain + accountDailyPort;
                break;

            default:
                resetKey = rootDomain;
                break;
        }

        String requestUrl = accountServicePrefix + resetKey + resetPasswordPath;

        Logger.d("get current reset password request url: " + requestUrl);

        return requestUrl;
    }

    /**
     * Same three-way choice as the account getters, but with the rapi pieces: for sandBox the
     * result is rapiServicePrefix + sandboxSubdomain + rootDomain + rapiSandboxPort + rapiPath.
     */
    public static String getRapiUrl() {

        String currentAppEnv = getAppEnv();

        String resetKey;

        switch (currentAppEnv) {

            case "release":
                resetKey = rootDomain;
                break;

            case "sandBox":
                resetKey = sandboxSubdomain + rootDomain + rapiSandboxPort;
                break;

            case "daily":
                resetKey = dailySubdomain + rootDomain + rapiDailyPort;
                break;

            default:
                resetKey = rootDomain;
                break;
        }

        String requestUrl = rapiServicePrefix + resetKey + rapiPath;

        Logger.d("get current rapi request url: " + requestUrl);

        return requestUrl;
    }

    private static String getChannelRegisterUrl() {
        String currentAppEnv = getAppEnv();
        String requestUrl;
        // sandBox and daily fall through to one branch; every other value, release included, gets
        // the wormhole registry address.
        switch (currentAppEnv) {
            case "sandBox":
            case "daily":
                requestUrl = mqttDevRegistryByTokenUrl;
                break;
            default:
                requestUrl = wormholeRegistryByTokenUrl;
                break;
        }

        Logger.d("get current channel register url: " + requestUrl);

        return requestUrl;
    }

    private static String getDeviceStatusUrl() {
        String currentAppEnv = getAppEnv();
        String requestUrl;
        // Same two-way split as getChannelRegisterUrl, choosing between the two account-clients
        // addresses.
        switch (currentAppEnv) {
            case "sandBox":
            case "daily":
                requestUrl = mqttDevAccountClientsUrl;
                break;
            default:
                requestUrl = wormholeAccountClientsUrl;
                break;
        }

        Logger.d("get current device status url: " + requestUrl);

        return requestUrl;
    }

    private static String getChannelSocketUrl() {
        String currentAppEnv = getAppEnv();
        String requestUrl;
        // sandBox and daily get mqttDevSocketUrl; any other value gets wormholeSocketUrl.
        switch (currentAppEnv) {
            case "sandBox":
            case "daily":
                requestUrl = mqttDevSocketUrl;
                break;
            default:
                requestUrl = wormholeSocketUrl;
                break;
        }

        Logger.d("get current channel register url: " + requestUrl);

        return requestUrl;
    }

    private static String getMediaFavoriteUrl() {
        String currentAppEnv = getAppEnv();
        String requestUrl;
        // sandBox and daily get the dev page, and any other value gets the release page; both are
        // returned exactly as configured.
        switch (currentAppEnv) {
            case "sandBox":
            case "daily":
                requestUrl = mediaFavoriteDevUrl;
                break;
            default:
                requestUrl = mediaFavoriteUrl;
                break;
        }

        Logger.d("get media favorite url: " + requestUrl);

        return requestUrl;
    }
}

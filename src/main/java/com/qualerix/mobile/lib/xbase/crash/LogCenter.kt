/*
 * Posts structured log records to a remote log service through the Aliyun SLS Android SDK. One
 * lazily created instance builds a LOGClient during construction. The public entry points choose a
 * logstore and pass to sendLog. sendLog filters by build mode, packs account, app, phone, type,
 * content and timestamp fields into a one-entry LogGroup, and posts it asynchronously with a
 * LogUploadCallback. AppInfoHolder and the application from BaseLibrary must be ready before
 * instance is first read, because construction reads both.
 */
package com.qualerix.mobile.lib.xbase.crash

import android.content.Context
import android.text.TextUtils
import com.aliyun.sls.android.sdk.ClientConfiguration
import com.aliyun.sls.android.sdk.LOGClient
import com.aliyun.sls.android.sdk.LogException
import com.aliyun.sls.android.sdk.SLSLog
import com.aliyun.sls.android.sdk.core.auth.CredentialProvider
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider
import com.aliyun.sls.android.sdk.model.Log
import com.aliyun.sls.android.sdk.model.LogGroup
import com.aliyun.sls.android.sdk.request.PostLogRequest
import com.qualerix.mobile.lib.BaseLibrary
import com.qualerix.mobile.lib.base.util.NetworkUtils
import com.qualerix.mobile.lib.xbase.account.RKAccountManager
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder
import com.qualerix.mobile.lib.xbase.phone.PhoneInfoHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志监控中心
 */
class LogCenter private constructor() {

    companion object {

        /**
         * Created on first access under a lock, so initClient runs once per process even when
         * several threads read instance at the same time.
         */
        val instance: LogCenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LogCenter() }
    }

    /**
     * 访问域名
     */
    private val endpoint = "https://cn-hangzhou.log.aliyuncs.com"

    /**
     * app log store
     */
    private val appLogstore = "app"
    /**
     * Logstore names inside the project; sendLog compares against the two crash names to decide
     * what may be posted outside debug builds.
     */
    private val deviceLogstore = "device"
    private val crashLogstore = "crash"
    private val crashBetaLogstore = "crash_beta"
    private val featuresLogstore = "features"
    private val networkLogstore = "network"

    /**
     * 用户填写Project 名字，中国大陆为 cn-hangzhou
     */
    private val project = "mobile-app"
    private val accessKeyId = "YOUR_ACCESS_KEY_ID"
    private val accessKeySecret = "YOUR_ACCESS_KEY_SECRET"

    /**
     * sendLog calls through ?. so a request is skipped without error while this is null.
     */
    private var client: LOGClient? = null

    /**
     * 初始化日志中心参数
     *
     */
    init {
        initClient()
    }

    /**
     * Builds the client with fixed 15-second connection and socket timeouts, at most 5 concurrent
     * requests and 2 retries; SDK logging is turned on only in debug builds.
     */
    private fun initClient() {

        val credentialProvider: CredentialProvider = PlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时 15 秒
        conf.socketTimeout = 15 * 1000 // socket 超时 15 秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数 5 个
        conf.maxErrorRetry = 2 // 失败后最大重试次数 2 次
        conf.setCachable(true)
        conf.connectType = ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI
        if (AppInfoHolder.info.debug) {
            SLSLog.enableLog()
        }
        client = LOGClient(BaseLibrary.getInstance().getApplication() as Context, endpoint, credentialProvider, conf)
    }

    /**
     * app端Crash上报
     * @param content String 翻入的内容
     */
    fun reportCrash(content: String) {
        // The flavor must equal "beta" exactly, case included, to route to crash_beta; every other
        // flavor goes to crash. No type is given.
        sendLog(if ("beta" == AppInfoHolder.info.flavor) crashBetaLogstore else crashLogstore, "", content)
    }

    private fun logApp(type: String ="", content: String) {
        sendLog(appLogstore, type, content)
    }

    private fun logCrash(type: String, content: String) {
        sendLog(if ("beta" == AppInfoHolder.info.flavor) crashBetaLogstore else crashLogstore, type, content)
    }

    private fun logNetwork(type: String ="", content: String) {
        sendLog(networkLogstore, type, content)
    }

    /**
     * Routed to the device logstore, so in non-debug builds the gate in sendLog drops it.
     */
    fun logDevice(type: String, content: String) {
        sendLog(deviceLogstore, type, content)
    }

    /**
     * Same gate applies: features records are only posted in debug builds.
     */
    fun logFeatures(type: String ="", content: String) {
        sendLog(featuresLogstore, type, content)
    }


    private fun logDevelop(type: String = "", content: String) {
        sendLog("develop", type, content)
    }

    private fun sendLog(logstore: String, type: String, content: String) {
        // Outside debug mode only crash reports are sent; release builds post no other logs from
        // here.
        if (!AppInfoHolder.info.debug && logstore != crashLogstore && logstore != crashBetaLogstore) {
            return
        }

        // The group topic is always Android and its source is the device IP, or the literal " no
        // ip " when none is found.
        val logGroup = LogGroup("Android", NetworkUtils.getIPAddress().let {
            if (TextUtils.isEmpty(it)) " no ip " else NetworkUtils.getIPAddress()
        })
        val log = Log()
        // The field receives null when getUser returns null.
        log.PutContent("Account Info", RKAccountManager.getInstance().getUser()?.userId)
        log.PutContent("App Info", AppInfoHolder.info.toString())
        log.PutContent("Phone Info", PhoneInfoHolder.phoneInfo.toString())
        log.PutContent("Type", type)
        log.PutContent("Content", content)
        // Stamped when the record is built, in the default time zone, not when the upload
        // finishes.
        log.PutContent("Current Time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()))
        logGroup.PutLog(log)
        // Only a LogException thrown while building or enqueuing the request is caught and
        // printed; the upload outcome arrives later in LogUploadCallback.
        try {
            val request = PostLogRequest(project, logstore, logGroup)
            client?.asyncPostLog(request, LogUploadCallback())
        } catch (e: LogException) {
            e.printStackTrace()
        }
    }
}

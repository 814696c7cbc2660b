/*
 * Sets up the SDK once per process. init stores the credentials and rejects an empty appKey or
 * appSecret through the callback. It then installs an AppInfo describing the SDK, starts the base
 * library and creates the feature managers exposed as companion fields. All state lives in the
 * companion, so the getters and managers work without getInstance, and debug can afterwards switch
 * the environment and mark the AppInfo as debug.
 */
package com.qualerix.mobile.sdk

import android.app.Application
import android.text.TextUtils
import com.qualerix.mobile.lib.LibInitializer
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.app.AppInfo
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder
import com.qualerix.mobile.lib.xbase.config.ConfigAccess
import com.qualerix.mobile.lib.xbase.config.ServerConfig
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback
import com.qualerix.mobile.sdk.ut.SDKUTCenter

open class QualerixMobileSDK private constructor() {

    companion object {

        private var mInstance: QualerixMobileSDK? = null

        @JvmField
        internal var mAppKey: String? = null

        @JvmField
        internal var mAppSecret: String? = null

        @JvmField
        internal var mAccessKey: String? = null

        @JvmField
        var account: SDKAccountManager? = null
        @JvmField
        var device: SDKDeviceManager? = null
        @JvmField
        var binder: SDKBinderManager? = null
        @JvmField
        var vui: SDKVuiManager? = null
        @JvmField
        var skill: SDKSkillManager? = null

        @JvmStatic
        fun init(application: Application, appKey: String, appSecret: String, accessKey: String, callback: SDKInitCompletedCallback) {
            // Stored before validation, so after a failed init the getters still return the
            // rejected values.
            mAppKey = appKey
            mAppSecret = appSecret
            mAccessKey = accessKey
            if (TextUtils.isEmpty(mAppKey)) {
                Logger.e("QualerixMobileSDK init failed appKey is empty")
                // The format uses a width-1 string field, giving "miss argument： appKey"; init
                // returns without creating any manager.
                callback.onInitFailed("miss_arguments", String.format("miss argument： %1\$1s", "appKey"))
                return
            }
            if (TextUtils.isEmpty(mAppSecret)) {
                callback.onInitFailed("miss_arguments", String.format("miss argument： %1\$1s", "appSecret"))
                return
            }
            // Runs only after both checks pass, which keeps the !! on mAppKey and mAppSecret
            // inside initBaseLibrary from throwing.
            initBaseLibrary(application)
            Logger.d("QualerixMobileSDK init success ")
            Logger.d("QualerixMobileSDK account init success ")
            account = SDKAccountManager()
            Logger.d("QualerixMobileSDK device init success ")
            device = SDKDeviceManager()
            Logger.d("QualerixMobileSDK binder init success ")
            binder = SDKBinderManager()
            Logger.d("QualerixMobileSDK vui init success ")
            vui = SDKVuiManager()
            Logger.d("QualerixMobileSDK skill init success ")
            skill = SDKSkillManager()
            SDKEventDispatcher()
            SDKUTCenter.sdkInit()
            // Success is reported synchronously, after every manager field has been assigned.
            callback.onInitSuccess()
        }

        /**
         * 初始化 Base 模块
         */
        private fun initBaseLibrary(application: Application) {
            // Identity and version are fixed to the SDK's own values; only the key and secret come
            // from the caller.
            val sdkInfo = AppInfo.Builder()
                    .appId("com.qualerix.mobile.sdk")
                    .flavor("")
                    .buildType("release")
                    .versionCode(180930001)
                    .versionName("1.3.1")
                    .appKey(mAppKey!!)
                    .appSecret(mAppSecret!!)
                    .debug(false)
                    .build()
            // Set before LibInitializer.init so the new AppInfo is in place when the base library
            // starts.
            AppInfoHolder.info = sdkInfo
            LibInitializer.init(application)
        }

        @JvmStatic
        fun getAppKey(): String? {
            return mAppKey
        }

        @JvmStatic
        fun getAppSecret(): String? {
            return mAppSecret
        }

        @JvmStatic
        fun getAccessKey(): String? {
            return mAccessKey
        }

        /**
         * init installs a fresh AppInfo built with debug(false), so calling init after debug
         * clears the flag set here.
         */
        @JvmStatic
        fun debug() {
            ServerConfig.setAppEnv("daily")
            ConfigAccess.getEnvConfig().setConfigEnv("dev")
            LibInitializer.registerServices()
            AppInfoHolder.info.debug = true
        }

        /**
         * Lazily creates the single instance, re-checking inside the class lock so concurrent
         * first calls create only one.
         */
        @JvmStatic
        fun getInstance(): QualerixMobileSDK? {
            if (mInstance == null) {
                synchronized(QualerixMobileSDK::class.java) {
                    if (mInstance == null) {
                        mInstance = QualerixMobileSDK()
                    }
                }
            }
            return mInstance
        }
    }
}

/*
 * Holds the app's build and key settings, filled in through the nested Builder: each setter writes
 * one field on a single shared AppInfo and returns the builder for chaining, and build returns
 * that same object.
 */
package com.qualerix.mobile.lib.xbase.app

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.entity.BaseBean

class AppInfo : BaseBean() {

    var debug: Boolean = false

    var versionCode: Int = 0

    var versionName: String = ""

    /**
     * The getter ignores the stored value and builds the text from two other fields, so assigning
     * version has no effect on what is read: versionName "1.2" with versionCode 5 reads as
     * "1.2-5".
     */
    var version: String = ""
        get() = "$versionName-$versionCode"

    var flavor: String = ""

    var buildType: String = ""

    var appId: String = ""

    var appKey: String = ""

    var appSecret: String = ""

    /**
     * Logs the superclass's string form first, then returns a brace-wrapped list of the fields
     * that leaves out appSecret and version.
     */
    override fun toString(): String {
        Logger.d(super.toString())
        return "{" +
                "debug=" + debug +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", flavor='" + flavor + '\'' +
                ", buildType='" + buildType + '\'' +
                ", appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                '}'
    }

    /**
     * 用于构建AppInfo
     */
    class Builder{

        /**
         * Created once per builder, so calling build twice returns the same object, and setters
         * called after build still change it.
         */
        private var appInfo: AppInfo = AppInfo()

        fun debug(debug: Boolean): Builder{
            appInfo.debug = debug
            return this
        }

        fun appKey(appKey: String): Builder{
            appInfo.appKey = appKey
            return this
        }

        fun appSecret(appSecret: String): Builder{
            appInfo.appSecret = appSecret
            return this
        }

        fun versionName(versionName: String): Builder{
            appInfo.versionName = versionName
            return this
        }

        fun versionCode(versionCode: Int): Builder{
            appInfo.versionCode = versionCode
            return this
        }

        fun flavor(flavor:String): Builder{
            appInfo.flavor = flavor
            return this
        }

        fun buildType(buildType: String): Builder{
            appInfo.buildType = buildType
            return this
        }

        fun appId(appId: String): Builder{
            appInfo.appId = appId
            return this
        }

        fun build(): AppInfo{
            return appInfo
        }
    }
}

/*
 * Keeps one AppInfo for the whole process; it starts as a default AppInfo until something assigns
 * a new one.
 */
package com.qualerix.mobile.lib.xbase.app

class AppInfoHolder private constructor(){

    companion object {
        /**
         * Lets Java code reach info as a static getter and setter.
         */
        @JvmStatic
        var info: AppInfo = AppInfo()
    }
}

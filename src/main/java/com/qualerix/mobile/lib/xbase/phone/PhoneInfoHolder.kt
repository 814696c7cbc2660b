/*
 * Exposes one shared PhoneInfo, built when the companion object initializes; the holder itself
 * cannot be instantiated.
 */
package com.qualerix.mobile.lib.xbase.phone

class PhoneInfoHolder private constructor() {

    companion object {
        val phoneInfo = PhoneInfo()
    }
}

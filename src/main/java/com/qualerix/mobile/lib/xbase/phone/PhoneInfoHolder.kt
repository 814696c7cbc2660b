package com.qualerix.mobile.lib.xbase.phone

class PhoneInfoHolder private constructor() {

    companion object {
        private val phoneInfo = PhoneInfo()
    }
}

/*
 * Mutable holder for a nullable list of strings, null until assigned; ItemConfig uses it as its
 * body.
 */
package com.qualerix.mobile.lib.xbase.crash

class StringListHolder {
    var items: List<String>? = null
}

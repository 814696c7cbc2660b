/*
 * Data holder pairing an optional one-string header with an optional string-list body, both null
 * until set.
 */
package com.qualerix.mobile.lib.xbase.crash

class ItemConfig {
    private var label = "text"
    var header: StringHolder? = null
    var body: StringListHolder? = null
}

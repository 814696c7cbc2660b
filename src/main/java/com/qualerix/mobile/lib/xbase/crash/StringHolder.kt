/*
 * Mutable holder for one nullable string that starts empty rather than null; ItemConfig uses it as
 * its header.
 */
package com.qualerix.mobile.lib.xbase.crash

class StringHolder {
    var content: String? = ""
}

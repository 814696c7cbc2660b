/*
 * Declares a final class, visible only within its package, with no members.
 */
package com.qualerix.mobile.lib.xbase.getway;

final class GetwayUtil {
}

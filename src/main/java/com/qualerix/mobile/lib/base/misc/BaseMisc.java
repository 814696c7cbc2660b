/*
 * Package-private final class that declares no members.
 */
package com.qualerix.mobile.lib.base.misc;

final class BaseMisc {
}

/*
 * Declares an empty package-private final class with no members.
 */
package com.qualerix.mobile.lib.base.http;

final class Placeholder {
}

/*
 * Declares no fields or methods; the class body is empty.
 */
package com.qualerix.mobile.lib.xbase.mobile;

public class MobileManager {
}

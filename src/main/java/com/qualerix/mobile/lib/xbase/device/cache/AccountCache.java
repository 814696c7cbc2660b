/*
 * Declares no fields or methods, so it holds no state.
 */
package com.qualerix.mobile.lib.xbase.device.cache;

public class AccountCache {
}

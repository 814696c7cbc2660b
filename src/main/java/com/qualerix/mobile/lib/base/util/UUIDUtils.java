/*
 * Gives a random (version 4) UUID as its standard 36-character text with hyphens.
 */
package com.qualerix.mobile.lib.base.util;

import java.util.UUID;

public final class UUIDUtils {

    private UUIDUtils() {
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }
}

/*
 * Hashes text to MD5 hex and signs parameter maps with it. getMD5String encodes the text as UTF-8,
 * digests it and writes each byte as two hex digits. sign builds a sorted "key=value&" string,
 * adds the secret and hashes that string through getMD5String.
 */
package com.qualerix.mobile.lib.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public final class MD5Utils {

    private MD5Utils() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of the text.
     */
    public static String getMD5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x writes each byte as exactly two digits, with negative bytes read as
                // unsigned (-1 gives "ff"), so the 16-byte digest always yields 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs the parameters sorted by key, as "k1=v1&k2=v2&key=secret".
     */
    public static String sign(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder();
        // A TreeMap copy orders the entries by key, whatever order the caller's map uses, so equal
        // maps always sign alike. For example {b=2, a=1} with secret s hashes "a=1&b=2&key=s", and
        // an empty map hashes "key=s".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return getMD5String(text.append("key=").append(secret).toString());
    }
}

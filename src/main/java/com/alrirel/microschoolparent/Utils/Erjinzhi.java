package com.alrirel.microschoolparent.Utils;

/**
 * 二进制: the server keeps day and time-slot flags as a decimal number; the screens read them as a
 * string of 0/1 flags.
 */
public class Erjinzhi {

    /** A decimal number as text to its binary digits, e.g. "124" to "1111100"; "" if not a number. */
    public static String binaryToDecimal(String decimal) {
        if (decimal == null) {
            return "";
        }
        try {
            return Long.toBinaryString(Long.parseLong(decimal.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}

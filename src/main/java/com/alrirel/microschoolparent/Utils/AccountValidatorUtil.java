package com.alrirel.microschoolparent.Utils;

import java.util.regex.Pattern;

/**
 * Checks account fields.
 */
public class AccountValidatorUtil {
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile.trim());
    }
}

/*
 * Shared error-code string and message template for reporting a missing argument.
 */
package com.qualerix.mobile.sdk;

public interface MobileSDKConstant {

    interface ErrorCode {
        String MISS_ARGUMENTS = "miss_arguments";
    }

    String MISS_ARGUMENTS_ERROR_MSG_TEMPLATE = "miss argument： %1$1s";
}

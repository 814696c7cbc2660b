/*
 * String constants naming the app environments; with source retention the annotation itself is
 * dropped at compile time.
 */
package com.qualerix.mobile.lib.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * APP 环境
 */
@Retention(RetentionPolicy.SOURCE)
public @interface APPEnv {

    String DAILY   = "daily";
    String SANDBOX = "sandBox";
    String RELEASE = "release";
}

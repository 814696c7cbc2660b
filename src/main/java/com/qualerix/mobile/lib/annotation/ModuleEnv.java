/*
 * String constants for the environment a service runs in; the annotation is kept in source only.
 */
package com.qualerix.mobile.lib.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记服务所处环境
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ModuleEnv {

    String RELEASE = "release";
    String PRE     = "pre";
    String TEST    = "test";
    String DEV     = "dev";
}

/*
 * String constants naming the states of an MQTT connection; with source retention the annotation
 * itself is dropped at compile time.
 */
package com.qualerix.mobile.lib.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MQTTStatus {

    String CONNECTING = "connecting";       // 初始连接
    String COMPLETE   = "complete";         // 连接成功
    String IDLE       = "idle";             // 静止状态
    String WAIT       = "wait";             // 重连或拉起中状态

}

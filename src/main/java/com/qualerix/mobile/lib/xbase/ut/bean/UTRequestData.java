/*
 * Lombok generates accessors, equals, the all-argument and no-argument constructors and a builder.
 * The nested UTRequestDataBuilder declared here is completed by Lombok and gains toEventBuilder.
 * EventBuilder wraps that same builder and maps the SDK's method names onto this class's fields,
 * so both naming styles fill one object, and its build delegates back to the builder.
 */
package com.qualerix.mobile.lib.xbase.ut.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One analytics event: who and what sent it, the event id and name, and up to five key/value slots.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UTRequestData extends BaseBean {

    private String osVersion;
    private String uuid;
    private long timestamp;
    private String imei;
    private String vendor;
    private String userId;
    private String appVersion;
    private String appId;
    private String appKey;
    private String sdkVersion;
    private String packageName;
    private String deviceId;
    private String deviceTypeId;
    private String eventId;
    private String eventName;
    /**
     * There are five pairs, k0/v0 to k4/v4, but EventBuilder reaches only the first three, so k3
     * through v4 are set through the plain builder or the setters.
     */
    private String k0;
    private String v0;
    private String k1;
    private String v1;
    private String k2;
    private String v2;
    private String k3;
    private String v3;
    private String k4;
    private String v4;

    /**
     * Lombok fills in the remaining builder methods; this body only adds the bridge to
     * EventBuilder.
     */
    public static class UTRequestDataBuilder {
        public EventBuilder toEventBuilder() {
            return new EventBuilder(this);
        }
    }

    /**
     * The SDK's names for the same event: key and biz name for id and name, numbered slots from 1.
     */
    public static final class EventBuilder {
        /**
         * Shared, not copied: values set on the builder before toEventBuilder stay, and build
         * keeps them.
         */
        private final UTRequestDataBuilder builder;

        EventBuilder(UTRequestDataBuilder builder) {
            this.builder = builder;
        }

        public EventBuilder deviceId(String deviceId) {
            builder.deviceId(deviceId);
            return this;
        }

        public EventBuilder deviceTypeId(String deviceTypeId) {
            builder.deviceTypeId(deviceTypeId);
            return this;
        }

        public EventBuilder eventKey(String eventKey) {
            builder.eventId(eventKey);
            return this;
        }

        public EventBuilder bizName(String bizName) {
            builder.eventName(bizName);
            return this;
        }

        /**
         * The numbering is shifted by one: key1 writes k0, key2 writes k1 and key3 writes k2, and
         * the values follow the same pattern.
         */
        public EventBuilder key1(String key) {
            builder.k0(key);
            return this;
        }

        public EventBuilder value1(String value) {
            builder.v0(value);
            return this;
        }

        public EventBuilder key2(String key) {
            builder.k1(key);
            return this;
        }

        public EventBuilder value2(String value) {
            builder.v1(value);
            return this;
        }

        public EventBuilder key3(String key) {
            builder.k2(key);
            return this;
        }

        public EventBuilder value3(String value) {
            builder.v2(value);
            return this;
        }

        public UTRequestData build() {
            return builder.build();
        }
    }
}

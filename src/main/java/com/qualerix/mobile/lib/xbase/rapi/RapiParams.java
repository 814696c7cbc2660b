/*
 * Collects named parameter values in a HashMap and encodes them as one JSON string through
 * JsonUtils, logging the string. A ParamsBuilder is created with new, and each public put method
 * returns the builder for chaining.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;

import java.util.HashMap;
import java.util.Map;

public final class RapiParams {

    private static ParamsBuilder newBuilder() {
        return new ParamsBuilder();
    }

    public static final class ParamsBuilder {
        /**
         * Because this is a HashMap, a repeated key replaces the earlier value, and member order
         * in the encoded JSON is not guaranteed.
         */
        Map<String, Object> params;

        public ParamsBuilder() {
            params = new HashMap<>();
        }

        public final ParamsBuilder putString(String key, String value) {
            params.put(key, value);
            return this;
        }

        public final ParamsBuilder putInt(String key, int value) {
            params.put(key, value);
            return this;
        }

        private ParamsBuilder putBoolean(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        /**
         * Stores the object reference, not a copy, so changes made to the object before encode are
         * part of the JSON.
         */
        public final ParamsBuilder putObject(String key, Object object) {
            params.put(key, object);
            return this;
        }

        /**
         * Logs the full encoded JSON at debug level.
         */
        public final String encode() {
            String paramsStr = JsonUtils.toJson(params);
            Logger.d("The rapi params: " + paramsStr);
            return paramsStr;
        }
    }
}

package com.qualerix.mobile.lib.base.misc;

/**
 * The name the web bridge uses for {@link JsonUtils}.
 */
public final class JSONHelper {

    private JSONHelper() {
    }

    public static JsonUtils.Builder buildJSON() {
        return JsonUtils.builder();
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return JsonUtils.fromJson(json, clazz);
    }
}

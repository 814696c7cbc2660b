package com.qualerix.mobile.lib.base.misc;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.base.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON through Gson. Parsing methods return null (or false, or "") for text that does not parse.
 */
public final class JsonUtils {

    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * A collection given its element class is written as a list of that class; anything else as
     * the given type.
     */
    public static String toJson(Object object, Type type) {
        if (object instanceof Collection && type instanceof Class) {
            type = TypeToken.getParameterized(List.class, type).getType();
        }
        return gson.toJson(object, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Logger.e("not json of ", type, ": ", json);
            return null;
        }
    }

    /**
     * A generic class with one type argument, such as Response&lt;Data&gt;.
     */
    public static <T> T fromJson(String json, Class<T> rawClass, Type argumentType) {
        return fromJson(json, TypeToken.getParameterized(rawClass, argumentType).getType());
    }

    public static <T> T fromJsonParameterized(String json, Class<?> rawClass, Type argumentType) {
        return fromJson(json, TypeToken.getParameterized(rawClass, argumentType).getType());
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    /**
     * The list's elements converted to the given class, through their JSON.
     */
    public static <T> List<T> toList(Object list, Class<T> clazz) {
        return fromJsonList(list instanceof String ? (String) list : toJson(list), clazz);
    }

    public static <T> List<T> deepCopyList(List<T> list, Class<T> clazz) {
        return toList(list, clazz);
    }

    /**
     * A copy made through JSON, sharing nothing with the object.
     */
    public static <T> T deepCopy(T object) {
        return object == null ? null : (T) fromJson(toJson(object), object.getClass());
    }

    /**
     * The value of a top-level key as text: a string as it is, an object or array as its JSON;
     * "" when the key is absent or the text is no JSON object.
     */
    public static String getString(String json, String key) {
        JsonObject object = parseGsonObject(json);
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static String getStringField(String json, String key) {
        return getString(json, key);
    }

    public static String getStringByKey(String json, String key) {
        return getString(json, key);
    }

    public static String getJsonValue(String json, String key) {
        return getString(json, key);
    }

    /**
     * False too when the key holds an array: the response parsers that ask read their payload key
     * as one item when it is there, and as a list of items otherwise.
     */
    public static boolean hasKey(String json, String key) {
        JsonObject object = parseGsonObject(json);
        return object != null && object.has(key) && !object.get(key).isJsonArray();
    }

    public static boolean hasField(String json, String key) {
        return hasKey(json, key);
    }

    /**
     * True when the key holds true, or the text "true".
     */
    public static boolean isSuccess(String json, String key) {
        return "true".equals(getString(json, key));
    }

    /**
     * An org.json object of a JSON text, or of any other object's JSON; null when there is none.
     */
    public static JSONObject toJsonObject(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return new JSONObject(object instanceof String ? (String) object : toJson(object));
        } catch (JSONException e) {
            Logger.e("not a json object: ", object);
            return null;
        }
    }

    public static JSONObject toJSONObject(Object object) {
        return toJsonObject(object);
    }

    public static JSONObject parseObject(String json) {
        return toJsonObject(json);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder buildJSON() {
        return builder();
    }

    private static JsonObject parseGsonObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Builds a JSON object text from keys put in order.
     */
    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        Builder() {
        }

        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public String build() {
            return gson.toJson(values);
        }
    }
}

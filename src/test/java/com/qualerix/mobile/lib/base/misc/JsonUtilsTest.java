/*
 * Checks the JSON helpers on literal strings: typed parsing of a generic wrapper and a list
 * through Gson, text lookup and key tests on top-level values, a fluent builder, and conversion to
 * an object read with optInt. Malformed or mismatched input is expected to give null or an empty
 * string, never an exception.
 */
package com.qualerix.mobile.lib.base.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class JsonUtilsTest {

    /**
     * Its fields match the keys name and count that the JSON literals below use.
     */
    static class Item {
        String name;
        int count;

        Item(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    /**
     * Because of erasure, the type of data is lost at runtime, so parsing needs Item.class passed
     * as well.
     */
    static class Wrapper<T> {
        boolean success;
        T data;
    }

    @Test
    public void parsesGenericAndListTypes() {
        Wrapper<Item> wrapper = JsonUtils.fromJson("{\"success\":true,\"data\":{\"name\":\"a\",\"count\":2}}",
                Wrapper.class, Item.class);
        // The argument type must reach Gson, or data comes back as a map.
        assertEquals("a", wrapper.data.name);

        // Writes a two-element list and reads it back, so toJson and fromJsonList must agree on
        // the array form; index 1 is y with count 2.
        List<Item> items = JsonUtils.fromJsonList(JsonUtils.toJson(Arrays.asList(new Item("x", 1), new Item("y", 2)), Item.class), Item.class);
        assertEquals(2, items.get(1).count);
        // Malformed JSON gives null rather than throwing.
        assertNull(JsonUtils.fromJson("{broken", Item.class));
    }

    @Test
    public void readsTopLevelValuesAsText() {
        String json = "{\"error\":\"invalid_grant\",\"vt_words\":[{\"w\":1}],\"nightMode\":{\"on\":true},\"success\":true}";
        assertEquals("invalid_grant", JsonUtils.getString(json, "error"));
        // Nested values come back as their JSON, which callers parse again.
        assertEquals("[{\"w\":1}]", JsonUtils.getStringByKey(json, "vt_words"));
        assertEquals("{\"on\":true}", JsonUtils.getString(json, "nightMode"));
        // A missing key and input that is not JSON both give the empty string, not null.
        assertEquals("", JsonUtils.getString(json, "missing"));
        assertEquals("", JsonUtils.getString("not json", "error"));
        assertTrue(JsonUtils.isSuccess(json, "success"));
        assertFalse(JsonUtils.isSuccess("{\"success\":false}", "success"));
        assertTrue(JsonUtils.hasKey(json, "nightMode"));
        // A top-level array has no fields, so hasField answers false instead of failing.
        assertFalse(JsonUtils.hasField("[1]", "nightMode"));
    }

    @Test
    public void builderAndOrgJsonConversions() {
        // The builder keeps insertion order, writes the empty msg as "" and adds no spaces, as the
        // exact text below requires.
        String built = JSONHelper.buildJSON().put("status", 0).put("msg", "").build();
        assertEquals("{\"status\":0,\"msg\":\"\"}", built);
        assertEquals(3, JsonUtils.toJsonObject(new Item("z", 3)).optInt("count"));
        // parseObject takes only an object; an array gives null.
        assertNull(JsonUtils.parseObject("[1,2]"));
    }
}

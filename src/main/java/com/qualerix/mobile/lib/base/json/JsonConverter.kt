/*
 * Private extension helpers that turn org.json values into typed objects: toBean converts a
 * JSONObject back to text and hands it to JsonUtils.fromJson with T's class, and toList runs
 * toBean over each array element.
 */
package com.qualerix.mobile.lib.base.json

import com.qualerix.mobile.lib.base.misc.JsonUtils
import org.json.JSONArray
import org.json.JSONObject

private inline fun <reified T> JSONObject.toBean(): T? {
    return JsonUtils.fromJson(toString(), T::class.java)
}

private inline fun <reified T> JSONArray.toList(): List<T?> {
    val ts = arrayListOf<T?>()
    // An empty array gives the range 0..-1, so the loop runs zero times and an empty list is
    // returned.
    for (index in 0..length() - 1) {
        // entries that cannot be converted are skipped
        getJSONObject(index).toBean<T>()?.let {
            ts.add(it)
        }
    }
    return ts
}

/*
 * Captures the generic type List<Accent> so Gson can serialize accent lists.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.entity.bean.device.Accent;

import java.util.List;

final class AccentListToken extends TypeToken<List<Accent>> {
    AccentListToken() {
    }
}

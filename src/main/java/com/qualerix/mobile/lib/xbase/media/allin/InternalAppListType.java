/*
 * Captures the generic type List<InternalAppBean> in a Gson TypeToken subclass, so the HTTP layer
 * can parse a JSON array into app beans.
 */
package com.qualerix.mobile.lib.xbase.media.allin;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.List;

final class InternalAppListType extends TypeToken<List<InternalAppBean>> {
    final MediaAllInHelper helper;

    InternalAppListType(MediaAllInHelper helper) {
        this.helper = helper;
    }
}

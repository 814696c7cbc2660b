/*
 * Subclassing Gson's TypeToken keeps the List<InternalAppBean> type argument at runtime, so
 * getType() can tell the parser to build a list of beans.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.List;

/**
 *
 * 获取的内置 应用 列表
 */
final class InternalAppListTypeToken extends TypeToken<List<InternalAppBean>> {
    final AppConfigManager owner;

    InternalAppListTypeToken(AppConfigManager owner) {
        this.owner = owner;
    }
}

package com.qualerix.mobile.lib.entity;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import java.io.Serializable;

/**
 * Base of the SDK beans: serializable, and printed as its JSON.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}

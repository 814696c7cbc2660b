package com.qualerix.mobile.lib.xbase.httpcache;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * A cached response body and the time it was saved.
 */
public class CacheValueBean extends BaseBean {

    private String responseStr;
    private long saveTime;

    public CacheValueBean(String responseStr, long saveTime) {
        this.responseStr = responseStr;
        this.saveTime = saveTime;
    }

    public String getResponseStr() {
        return responseStr;
    }

    public long getSaveTime() {
        return saveTime;
    }
}

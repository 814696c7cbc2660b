/*
 * A Gson TypeToken subclass capturing List<WifiBean>, so getType() returns the full generic type
 * that WifiListFetcher uses to decode the Wi-Fi list response.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;

import java.util.List;

final class WifiListTypeToken extends TypeToken<List<WifiBean>> {
    final WifiListFetcher fetcher;
    WifiListTypeToken(WifiListFetcher $fetcher){
        super();
        this.fetcher = $fetcher;
    }
}

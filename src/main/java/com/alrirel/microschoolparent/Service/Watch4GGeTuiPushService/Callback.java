/*
 * Single-method callback that hands back a result as a String.
 */
package com.alrirel.microschoolparent.Service.Watch4GGeTuiPushService;

public interface Callback {

    void onGetData(String result);

}

/*
 * Receives a single result message as a string, with no separate failure path.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IBLCallback {

    void onResult(String message);

}

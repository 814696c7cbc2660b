/*
 * Callback delivering a response as raw bytes, or an error message.
 */
package com.alrirel.microschoolparent.net.Socket;

public interface RequestFileCallback {
    void onResult(byte[] b);
    void onError(String msg);
}

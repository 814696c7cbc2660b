/*
 * Callback pair that every Http class here uses to return results.
 */
package com.alrirel.microschoolparent.Http;

public interface Interfacebace<T> {
    void onSucess(T response,int req);
    void onError(Throwable throwable,int errorCode);
}

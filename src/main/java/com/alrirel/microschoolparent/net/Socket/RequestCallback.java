/*
 * Typed callback delivering either a result of type ResultBean or an error message.
 */
package com.alrirel.microschoolparent.net.Socket;

public abstract class RequestCallback<ResultBean> extends ClassType<ResultBean> {
    public abstract void onResult(ResultBean result);
    public abstract void onError(String msg);
}

/*
 * Callable wrapper that runs a request synchronously through execute with a null Type and returns
 * its untyped result to whichever executor runs it.
 */
package com.qualerix.mobile.lib.base.http.request;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;

final class SyncCall implements Callable {
    final HttpRequest request;
    final Type type;

    SyncCall(HttpRequest request) {
        this.request = request;
        this.type = null;
    }

    @Override
    public final Object call() throws Exception {
        return request.execute(type);
    }
}

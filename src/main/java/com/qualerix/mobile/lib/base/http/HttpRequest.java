package com.qualerix.mobile.lib.base.http;

import com.qualerix.mobile.lib.base.http.request.RequestBuilder;

/**
 * The skills' name for {@link HttpClient}'s GET request.
 */
public final class HttpRequest {

    private HttpRequest() {
    }

    public static RequestBuilder request() {
        return HttpClient.get();
    }
}

package com.qualerix.mobile.lib.base.http.request;

/**
 * A request builder as the skills see it; {@link GetRequest} is the one they get.
 */
public interface RequestBuilder {

    RequestBuilder url(String url);

    HttpRequest build();
}

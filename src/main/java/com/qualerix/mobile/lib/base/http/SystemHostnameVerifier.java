/*
 * Hostname verifier that applies whatever default check HttpsURLConnection holds, fetched anew on
 * every verify call so a later change to that default takes effect.
 */
package com.qualerix.mobile.lib.base.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SystemHostnameVerifier implements HostnameVerifier {
    final HttpClient client;

    SystemHostnameVerifier(HttpClient client) {
        this.client = client;
    }

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        // Delegate to the platform's standard hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}

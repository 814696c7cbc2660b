package com.qualerix.mobile.lib.base.util;

import android.net.Uri;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The last path segment of the URL, without its query; empty when the URL has no path.
     */
    public static String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }
}

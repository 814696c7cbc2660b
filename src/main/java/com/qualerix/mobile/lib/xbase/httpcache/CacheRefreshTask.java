/*
 * Callable that holds the DiskCache's monitor and calls trimToSize, then calls rebuild and
 * DiskCache.onRebuilt when needsRebuild is true; it always returns null.
 */
package com.qualerix.mobile.lib.xbase.httpcache;

import java.util.concurrent.Callable;

final class CacheRefreshTask implements Callable {
    final DiskCache cache;

    CacheRefreshTask(DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws Exception {
        return this.refreshCache();
    }

    private Void refreshCache() throws Exception {
        // Locking the cache makes the writer check, the trim and the rebuild a single step against
        // any other code synchronized on the same DiskCache.
        synchronized (cache) {
            // Nothing to do once the cache has been closed
            if (cache.writer == null) {
                return null;
            }

            cache.trimToSize();
            if (cache.needsRebuild()) {
                cache.rebuild();
                DiskCache.onRebuilt(cache);
            }
        }

        return null;
    }
}

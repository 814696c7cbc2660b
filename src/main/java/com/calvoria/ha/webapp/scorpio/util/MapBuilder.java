/*
 * Builds a HashMap by chaining put calls that start from one key-value pair. Any pair whose key or
 * value is null is dropped without notice. getMap returns the builder's own map rather than a
 * copy, so later puts show through it.
 */
package com.calvoria.ha.webapp.scorpio.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Simplify construction of maps
 */

public final class MapBuilder {

    private static <Q, W> Builder<Q, W> of(Q key, W value) {
        return new Builder<>(key, value);
    }

    public final static class Builder<Q, W> {

        private final HashMap<Q, W> map;

        public Builder(Q key, W value) {
            map = new HashMap<>();
            if (key != null && value != null) {
                map.put(key, value);
            }
        }

        private Builder<Q, W> put(Q key, W value) {
            if (key != null && value != null) {
                map.put(key, value);
            }
            return this;
        }

        private Map<Q, W> getMap() {
            return map;
        }
    }
}

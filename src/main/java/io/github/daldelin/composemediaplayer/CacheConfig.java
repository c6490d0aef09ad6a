/*
 * Has no fields: every instance equals any other and all share one hash. toString reports caching
 * off with a 104857600-byte (100 MiB) limit.
 */
package io.github.daldelin.composemediaplayer;

public final class CacheConfig {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CacheConfig;
    }

    public final int hashCode() {
        return Long.hashCode(104857600L) + (Boolean.hashCode(false) * 31);
    }

    public final String toString() {
        return "CacheConfig(enabled=false, maxCacheSizeBytes=104857600)";
    }
}

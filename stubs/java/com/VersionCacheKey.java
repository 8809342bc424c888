// Stand-in for Glide internals (the cache key types).
package com;

public class VersionCacheKey implements CacheKey {
    public VersionCacheKey(String version) {
    }
}

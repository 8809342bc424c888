// Stand-in for Glide internals (the cache key types).
package com;

public interface CacheKey {
}

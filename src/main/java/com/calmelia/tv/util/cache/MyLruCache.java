package com.calmelia.tv.util.cache;

import android.util.LruCache;

/**
 * The memory LRU map behind MemoryCache: string keys, sizes counted by sizeOf.
 */
class MyLruCache extends LruCache<String, Object> {

    MyLruCache(int maxSize) {
        super(maxSize);
    }
}

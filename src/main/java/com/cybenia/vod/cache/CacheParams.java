/*
 * Holds a cache-enabled flag and a timeout in public fields; each setter returns this, so calls
 * chain.
 */
package com.cybenia.vod.cache;

public class CacheParams {
    public boolean isCache = false;
    public long cacheTimeOut = 0;

    public CacheParams setCacheEnable(boolean isCache){
        this.isCache = isCache;
        return this;
    }

    public CacheParams setCacheTimeOut(int cacheTimeOut){
        this.cacheTimeOut = cacheTimeOut;
        return this;
    }
}

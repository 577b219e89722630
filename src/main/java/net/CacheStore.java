package net;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

import sdkutil.ConfigPreferences;

/**
 * The configuration client's store: texts (times, counts, the cached configuration) in its
 * preferences, and the url beans it picked per business in memory and on disk (under "se_" + key,
 * as Java-serialised bytes).
 */
public final class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();
    private static final String DISK_PREFIX = "se_";

    public final MemoryCache memoryCache = new MemoryCache();
    public final DiskCache diskCache = new DiskCache();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return ConfigPreferences.getInstance().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        ConfigPreferences.getInstance().putString(key, value);
    }

    /** Forgets the key's text and its object, in memory and on disk. */
    public void remove(String key) {
        ConfigPreferences.getInstance().remove(key);
        memoryCache.remove(key);
        diskCache.remove(DISK_PREFIX + key);
    }

    /** The object kept under the key: from memory, else read back from disk; null if none. */
    public Object getObject(String key) {
        Object value = memoryCache.get(key);
        if (value != null) {
            return value;
        }
        byte[] bytes = diskCache.getBytes(DISK_PREFIX + key);
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            value = in.readObject();
            memoryCache.put(value, key);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    /** Objects by key for this process. */
    public static final class MemoryCache {
        private final HashMap<String, Object> values = new HashMap<>();

        public synchronized void put(Object value, String key) {
            values.put(key, value);
        }

        public synchronized Object get(String key) {
            return values.get(key);
        }

        public synchronized void remove(String key) {
            values.remove(key);
        }
    }
}

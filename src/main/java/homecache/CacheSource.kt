package homecache

/**
 * Where a cached home value is read from: the in-memory copy, the stored (MMKV) copy, or none.
 */
enum class CacheSource {
    MEMORY,
    STORAGE,
    NONE
}

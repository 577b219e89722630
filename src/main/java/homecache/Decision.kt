/*
 * Pairs a preferred CacheSource with a flag saying whether a remote request should still be made.
 */
package homecache

data class Decision(
    val preferredSource: CacheSource,
    val shouldRequestRemote: Boolean
)

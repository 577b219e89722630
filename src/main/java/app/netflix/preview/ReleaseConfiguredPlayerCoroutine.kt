/*
 * Waits 300 ms, clears the engine's releaseJob reference, then releases the player with the given
 * source and buffer flag.
 */
package app.netflix.preview

import com.cybenia.tv.vod.activity.launcher.netflix.NetflixPreviewPlaybackEngine
import kotlinx.coroutines.delay

internal class ReleaseConfiguredPlayerCoroutine(
    private val engine: NetflixPreviewPlaybackEngine,
    private val source: String,
    private val releaseBuffer: Boolean
) : ReleaseConfiguredPlayerAction {
    override suspend fun run() {
        // If the coroutine is cancelled during this delay, the delay throws and neither step below
        // runs.
        delay(300)
        engine.releaseJob = null
        engine.releasePlayer(source, releaseBuffer)
    }
}

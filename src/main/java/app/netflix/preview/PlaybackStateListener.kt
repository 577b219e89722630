/*
 * Callback interface for preview state changes, with a separate callback for error states.
 */
package app.netflix.preview

import com.cybenia.tv.vod.activity.launcher.netflix.PreviewEffect

interface PlaybackStateListener {
    fun onStateChanged(state: PreviewEffect)

    fun onError(state: PreviewState)
}

/*
 * Callback interface that receives preview effect events, one per onEvent call.
 */
package app.netflix.preview

import com.cybenia.tv.vod.activity.launcher.netflix.PreviewEffect

interface PlaybackEventListener {
    fun onEvent(event: PreviewEffect)
}

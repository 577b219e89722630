/*
 * Pairs the next preview state with the effects it triggers, defaulting to none.
 */
package app.netflix.preview

import com.cybenia.tv.vod.activity.launcher.netflix.PreviewEffect

data class PreviewTransition(
    val state: PreviewState,
    val effects: List<PreviewEffect> = emptyList()
)

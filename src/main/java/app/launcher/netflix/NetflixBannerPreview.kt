package app.launcher.netflix

/**
 * The banner preview that app.listener2.FocusChangeListener's kind 1 drives: its focus, its playback and
 * the preview lock, redrawn by refresh().
 */
interface NetflixBannerPreview {
    var focused: Boolean
    var previewLocked: Boolean

    fun refresh()

    fun setPlaying(playing: Boolean)
}

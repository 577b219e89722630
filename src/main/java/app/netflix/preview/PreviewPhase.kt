package app.netflix.preview

/**
 * Where one host's preview stands: nothing running, counting down to the start, loading the
 * video, or playing it over the poster.
 */
enum class PreviewPhase {
    IDLE,
    COUNTDOWN,
    LOADING,
    PLAYING
}

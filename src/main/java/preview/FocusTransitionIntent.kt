package preview

/**
 * Where the banner moves focus after a slide: nowhere, to the play button (the buttons appear) or
 * to the banner root (the buttons disappear).
 */
enum class FocusTransitionIntent {
    NONE,
    PLAY_BUTTON,
    ROOT
}

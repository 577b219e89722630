package app.video.response

/**
 * The app's clarity levels as stored in the play settings ("play_clarity"): 0 SD, 1 HD, 2 super HD,
 * 3 1080P, 4 HDR; [value] is the stored number.
 */
enum class AppLevel(val value: Int) {
    APP_HIGH(1),
    APP_SUPER(2)
}

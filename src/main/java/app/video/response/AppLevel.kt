package app.video.response

/**
 * A clarity of the player's clarity config, by its id there: 1 is 540P, the default, and 2 is
 * 720P, which needs a logged-in user.
 */
enum class AppLevel(val value: Int) {
    APP_HIGH(1),
    APP_SUPER(2)
}

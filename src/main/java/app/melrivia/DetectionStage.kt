package app.melrivia

/**
 * The steps of the playback check: start, the four player/codec plays, end. MelriViaActivity
 * advances through them in this order.
 */
enum class DetectionStage {
    START, PLAYING_STAGE_1, PLAYING_STAGE_2, PLAYING_STAGE_3, PLAYING_STAGE_4, END;

    /** Written into the check's log lines. */
    val label: String
        get() = name
}

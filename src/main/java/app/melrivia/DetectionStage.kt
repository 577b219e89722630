package app.melrivia

/** The play-detection screen's steps: the start page, the four playback checks, the end page. */
enum class DetectionStage {
    START,
    PLAYING_STAGE_1,
    PLAYING_STAGE_2,
    PLAYING_STAGE_3,
    PLAYING_STAGE_4,
    END;

    /** The stage as the detection log names it. */
    val label: String
        get() = name
}

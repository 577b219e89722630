package app.launcher

/** Outcome of a launcher request carried by [Resource]. */
enum class ResultStatus {
    SUCCESS,
    ERROR,
}

package trace

/** The start-up trace under the names the deferred start task uses. */
object StartupTrace {
    @JvmStatic
    fun mark(event: String, detail: String) = FocusAnimator.logEvent(event, detail)

    @JvmStatic
    fun markSince(startTime: Long, event: String, detail: String) =
        FocusAnimator.logElapsed(startTime, event, detail)
}

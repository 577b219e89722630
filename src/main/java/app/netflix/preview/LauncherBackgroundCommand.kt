package app.netflix.preview

/**
 * One background change request, keyed by tab code; the value may be null.
 */
data class LauncherBackgroundCommand(
    val tabCode: Int,
    val backgroundValue: String?
)

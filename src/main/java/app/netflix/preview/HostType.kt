package app.netflix.preview

/**
 * The kind of row that hosts a preview: the home banner or a hover-card row. It sets the preview's
 * timing (CountdownController) and whether a finished preview moves the banner on.
 */
enum class HostType {
    BANNER,
    HOVERCARD
}

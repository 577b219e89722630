/*
 * Value pairing a tab code with a nullable background value, exposed as JVM fields.
 */
package app.netflix.preview

data class LauncherBackgroundCommand(
    @JvmField val tabCode: Int,
    @JvmField val backgroundValue: String?
)

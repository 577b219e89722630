/*
 * Callback interface that receives launcher background commands, one per onCommand call.
 */
package app.netflix.preview

interface BackgroundCommandListener {
    fun onCommand(command: LauncherBackgroundCommand)
}

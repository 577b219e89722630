/*
 * Callback contract for a control's reset, progress, text change, finish and dismiss events.
 */
package app.player.control

interface ControlEventListener {

    fun onReset()


    fun onProgress(progress: Int, secondaryProgress: Int, canceled: Boolean, keyPressed: Boolean)


    fun onFinish()

    fun onTextChange(text: String, visible: Boolean)


    fun onDismiss()
}

/*
 * Base for a timed job that tracks elapsed milliseconds against a fixed 500 ms timeout.
 */
package app.timer

abstract class TimedTask {

    var elapsedMs = 0L
    val timeoutMs = 500L

    abstract fun execute()
}

package logger

/**
 * Settings handed to a LogPrinter: whether it prints at all.
 */
class LogConfig(private val enabled: Boolean = true) {
    fun isEnabled(): Boolean = enabled
}

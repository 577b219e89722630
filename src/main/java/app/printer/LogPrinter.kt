package app.printer

import app.log.LogSink

/**
 * A log output that [app.log.Logger] writes to; one method a level, plus its switch, its settings
 * and the sink that receives its flushed files.
 */
interface LogPrinter {
    fun verbose(tag: String, msg: String?)
    fun debug(tag: String, msg: String?)
    fun info(tag: String?, msg: String?)
    fun warn(tag: String, msg: String?)
    fun error(tag: String, msg: String?)
    fun setCallback(callback: LogSink)
    fun setConfig(config: LogConfig)
    fun setEnabled(enabled: Boolean)
}

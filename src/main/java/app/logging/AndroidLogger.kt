/*
 * Prints log messages through android.util.Log at five levels, gated by one enabled flag that
 * setConfig or setEnabled changes; while disabled, which is the starting state, every level
 * returns without logging.
 */
package app.logging

import android.util.Log
import app.log.LogSink
import app.printer.LogConfig
import app.printer.LogPrinter

class AndroidLogger : LogPrinter {
    private var enabled = false
    override fun verbose(tag: String, msg: String?) {
        if (!enabled) return
        // A null message is logged as the literal text "Null".
        val debugMsg = if (msg == null) "Null" else msg!!
        Log.v(tag, debugMsg)
    }

    override fun debug(tag: String, msg: String?) {
        if (!enabled) return
        val debugMsg = if (msg == null) "Null" else msg!!
        Log.d(tag, debugMsg)
    }

    override fun info(tag: String?, msg: String?) {
        if (!enabled) return
        val debugMsg = if (msg == null) "Null" else msg!!
        Log.i(tag, debugMsg)
    }

    override fun warn(tag: String, msg: String?) {
        if (!enabled) return
        val debugMsg = if (msg == null) "Null" else msg!!
        Log.w(tag, debugMsg)
    }

    override fun error(tag: String, msg: String?) {
        if (!enabled) return
        val debugMsg = if (msg == null) "Null" else msg!!
        Log.e(tag, debugMsg)
    }

    /**
     * The sink is not stored; this only writes an error-level line, and it does so even while
     * logging is disabled.
     */
    override fun setCallback(callback: LogSink) {
        Log.e("LogImp", "Android log sendLogCallback not have imp ！！")
    }

    override fun setConfig(config: LogConfig) {
        enabled = config.isEnabled()
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

package app.logconfig

/**
 * Builder of the settings that [app.styles.AppLog.initLogger] hands to the log printer through
 * [app.log.Logger.report]; [build] gives the printer's [app.printer.LogConfig].
 */
class LogConfig(val level: Int) {
    var consoleLog = false
        private set
    var fileLog = false
        private set
    var debug = false
        private set
    var fileDir: String? = null
        private set
    var filePath: String? = null
        private set

    fun enableConsoleLog(): LogConfig {
        consoleLog = true
        return this
    }

    fun enableFileLog(): LogConfig {
        fileLog = true
        return this
    }

    fun setDebug(debug: Boolean): LogConfig {
        this.debug = debug
        return this
    }

    fun setFileDir(dir: String?): LogConfig {
        fileDir = dir
        return this
    }

    fun setFilePath(path: String?): LogConfig {
        filePath = path
        return this
    }

    /**
     * The printer prints to the console only when console logging is on in a debug build, and
     * writes its files to the file path when file logging is on.
     */
    fun build(): app.printer.LogConfig {
        val config = app.printer.LogConfig()
        config.enabled = consoleLog && debug
        if (fileLog) config.path = filePath
        return config
    }
}

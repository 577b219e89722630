/*
 * Sends app log calls to the shared Logger under tags beginning with "Sh-App", and configures that
 * Logger at startup. initLogger installs a LoganLogger as the sink, builds a config for console
 * and file output under the app's files directory, passes it to Logger.report, then logs the free
 * space. isDebug is read only when initLogger runs, so it must be set beforehand.
 */
package app.styles

import android.content.Context
import app.compress.StorageUtils
import app.log.Logger
import app.logan.LoganLogger
import app.logconfig.LogConfig

/**
 * @description: 日志类
 */
object AppLog {

    var isDebug = false

    @JvmStatic
    fun logInfo(message: String?) {
        Logger.info("Sh-App", message)
    }

    @JvmStatic
    fun logInfo(tag: String, message: String?) {
        // The tag is appended without a separator, so tag "Net" yields "Sh-AppNet".
        Logger.info("Sh-App$tag", message)
    }

    @JvmStatic
    fun logDebug(message: String?) {
        Logger.debug("Sh-App", message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String?) {
        Logger.debug("Sh-App$tag", message)
    }

    @JvmStatic
    fun logError(message: String?) {
        // Goes through Logger.print rather than a level-named call.
        Logger.print("Sh-App", message)
    }

    /**
     * 初始化 Logger
     */
    @JvmStatic
    fun initLogger(context: Context) {
        val dirPathStr = context.applicationContext.filesDir.absolutePath
        val storage: Double = StorageUtils.getAvailableStorage(context.applicationContext).toDouble()
        val temp = 1024F * 1024F
        val consolePrinter = LoganLogger()
        Logger.sink = consolePrinter

        val logConfig = LogConfig(0)
            .enableConsoleLog()
            .setDebug(isDebug)
            .setFileDir(dirPathStr)
            .setFilePath("$dirPathStr/logger")
            .enableFileLog()
            .build()

        Logger.report(logConfig)
        // The storage value is divided by 1024*1024 and truncated, so 3,145,728 logs as 3.
        logInfo("剩余空间大小 :" + (storage / temp).toLong())
    }

    @JvmStatic
    fun logVerbose(message: String?) {
        Logger.verbose("Sh-App", message)
    }

    @JvmStatic
    fun logVerbose(tag: String, message: String?) {
        Logger.verbose("Sh-App$tag", message)
    }
}

/*
 * Turns log calls into queued records for a shared LoganCore and can also echo them to Logcat.
 * setConfig must run first: it builds the core settings, creates the core once, and registers the
 * core and this logger with PlayHistoryManager. log and setCallback both read the core back from
 * PlayHistoryManager and throw if it is missing. log queues type 1 tasks holding one record each.
 * setCallback queues a type 2 task that hands today's log file to the LoganFileHandler created in
 * setConfig.
 */
package app.logan

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.account.PlayHistoryManager
import app.log.LogSink
import app.logancore.LoganConfig
import app.logancore.LoganCore
import app.logancore.LoganLogItem
import app.logancore.LoganLogRecord
import app.logancore.LoganLogSink
import app.logancore.LoganTask
import app.printer.LogConfig
import app.printer.LogPrinter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class LoganLogger : LogPrinter, LoganLogSink {
    var printEnabled = false
    var fileHandler: LoganFileHandler? = null

    override fun setConfig(config: LogConfig) {
        fileHandler = LoganFileHandler()
        printEnabled = config.enabled
        // Sizes are multiplied as Long because of the toLong() on the first factor, so large
        // settings don't wrap around as Int; e.g. 10 MB × 3 files gives 10 × 3 × 1024 × 1024 =
        // 31,457,280 bytes.
        val fileSize = config.fileSizeMb.toLong() * config.fileCount * 1024 * 1024
        // Days become milliseconds; e.g. expireCount 1 and expireDays 7 give 7 × 86,400,000 =
        // 604,800,000 ms.
        val expireTime = config.expireCount.toLong() * config.expireDays * 24 * 60 * 60 * 1000
        // A null or empty path, key or iv is passed on as null, never as an empty value.
        val path: String? = if (config.path.isNullOrEmpty()) null else config.path
        val key: String? = if (config.key.isNullOrEmpty()) null else config.key
        val iv: ByteArray? = if (config.iv.isNullOrEmpty()) null else config.iv!!.toByteArray()
        // keyBytes is read from config.key, the same source as key.
        val keyBytes: ByteArray? = if (config.key.isNullOrEmpty()) null else config.key!!.toByteArray()

        val loganConfig = LoganConfig()
        loganConfig.path = path
        loganConfig.key = key
        loganConfig.maxFileSize = fileSize
        loganConfig.expireTime = expireTime
        // The pending-size cap is fixed at 50 × 1024 × 1024 = 52,428,800 bytes, whatever the
        // config says.
        loganConfig.maxPendingSize = (50 * 1024 * 1024).toLong()
        loganConfig.ivBytes = iv
        loganConfig.keyBytes = keyBytes

        // Double-checked locking: only the first setConfig creates the core, and later configs are
        // ignored.
        if (LoganCore.getInstance() == null) {
            synchronized(LoganCore::class.java) {
                if (LoganCore.getInstance() == null) {
                    LoganCore.setInstance(LoganCore(loganConfig))
                }
            }
        }

        // log and setCallback read the core through PlayHistoryManager, so this must run before either
        // is used.
        PlayHistoryManager.setCore(LoganCore.getInstance())
        PlayHistoryManager.setLoggerEnabled(printEnabled)
        PlayHistoryManager.setLogger(this)
    }

    override fun error(tag: String, msg: String?) {
        log(Log.ERROR, tag, msg)
    }

    override fun info(tag: String?, msg: String?) {
        log(Log.INFO, tag, msg)
    }

    override fun warn(tag: String, msg: String?) {
        log(Log.WARN, tag, msg)
    }

    override fun debug(tag: String, msg: String?) {
        log(Log.DEBUG, tag, msg)
    }

    override fun onCommand(i: Int, s: String?) {
        log(Log.DEBUG, "LoganImp", " cmd:$s code:$i")
    }

    // Queues the log of today for sending through the file handler
    override fun setCallback(callback: LogSink) {
        // The listener goes on the handler made by the latest setConfig, and flush() runs before
        // the core check below, so both happen even when that check then throws.
        fileHandler?.listener = callback
        callback.flush()
        // The array always holds exactly one entry, today's date, formatted in the device's
        // default time zone.
        val dates = arrayOf("")
        if (dates[0].isEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val tempDate = dateFormat.format(Date(System.currentTimeMillis()))
            dates[0] = tempDate
        }
        val handler = fileHandler
        val core = PlayHistoryManager.getCore()
        if (core == null) {
            // Calling setCallback before setConfig throws here.
            throw RuntimeException("Please initialize Logan first")
        }
        // With an empty core path nothing is queued and the callback is not fed a file.
        if (!TextUtils.isEmpty(core.path) && dates.isNotEmpty()) {
            for (date in dates) {
                if (!TextUtils.isEmpty(date)) {
                    // The date is parsed with the core's own format; if that throws ParseException
                    // the time becomes 0 and the date is skipped by the check below.
                    val time = try {
                        core.dateFormat.parse(date).time
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        0L
                    }
                    if (time > 0L) {
                        val sendTask = LoganTask()
                        val sendItem = LoganLogItem()
                        sendTask.type = 2
                        sendItem.date = time.toString()
                        // The file handler is carried as the item's runnable, so the core's
                        // sending work reaches LoganFileHandler.sendLog and from there the
                        // listener.
                        sendItem.runnable = handler
                        sendTask.sendAction = sendItem
                        core.getQueue().add(sendTask)
                        // wake() is called after each add so the core's handler can take up the
                        // new task; with a null handler the task just waits in the queue.
                        core.handler?.wake()
                    }
                }
            }
        }
    }

    override fun verbose(tag: String, msg: String?) {
        log(Log.VERBOSE, tag, msg)
    }

    override fun setEnabled(enabled: Boolean) {
        printEnabled = enabled
    }

    fun log(priority: Int, tag: String?, msg: String?) {
        // The "-> " prefix means logContent is never empty, so a record is always built, even for
        // a null msg, which becomes "-> null".
        val logContent = "-> " + msg
        val core = PlayHistoryManager.getCore()
        if (core == null) {
            // Logging before setConfig throws rather than dropping the message.
            throw RuntimeException("Please initialize Logan first")
        }
        if (!TextUtils.isEmpty(logContent)) {
            val logTask = LoganTask()
            logTask.type = 1
            val taskRecord = LoganLogRecord()
            val threadName = Thread.currentThread().name
            val tId = Thread.currentThread().id
            // Main-thread status is decided by comparing loopers; a worker thread without a looper
            // gets null and so counts as not main.
            val isMainThread = Looper.getMainLooper() === Looper.myLooper()
            taskRecord.content = logContent
            taskRecord.tag = tag
            taskRecord.time = System.currentTimeMillis()
            taskRecord.level = priority
            taskRecord.isMainThread = isMainThread
            taskRecord.threadId = tId
            taskRecord.threadName = threadName
            logTask.record = taskRecord
            val cap = core.maxQueueSize
            // Once the queue holds maxQueueSize tasks, new records are dropped without notice,
            // while the Logcat echo below still runs.
            if (core.getQueue().size < cap) {
                core.getQueue().add(logTask)
                core.handler?.wake()
            }
        }

        // The Logcat echo depends only on printEnabled, set by setConfig or setEnabled, and uses
        // the raw msg without the prefix.
        if (printEnabled) {
            val content = msg ?: "null"
            when (priority) {
                Log.ERROR -> Log.e(tag, content)
                Log.WARN -> Log.w(tag, content)
                Log.INFO -> Log.i(tag, content)
                Log.VERBOSE -> Log.v(tag, content)
                Log.DEBUG -> Log.d(tag, content)
                else -> Log.d(tag, content)
            }
        }
    }
}

/*
 * Collects crash logs and the current log file, zips them, and uploads the result as feedback
 * through one shared instance. startUpload must run first: it stores timestamp, uploadMode,
 * content and callback, which the push coroutines read later, and then starts the IP lookup that
 * hands this instance to the log sink. setOutputFile gathers the files and starts compression on
 * scope. The compressor then calls either onComplete with the zip or onError, and both paths start
 * FeedbackPushCoroutine and empty pendingFiles.
 */
package app.logupload

import android.content.Context
import app.compress.FileCompressor
import app.compress.compress
import app.log.LogSink
import app.log.Logger
import app.styles.AppLog
import com.drake.net.utils.scopeNet
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LoggerUpload : LogSink, FileCompressor.ProgressCallback {
    val pendingFiles = ArrayList<File>()

    var context: Context? = null
    var logFile: File? = null
    /**
     * SupervisorJob keeps one failed compression from cancelling the scope for later launches.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object holder {
        private var instance: LoggerUpload? = null
        // Lazily created once; the second null check under the lock stops two threads from both
        // constructing an instance.
        fun getInstance(): LoggerUpload {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LoggerUpload()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 设置日志文件
     */
    override fun setOutputFile(file: File) {
        logFile = file
        // Cleared first so files gathered by an earlier call are not sent again.
        pendingFiles.clear()
        // 收集崩溃日志文件
        val suffixes = arrayOf(".java.xcrash", ".native.xcrash", ".anr.xcrash")
        // Crash files come only from an existing log directory and are sorted by name; a missing
        // directory yields none, and the log file is appended after them.
        val files = xcrash.XCrash.getLogDir()?.let { dir ->
            File(dir).takeIf { it.exists() && it.isDirectory }
                ?.listFiles { _, name -> suffixes.any { name.endsWith(it) } }
                ?.also { it.sort() }
        } ?: emptyArray()
        pendingFiles.addAll(files)
        logFile?.let { pendingFiles.add(it) }
        val logPath = context?.applicationContext?.filesDir?.absolutePath
        val outputFile = File(logPath, "backup_${System.currentTimeMillis()}.zip")
        // context must be set before this call, or this line throws.
        val compressContext = context!!
        val callbackHolder = FileCompressor.CallbackHolder(this)
        scope.launch(Dispatchers.IO) {
            compress(
                120000L,
                outputFile,
                callbackHolder,
                pendingFiles,
                compressContext,
                6,
                1048576,
                this@LoggerUpload
            )
        }
    }

    /**
     * 合并日志文件成功
     * 上传日志文件到服务器
     */
    override fun onComplete(zipFile: File) {
        // The zip's own name, e.g. backup_1700.zip, is sent as the name of the file part.
        val logId = zipFile.name
        try {
            scopeNet { FeedbackPushCoroutine.run(this, this@LoggerUpload, logId, zipFile) }
        } catch (e: Throwable) {
            callback?.onError(-2)
        }
        AppLog.logInfo("合并日志文件成功")
        pendingFiles.clear()
    }

    override fun close() {}

    override fun flush() {}

    /**
     * 合并日志文件进度
     */
    override fun onProgress(i: Int) {
        AppLog.logInfo("合并日志文件进度:$i")
    }

    /**
     * 合并日志文件失败
     * 上传日志文件到服务器
     */
    override fun onError() {
        // Without an archive, the raw log file is sent under the current time in milliseconds; a
        // null logFile sends no file part.
        val logId = System.currentTimeMillis().toString()
        val file = logFile
        try {
            scopeNet { FeedbackPushCoroutine.run(this, this@LoggerUpload, logId, file) }
        } catch (e: Throwable) {
            callback?.onError(-2)
        }
        AppLog.logInfo("合并日志文件失败")
        pendingFiles.clear()
    }

    var timestamp: Long = 0
    var uploadMode: Int = 1
    var content: String? = null

    /**
     * 上传日志文件到服务器
     *
     * @param timestamp 规定的时间戳
     * @param callback 上传日志文件回调
     */
    fun startUpload(timestamp: Long, uploadMode: Int, content: String?, callback: UploadCallback) {
        this.content = content
        this.timestamp = timestamp
        this.uploadMode = uploadMode
        this.callback = callback
        try {
            scopeNet { IpInfoCoroutine.push(this, this@LoggerUpload) }
        }
        catch (e: Throwable) {
            AppLog.logDebug("LoggerUpload", e.localizedMessage)
            Logger.sink.setCallback(this)
        }
    }

    var callback: UploadCallback? = null

    interface UploadCallback {
        fun onSuccess()
        fun onError(errorCode: Int)
    }
}

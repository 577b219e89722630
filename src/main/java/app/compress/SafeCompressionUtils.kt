/*
 * Runs a whole zip job as a suspend call. compress bounds the job with a timeout and handles any
 * failure. sizeAndCompress sizes the inputs, writes the archive on the IO dispatcher and reports
 * completion on the main thread. Both share one CallbackHolder and clear its strong callback field
 * when they finish. Progress is measured against the summed size of all inputs, through a
 * ProgressState passed to FileCompressor.addToZip.
 */
package app.compress

import android.content.Context
import android.util.Log
import app.compress.FileCompressor.CallbackHolder
import app.compress.FileCompressor.ProgressCallback
import app.compress.FileCompressor.ProgressState
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

    // 安全的压缩方法
    suspend fun compress(
        timeoutMs: Long,
        targetFile: File,
        callback: CallbackHolder,
        files: List<File>,
        context: Context,
        compressionLevel: Int,
        bufferSize: Int,
        progressCallback: ProgressCallback
    ) {
        // Any Throwable lands in this catch, including the timeout's cancellation exception and
        // errors rethrown by addToZip.
        try {
            withTimeout(timeoutMs) {
                sizeAndCompress(
                    targetFile, files,
                    context,
                    compressionLevel,
                    bufferSize,
                    callback,
                    progressCallback
                )
            }
        } catch (th: Throwable) {
            Log.e("SafeCompression", "压缩失败", th)
            // 清理部分压缩的文件
            try {
                // A half-written archive is deleted so that no truncated zip is left at
                // targetFile; a failed delete is only logged.
                if (targetFile.exists()) {
                    val deleted = targetFile.delete()
                    Log.i("SafeCompression", "清理部分压缩文件: ${if (deleted) "成功" else "失败"}")
                }
            } catch (e: Exception) {
                Log.w("SafeCompression", "删除压缩文件失败", e)
            }
            // 确保在主线程通知错误
            withContext(Dispatchers.Main) {
                (callback.softCallback.get() ?: callback.callback)?.onError()
                // After onError the holder keeps only its soft reference.
                callback.callback = null // 清除强引用
            }
        }
    }

///////////////////////compress end ///////////////////////////

    private suspend fun sizeAndCompress(
        targetFile: File,
        files: List<File>,
        context: Context,
        compressionLevel: Int,
        bufferSize: Int,
        callback: CallbackHolder,
        progressCallback: ProgressCallback
    ) {
        Log.i("SafeCompression", "压缩开始 → ${targetFile.absolutePath}")
        // 确保父目录存在
        targetFile.parentFile?.mkdirs()
        // 计算总字节数
        var totalBytes = 0L
        // For a directory, summing calculateSize over its children equals calculateSize of the
        // directory itself; a plain file adds its own length.
        files.forEach { file ->
            totalBytes += if (file.isDirectory) {
                file.listFiles()?.sumOf { FileCompressor.calculateSize(it) } ?: 0L
            } else {
                file.length()
            }
        }
        // The size is formatted in 1024-based units for the log only: 1536 bytes prints as 1.5 KB.
        Log.d(
            "SafeCompression",
            "待压缩文件总大小: ${
                when {
                    totalBytes <= 0 -> "0 B"
                    totalBytes < 1024 -> "$totalBytes B"
                    totalBytes < 1024 * 1024 -> "${"%.1f".format(totalBytes / 1024.0)} KB"
                    totalBytes < 1024 * 1024 * 1024 -> "${"%.1f".format(totalBytes / (1024.0 * 1024))} MB"
                    else -> "${"%.1f".format(totalBytes / (1024.0 * 1024 * 1024))} GB"
                }
            }"
        )
        // Shared by every addToZip call below, so percentages add up across all inputs rather than
        // restarting per file.
        val progressState = ProgressState(totalBytes)

        // 执行压缩
        withContext(Dispatchers.IO) {
            // use closes the zip and file streams even on failure; FileOutputStream overwrites any
            // existing target.
            FileOutputStream(targetFile).use { output ->
                ZipOutputStream(output).use { zos ->
                    zos.setLevel(compressionLevel)
                    // 添加所有文件
                    files.forEach { file ->
                        // 检查压缩是否被取消
                        if (!isActive) {
                            // This skips only the current top-level input, and finish still runs.
                            // The check does not interrupt work already inside addToZip.
                            return@forEach
                        }
                        // Each input is rooted in the archive under its own name.
                        FileCompressor.addToZip(
                            zos,
                            file,
                            file.name,
                            bufferSize,
                            context,
                            progressState,
                            callback
                        )
                    }
                    // finish writes the zip's central directory before the streams close.
                    zos.finish()
                }
            }
        }
        Logger.print("LibUtils", "SafeCompression 压缩完成 → ${targetFile.absolutePath}")
        // 确保在主线程通知完成
        withContext(Dispatchers.Main) {
            // The holder's callback is resolved only for the log line; completion goes to
            // progressCallback, not to the holder.
            val s = callback.softCallback.get()?: callback.callback
            Logger.print("LibUtils", "SafeCompression d callback → $s")
            progressCallback.onComplete(targetFile)
            callback.callback = null // 清除强引用
        }
    }

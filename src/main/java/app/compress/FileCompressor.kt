/*
 * Packs files and directory trees into an open zip stream and reports progress as bytes are
 * copied. A caller sizes the inputs with calculateSize to build a ProgressState. addToZip then
 * walks the same tree and adds every copied chunk to that shared counter. After each chunk it
 * sends a percentage to whichever callback the CallbackHolder still holds. Source bytes are read
 * through the Uri from getFileUri, with a direct file stream as fallback.
 */
package app.compress

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.min

// 压缩辅助类
object FileCompressor {
    interface ProgressCallback {
        fun onProgress(progress: Int)
        fun onComplete(targetFile: File)
        fun onError()
    }

    // 带软引用的回调包装
    class CallbackHolder(callback: ProgressCallback) {
        /**
         * The garbage collector can clear the soft reference, so readers fall back to the strong
         * callback field, which callers set to null once finished.
         */
        val softCallback = SoftReference(callback)
        var callback: ProgressCallback? = callback
    }

    // 进度状态跟踪
    class ProgressState(val totalBytes: Long) {
        /**
         * Atomic count of bytes written so far across all entries, measured against totalBytes for
         * the percentage.
         */
        val processedBytes = AtomicLong(0)
    }

    /**
     * Recursively sums file lengths; a directory whose listing fails, where listFiles returns
     * null, counts as 0.
     */
    fun calculateSize(file: File): Long {
        return if (file.isDirectory) {
            file.listFiles()?.sumOf { calculateSize(it) } ?: 0L
        } else {
            file.length()
        }
    }

    fun addToZip(
        zos: ZipOutputStream,
        file: File,
        entryName: String,
        bufferSize: Int,
        context: Context,
        progressState: ProgressState,
        callbackHolder: CallbackHolder
    ) {
        if (file.isDirectory) {
            Log.d("SafeCompression", "压缩目录: ${file.absolutePath}")
            // The trailing slash marks a directory entry, so empty directories are kept; children
            // are named entryName/childName.
            val dirEntry = ZipEntry("$entryName/")
            zos.putNextEntry(dirEntry)
            zos.closeEntry()

            file.listFiles()?.forEach { child ->
                addToZip(
                    zos,
                    child,
                    "$entryName/${child.name}",
                    bufferSize,
                    context,
                    progressState,
                    callbackHolder
                )
            }
        } else {
            // A path that is missing or is not a regular file gets no entry and only a warning.
            if (file.exists() && file.isFile) {
                Log.d("SafeCompression", "压缩文件: ${file.absolutePath} → $entryName")
                try {
                    val fileEntry = ZipEntry(entryName)
                    zos.putNextEntry(fileEntry)
                    // The finally closes the entry even when opening or reading the source fails,
                    // before the exception reaches the outer catch.
                    try {
                        // 获取输入流，无法打开时回退到FileInputStream
                        val inputStream = context.contentResolver.openInputStream(getFileUri(file, context))
                            ?: FileInputStream(file)

                        inputStream.use { fis ->
                            val buffer = ByteArray(bufferSize)
                            var count: Int
                            // read returns -1 at end of stream, which ends the loop; each pass
                            // writes exactly count bytes.
                            while (fis.read(buffer).also { count = it } >= 0) {
                                zos.write(buffer, 0, count)
                                // 更新处理字节数
                                progressState.processedBytes.addAndGet(count.toLong())
                                // 使用软引用获取回调
                                val callback = callbackHolder.softCallback.get()
                                    ?: callbackHolder.callback
                                // 每次写入后通知进度
                                callback?.let {
                                    // Cumulative percentage over all files, capped at 100: with
                                    // totalBytes 2000 and 500 bytes processed, 500 * 100 / 2000.0
                                    // gives 25. An empty total reports 0.
                                    val progress = if (progressState.totalBytes > 0) {
                                        min(
                                            100,
                                            (progressState.processedBytes.get() * 100 / progressState.totalBytes.toDouble()).toInt()
                                        )
                                    } else {
                                        0
                                    }
                                    it.onProgress(progress)
                                }
                            }
                        }
                    } finally {
                        zos.closeEntry()
                    }
                } catch (e: Exception) {
                    Log.e("SafeCompression", "文件压缩出错: ${file.absolutePath}", e)
                    // Rethrown so the caller's catch can delete the partial archive and report the
                    // error.
                    throw e
                }
            } else {
                Log.w("SafeCompression", "跳过无效文件: ${file.absolutePath}")
            }
        }
    }

    // 处理Uri和File的兼容性
    private fun getFileUri(file: File,context: Context): Uri {
        // 尝试获取Uri，失败则使用普通文件Uri
        return try {
            // 使用FileProvider获取Uri
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.FileProvider",
                file
            )
        } catch (e: Exception) {
            Log.w("SafeCompression", "FileProvider获取失败，使用普通URI", e)
            // getUriForFile throws when the file is outside the provider's configured paths or the
            // authority is unknown, so a plain file Uri is used instead.
            Uri.fromFile(file)
        }
    }
}

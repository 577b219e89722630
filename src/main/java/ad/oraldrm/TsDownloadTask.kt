/*
 * Downloads one TS segment over HTTP into a local file as a Runnable, sharing a counter with its
 * sibling tasks. Each task bumps the shared counter while locked on the manager, whether it
 * succeeds or fails. The task that brings the counter to totalCount calls createM3U8 with the full
 * segment list and directory. Every sibling must therefore get the same counter, totalCount and
 * tsList, and totalCount must equal the number of tasks run, or createM3U8 never runs.
 */
package ad.oraldrm

import app.account.Logger
import app.advert.AdLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.Request

class TsDownloadTask(
    private val tsData: TsData,
    private val outputFile: File,
    private val manager: OralDrmAdManager,
    private val oralDir: File,
    private val counter: Ref.IntRef,
    private val totalCount: Int,
    private val tsList: List<TsData>
) : Runnable {
    override fun run() {
        try {
            // A null ts URL throws here and is handled as a failed download.
            val request = Request.Builder().url(tsData.ts!!).build()
            val response = manager.httpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                // A non-2xx status is turned into an exception so that it takes the failure path
                // below.
                throw IOException("HTTP ${response.code}")
            }
            response.body?.byteStream()?.use { input ->
                if (!outputFile.parentFile.exists()) {
                    outputFile.parentFile.mkdirs()
                }
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)
                }
            }
            synchronized(manager) {
                counter.element++
                tsData.tsDownloaded = true
                AdLogger.log("cl_vnd_oral_drm", "下载完成：${tsData.ts} (${counter.element}/$totalCount)")
                // The local m3u8 is built when the last task finishes, whether it succeeded or failed.
                if (counter.element == totalCount) {
                    // 所有下载任务完成，开始拼接本地m3u8地址
                    Logger.debug("cl_vnd_oral_drm", "下载完成 开始拼接本地local m3u8地址")
                    AdLogger.log("cl_vnd_oral_drm", "下载完成 开始拼接本地local m3u8地址")
                    manager.createM3U8(tsList, oralDir)
                }
            }
        } catch (e: Exception) {
            Logger.error("cl_vnd_oral_drm_compileMaterialData", e)
            synchronized(manager) {
                counter.element++
                AdLogger.log("cl_vnd_oral_drm", "下载失败：${tsData.ts} (${counter.element}/$totalCount)")
                if (counter.element == totalCount) {
                    AdLogger.log("cl_vnd_oral_drm", "所有下载任务（包括失败）完成")
                    manager.createM3U8(tsList, oralDir)
                }
            }
        }
    }
}

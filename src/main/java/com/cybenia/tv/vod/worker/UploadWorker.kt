/*
 * Reads stored image load records, turns each into a resource entry and wraps them in one JSON
 * performance report. A failed read fails the work, an empty list succeeds at once, and otherwise
 * success is returned right after the send starts, so the outcome never reflects the report's
 * delivery.
 */
package com.cybenia.tv.vod.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ImageInfoRepository
import util.DeviceInfo
import util.Logger

class UploadWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    private val gson = Gson()
    /**
     * Every exit returns its Result through withContext on the IO dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO){
        val res = ImageInfoRepository.getImageInfos()
        // Returning failure rather than retry stops the work from being rescheduled.
        if (res.isFailure){
            return@withContext Result.failure()
        }
        val imageInfos = res.getOrThrow()
        Logger.log("UploadWorker imageInfos=" + imageInfos.size)
        if (imageInfos.isEmpty()) {
            return@withContext Result.success()
        }
        val list = mutableListOf<Map<String, Any>>()
        // Each entry's startTime is read from the clock during mapping, not taken from the stored
        // record.
        imageInfos.forEach { imageInfo ->
            val map = mapOf(
                "transferSize" to imageInfo.transferSize,
                "duration" to imageInfo.duration,
                "initiatorType" to "img",
                "type" to "resource",
                "entryType" to "VideoDetail",
                "startTime" to System.currentTimeMillis(),
                "url" to imageInfo.url,
            )
            list.add(map)
        }
        val map = mapOf(
            "reportList" to list,
            "timestamp" to System.currentTimeMillis(),
            "type" to "perf",
            "referer" to "https://api.tvapp.example",
            "uuid" to DeviceInfo.getInstance().uuid
        )
        // The report is launched separately; the worker does not wait for it to finish
        CoroutineLauncher(Dispatchers.Main, 3).launch {
            // Serialization also runs inside the launched block, on the Main dispatcher.
            PerfReporter.report(gson.toJson(map))
        }
        Result.success()
    }
}

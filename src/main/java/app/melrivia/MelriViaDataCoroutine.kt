/*
 * Loads the four playback-test URLs and starts the check. requestData sends a GET to the base URL
 * plus the test-play path, with CommonHeadersInitializer adding headers. It files each returned
 * URL in stageUrls under its stage and then calls advanceStage.
 */
package app.melrivia

import app.network.HostRegistry

import com.cybenia.tv.vod.activity.detective.MelriViaActivity
import com.cybenia.tv.vod.model.MelriVia

import app.debug.VodLogger as DebugLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/** The playback check's start coroutine: fetches the stage URLs, then starts the first stage. */
public class MelriViaDataCoroutine(activity: MelriViaActivity) : suspend (CoroutineScope) -> Unit {
    private val mActivity: MelriViaActivity = activity

    override suspend fun invoke(scope: CoroutineScope) = requestData(scope)

    public suspend fun requestData(coroutineScope: CoroutineScope) {
        val url = (HostRegistry.getInstance().hostConfig.getBaseUrl() + "common/getTestPlayUrl.json")
        val netGet = NetGetCoroutine(url, null, CommonHeadersInitializer(mActivity))
        // The explicit SupervisorJob becomes the parent of async, so a failure here does not
        // cancel coroutineScope. await still rethrows that failure, which skips every step below.
        val job = coroutineScope.async(Dispatchers.IO + SupervisorJob()) { netGet(this) }
        val detection: MelriVia = job.await()
        val data = detection.data
        // If stageUrls is null, these puts are skipped silently, yet advanceStage still runs.
        mActivity.stageUrls?.put(DetectionStage.PLAYING_STAGE_1, data.systemH264Url)
        mActivity.stageUrls?.put(DetectionStage.PLAYING_STAGE_2, data.privateH264Url)
        mActivity.stageUrls?.put(DetectionStage.PLAYING_STAGE_3, data.systemH265Url)
        mActivity.stageUrls?.put(DetectionStage.PLAYING_STAGE_4, data.privateH265Url)
        DebugLogger.info("MelriVia address：" + data)

        mActivity.advanceStage()
    }
}

/*
 * Handles the play-authentication response for one preview handle. A success response is parsed on
 * the engine's coroutine scope, and it is ignored if the handle is no longer current. A return
 * code of "998" stops that session's playback and reports an auth-failure event to the engine's
 * state listener. Any other code is only logged. Transport failures and parse errors are logged
 * and change nothing else.
 */
package app.netflix.preview

import android.text.TextUtils
import app.styles.AppLog
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixCardEvent
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixPreviewPlaybackEngine
import com.cybenia.tv.vod.lib.model.SouthMediaCheckResult
import kotlinx.coroutines.launch
import net.https.PlayAuthListener

internal class SouthMediaAuthCallback(
    private val engine: NetflixPreviewPlaybackEngine,
    private val handle: PreviewPlaybackHandle
) : PlayAuthListener {
    override fun onSuccess(result: String?) {
        engine.scope.launch {
            // Checked inside the launched coroutine, so the handle is compared when the block runs
            // rather than when the response arrived.
            if (!engine.sessionTracker.isCurrent(handle)) return@launch
            val sessionId = handle.sessionId
            try {
                // Gson returns null for a null result, so reading returncode then throws; that and
                // malformed JSON both end in the catch below.
                val authResult = engine.gson.fromJson(result, SouthMediaCheckResult::class.java)
                AppLog.logInfo(
                    "NetflixPreviewPlaybackEngine",
                    "南传播放鉴权返回成功" + authResult
                )
                if (TextUtils.equals(authResult.returncode, "998")) {
                    AppLog.logInfo(
                        "NetflixPreviewPlaybackEngine",
                        "南传播放鉴权失败"
                    )
                    // Playback for the handle's session is stopped before the listener is notified
                    // of the failure.
                    engine.stopPlayback(sessionId, true, "south_media_auth_fail")
                    engine.stateListener(
                        NetflixCardEvent.SouthMediaAuthFailed(sessionId)
                    )
                } else {
                    AppLog.logInfo(
                        "NetflixPreviewPlaybackEngine",
                        "南传播放鉴权成功"
                    )
                }
                AppLog.logInfo(
                    "NetflixPreviewPlaybackEngine",
                    "南传播放鉴权 returnCode = " + authResult.returncode + "/returnMsg" + authResult.returnmsg
                )
            } catch (t: Throwable) {
                AppLog.logInfo(
                    "NetflixPreviewPlaybackEngine",
                    "南传鉴权失败 异常:" + t.localizedMessage
                )
            }
        }
    }

    override fun onFailure(failReason: String?) {
        AppLog.logInfo(
            "NetflixPreviewPlaybackEngine",
            "南传播放鉴权返回失败" + failReason
        )
    }
}

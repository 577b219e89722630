/*
 * Loads the video info for the given album and video ids and picks a playable resolution. It
 * filters resolutions by login and VIP state, then takes the stored preferred id or the nearest
 * available one. It then hands the chosen URL to the engine's video view and starts async
 * preparation. Before acting on any result it asks engine.sessionTracker whether request is still
 * current, so results for a replaced request leave engine state alone. An empty resolution list, a
 * blank URL or a load failure clears the session, sets currentSession to null and emits
 * SessionCancelled.
 */
package com.cybenia.tv.vod.activity.launcher.netflix

import app.account2.LoginSession
import app.netflix.preview.PreviewPlaybackHandle
import app.videodetail.PlayInfoUtils
import com.sh.ott.video.base.ResolutionServer
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource
import app.styles.AppLog
import app.config3.ResolutionInfo
import app.compress.MmkvUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the coroutine started by `NetflixPreviewPlaybackEngine.startPreviewPlayback`:
 * loads the video info, picks a playable resolution and starts the preview on the
 * engine's video view. Engine members are reached through [engine].
 */
internal class StartPreviewPlaybackContinuation(
    private val engine: NetflixPreviewPlaybackEngine,
    private val albumId: Int?,
    private val videoId: Int?,
    private val request: PreviewPlaybackHandle,
    private val sessionId: Long
) {
    /**
     * Only the passport lookup and the awaited video-info request sit inside runCatching, so only
     * their exceptions reach onFailure. Anything thrown inside onSuccess propagates to the caller
     * instead.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            val passport = LoginSession.getPassport()
            engine.videoRepository.requestVideoInfo(albumId, videoId, passport, false).await()
        }.onSuccess { videoInfo ->
            if (!engine.sessionTracker.isCurrent(request)) {
                // A newer request has taken over, so this result is dropped without clearing or
                // cancelling anything that now belongs to the newer session.
                AppLog.logInfo("NetflixPreviewPlaybackEngine", "session=$sessionId request=${request.requestId} stale success ignored")
                return@onSuccess
            }

            // Filter resolutions first
            val allResolutions = videoInfo.data?.playInfo?.let { playInfo ->
                PlayInfoUtils.filterResolutions(playInfo)
            }

            // Also true when data or playInfo is null, so missing info is treated the same as no
            // playable resolutions.
            if (allResolutions.isNullOrEmpty()) {
                // No playable resolutions: cancel the session
                engine.sessionTracker.clearIfMatches(request.sessionId)
                engine.currentSession = null
                engine.stateListener(
                    NetflixCardEvent.SessionCancelled(
                        sessionId = request.sessionId
                    )
                )
                return@onSuccess
            }

            val player = engine.videoView

            // Preferred resolution id stored in MMKV, defaulting to 1 when nothing has been saved.
            val resolutionId = MmkvUtils.getInt(
                "config_info_player_resolution_id",
                1
            )

            // Apply vip/login filters
            val isVip = LoginSession.isVip()
            val isLogin = LoginSession.isLogin
            // A logged-in VIP keeps every entry, a logged-in non-VIP loses isVip entries, and a
            // logged-out user loses isLogin entries. For example, ids [1,2,3] with 3 marked isVip
            // become [1,2] for a non-VIP.
            var filteredResolutions = if (isLogin) {
                if (!isVip) allResolutions.filter { !it.isVip }.toMutableList() else allResolutions
            } else {
                allResolutions.filter { !it.isLogin }.toMutableList()
            }

            AppLog.logInfo("conversionResolution 过滤vip和login条件之后清晰度集合 login:$isLogin isVip:$isVip  :$filteredResolutions")

            // Exact match on the stored id takes the else branch below; otherwise the nearest id
            // is searched for.
            val resolutionResult = filteredResolutions.firstOrNull { it.id == resolutionId }
            if (resolutionResult == null) {
                val maxIdResolutionInfo = filteredResolutions.lastOrNull()
                // Id of the last entry in the filtered list, or 0 when that list is empty; it
                // bounds the upward search.
                val maxId = maxIdResolutionInfo?.id ?: 0
                var resolutionDecIndex: ResolutionInfo? = null

                // Nearest lower resolution first, then the nearest higher one up to maxId
                run breaking@{
                    // Walks down from the stored id to 0 and takes the first id present. Stored 3
                    // with ids [1,2,4] yields 2, even though 4 also exists.
                    for (i in resolutionId downTo 0) {
                        AppLog.logInfo("conversionResolution  inc:$i")
                        val temp = filteredResolutions.firstOrNull { it.id == i }
                        if (temp != null) {
                            resolutionDecIndex = temp
                            AppLog.logInfo("conversionResolution action ResolutionInfo inc is :" + temp)
                            return@breaking
                        }
                    }
                }

                if (resolutionDecIndex == null) {
                    // The upward search runs only when the stored id does not exceed maxId. With
                    // stored 5 and ids [6] nothing is found below, maxId is 6, and 6 is picked.
                    // With stored 7 and ids [6] the search is skipped and the result stays null.
                    if (resolutionId <= maxId) {
                        run breaking@{
                            for (i in resolutionId..maxId) {
                                AppLog.logInfo("conversionResolution dec index:$i")
                                val temp = filteredResolutions.firstOrNull { it.id == i }
                                if (temp != null) {
                                    resolutionDecIndex = temp
                                    AppLog.logInfo("conversionResolution action ResolutionInfo inc is :" + temp)
                                    return@breaking
                                }
                                // Reaching maxId without a match ends the search with no
                                // resolution, which later cancels the session.
                                if (i == maxId) {
                                    resolutionDecIndex = null
                                    return@breaking
                                }
                            }
                        }
                    }
                }

                AppLog.logInfo("conversionResolution action ResolutionInfo is :$resolutionDecIndex")
                // Checked again right before the shared player and session state are touched.
                if (!engine.sessionTracker.isCurrent(request)) {
                    AppLog.logInfo("NetflixPreviewPlaybackEngine", "session=${request.sessionId} request=${request.requestId} stale conversion ignored")
                    return@onSuccess
                }
                val playInfo = resolutionDecIndex?.selectedPlayInfo
                // A null selection and a null or blank URL both end in cancellation rather than
                // playback.
                if (playInfo?.url.isNullOrBlank()) {
                    engine.sessionTracker.clearIfMatches(request.sessionId)
                    engine.currentSession = null
                    engine.stateListener(
                        NetflixCardEvent.SessionCancelled(sessionId = request.sessionId)
                    )
                } else {
                    // Removing first keeps the engine registered at most once when the same view
                    // is reused across previews.
                    player.removeFilmOnStateChangeListener(engine)
                    player.addFilmOnStateChangeListener(engine)
                    val isLogoEnabled = playInfo?.hasLogo()
                    engine.configureVideoLogo(videoInfo, isLogoEnabled)
                    val dataSource = ShDataSource().apply {
                        adSkip = true
                        url = playInfo?.url
                    }
                    player.setDataSource(dataSource)
                    // Marked configured before prepareAsync, so engine code reacting to player
                    // state sees the data source as set.
                    engine.playerConfigured = true
                    player.prepareAsync()

                    var resolution: Resolution? = null
                    if (resolutionDecIndex != null) {
                        var serverValue: ResolutionServer? = null
                        // Maps the play info's versionId to a server entry by matching either its
                        // 264 or 265 value. Unknown versions fall back to MEDIA_HIGH.
                        for (server in ResolutionServer.entries) {
                            if ((playInfo != null && server.serverValue264 == playInfo.versionId) ||
                                (playInfo != null && server.serverValue265 == playInfo.versionId)
                            ) {
                                serverValue = server
                                break
                            }
                        }
                        if (serverValue == null) {
                            serverValue = ResolutionServer.MEDIA_HIGH
                        }
                        // The server entry is turned into the Resolution with the same mediaValue,
                        // again defaulting to MEDIA_HIGH, before being passed to the logger with
                        // the data source.
                        for (res in Resolution.entries) {
                            if (res.mediaValue == serverValue.mediaValue) {
                                resolution = res
                                break
                            }
                        }
                        if (resolution == null) resolution = Resolution.MEDIA_HIGH
                    }
                    engine.logger.create(dataSource, resolution)
                }
            } else {
                // Exact-match path; it performs the same staleness check, playback setup and
                // resolution mapping as the fallback path.
                AppLog.logInfo("conversionResolution 查找到的清晰度为:$resolutionResult")
                if (!engine.sessionTracker.isCurrent(request)) {
                    AppLog.logInfo("NetflixPreviewPlaybackEngine", "session=${request.sessionId} request=${request.requestId} stale conversion ignored")
                    return@onSuccess
                }
                // Selected play info of the exact match; a null or blank URL still cancels the
                // session.
                val playInfo = resolutionResult.selectedPlayInfo
                if (playInfo?.url.isNullOrBlank()) {
                    engine.sessionTracker.clearIfMatches(request.sessionId)
                    engine.currentSession = null
                    engine.stateListener(
                        NetflixCardEvent.SessionCancelled(sessionId = request.sessionId)
                    )
                } else {
                    player.removeFilmOnStateChangeListener(engine)
                    player.addFilmOnStateChangeListener(engine)
                    engine.configureVideoLogo(videoInfo, playInfo?.hasLogo())
                    val dataSource = ShDataSource().apply {
                        adSkip = true
                        url = playInfo?.url
                    }
                    player.setDataSource(dataSource)
                    engine.playerConfigured = true
                    player.prepareAsync()

                    // Same versionId-to-server lookup as above, falling back to MEDIA_HIGH when no
                    // server's 264 or 265 value matches.
                    var serverValue: ResolutionServer? = null
                    for (server in ResolutionServer.entries) {
                        if ((playInfo != null && server.serverValue264 == playInfo.versionId) ||
                            (playInfo != null && server.serverValue265 == playInfo.versionId)
                        ) {
                            serverValue = server
                            break
                        }
                    }
                    if (serverValue == null) {
                        serverValue = ResolutionServer.MEDIA_HIGH
                    }
                    var resolutionResultMediaValue: Resolution? = null
                    for (res in Resolution.entries) {
                        if (res.mediaValue == serverValue.mediaValue) {
                            resolutionResultMediaValue = res
                            break
                        }
                    }
                    if (resolutionResultMediaValue == null) {
                        resolutionResultMediaValue = Resolution.MEDIA_HIGH
                    }
                    // The resolution here is never null, because both lookups fall back to
                    // MEDIA_HIGH.
                    engine.logger.create(dataSource, resolutionResultMediaValue)
                }
            }
        }.onFailure { error ->
            if (engine.sessionTracker.isCurrent(request)) {
                // Failures for a stale request are ignored. For the current one, the session is
                // cleared and cancelled using the constructor's sessionId rather than
                // request.sessionId.
                AppLog.logDebug("NetflixPreviewPlaybackEngine", "session=$sessionId request=${request.requestId} load failed=${error.message}")
                engine.sessionTracker.clearIfMatches(sessionId)
                engine.currentSession = null
                engine.stateListener(NetflixCardEvent.SessionCancelled(sessionId = sessionId))
            }
        }
    }
}

/*
 * Loads a video's detail data through VideoDetailViewModel and publishes the outcome. A nonzero
 * playlistType hands one repository request to execute, whose block folds the result into state
 * through copy: album info for trailers, the play list otherwise. A zero playlistType awaits the
 * video info request made with the passport token. It then derives episode count, order, fee type
 * and resolution lists from data and extend, and emits one PlayInfoState on intentChannel. That
 * state is a success carrying a VideoPlayInfoResponse, or a failure when data is null or any step
 * throws.
 */
package app.videodetail.mvi

import app.account2.LoginSession
import app.video.response.PlayCheckState
import app.video.response.VideoPlayInfoResponse
import app.video.response.VideoPlayResolutionInfo
import app.videodetail.LogoInfo
import app.videodetail.NetResult
import app.videodetail.PlayInfoUtils.convertPlayInfos
import app.videodetail.PlayInfoUtils.filterResolutions
import com.cybenia.tv.vod.lib.model.VideoInfo

suspend fun VideoDetailViewModel.requestVideo(
    playlistType: Int,
    playlistId: Int?,
    videoId: Int?,
    resetCid: Boolean,
    isTrailer: Boolean
) {
    // 准备请求数据
    if (playlistType != 0) {
        // The trailer branch stores album info together with videoType and returns, so no play
        // list request follows.
        if (isTrailer) {
            val emitter = repository.requestPgcAlbumInfo(playlistId)
            emitter.execute {
                copy(pgcAlbumInfo = it, videoType = playlistType)
            }
            return
        }
        val loginSession = LoginSession.getInstance()
        LoginSession.getPassport()
        // The play list request is keyed by videoId, not playlistId.
        val emitter = repository.requestPgcPlayList(videoId)
        emitter.execute {
            copy(pgcPlayList = it)
        }
        return
    } else {
        // The try spans the await and every !! below, so a network error or a null extend ends in
        // a NetFailure emission instead of escaping the coroutine.
        try {
            val loginSession = LoginSession.getInstance()
            val accessToken = LoginSession.getPassport()
            val request = repository.requestVideoInfo(playlistId, videoId, accessToken, resetCid)
            val response: VideoInfo = request.await()
            val mData = response.data
            // Null data is reported as a failure with a fixed message and returns before any field
            // is read.
            if (mData == null) {
                intentChannel.emit(
                    PlayCheckState.PlayInfoState(
                        NetResult.NetFailure(
                            message = "VideoInfo data is null"
                        )
                    )
                )
                return
            }
            val extend = response.extend
            val mVideoInfoData = mData
            // 请求回调核心逻辑
            val maxVideoOrder1 = if (mStartupFromHistory) {
                // 从历史记录启动
                val api300tvIsEarly  = mVideoInfoData?.tvIsEarly
                // From history with tvIsEarly 0, the count is maxVideoOrder plus
                // trailerAppendCount, e.g. 20 + 3 = 23; any other tvIsEarly uses maxVideoOrder
                // alone, or 0 without extend.
                if (api300tvIsEarly == 0) {
                    extend!!.maxVideoOrder + extend.trailerAppendCount
                } else {
                    extend?.maxVideoOrder ?: 0
                }
            } else {
                // Category 100 adds trailerCount; other categories sum maxVideoOrder,
                // trailerAppendCount and fanwaiCount with each missing part as 0, so 20, 3 and 2
                // give 25.
                if (mVideoInfoData?.categoryCode == 100) {
                    extend!!.maxVideoOrder + extend.trailerCount
                } else {
                    (extend?.maxVideoOrder ?: 0) + (extend?.trailerAppendCount ?: 0) + (extend?.fanwaiCount ?: 0)
                }
            }
            // isRecommend is true unless tvStype is 1 or 38 or the category is 100; it is passed
            // on as isisTrailer.
            val isRecommend = mVideoInfoData?.tvStype != 1 &&
                    mVideoInfoData?.tvStype != 38 && mVideoInfoData?.categoryCode != 100
            val videoOrder = if (isRecommend) {
                // When the returned playlistId differs from the requested one, tvFormalOrder is
                // used; a matching playlist keeps videoOrder.
                if (mVideoInfoData?.playlistId != playlistId) {
                    if (mVideoInfoData?.categoryCode == 100) {
                        mVideoInfoData?.videoOrder?.plus(extend!!.maxVideoOrder)
                    } else {
                        mVideoInfoData?.tvFormalOrder
                    }
                } else {
                    mVideoInfoData?.videoOrder
                }
            } else {
                // tvStype 38 places the item after the main episodes, e.g. 20 + 1 + 3 = 24 from
                // maxVideoOrder, relativeVideoOrder and trailerAppendCount.
                if (mVideoInfoData?.tvStype == 38) {
                    extend!!.maxVideoOrder + extend.relativeVideoOrder + extend.trailerAppendCount
                } else {
                    mVideoInfoData?.videoOrder
                }
            }
            val mPlayInfo = mVideoInfoData?.playInfo
            // 单片付费为 1，剧集付费为 2，否则为 0
            val vip = if (mVideoInfoData!!.fee == 2) 1 else if (mVideoInfoData.tvSetIsFee == 1) 2 else 0
            // Without playInfo this list still holds one default VideoPlayResolutionInfo, while
            // the filtered list below stays null.
            val resolutionInfos = arrayListOf<VideoPlayResolutionInfo>().apply {
                addAll(mPlayInfo?.let { convertPlayInfos(it) } ?: listOf(VideoPlayResolutionInfo()))
            }
            val filterPlayResolutions = mPlayInfo?.let { filterResolutions(it) }
            // extend 是否为空
            val resolveInfoIsNull = extend == null
            // Missing optional values fall back to defaults: adId to "", logo numbers to 0, sizes
            // and margins to 0F, sortOrder and videoOrder to 0, insert ad time to 0.0.
            // isLastEpisode holds when videoOrder equals latestVideoCount.
            val targetInfo = VideoPlayInfoResponse(
                adId = mVideoInfoData.adId ?: "",
                tvPlayType = mVideoInfoData.tvPlayType,
                requestAid = playlistId,
                videoTvName = mVideoInfoData.tvName,
                videoLength = mVideoInfoData.tvLength.toLong(),
                videoVid = mVideoInfoData.tvVerId.toLong(),
                logoInfo = LogoInfo().apply {
                    // dimension is copied as-is and may stay null, unlike the other logo fields.
                    this.dimension = mVideoInfoData.logoInfo?.dimension
                    this.logo = mVideoInfoData.logoInfo?.logo ?: 0
                    this.logoLeft = mVideoInfoData.logoInfo?.logoleft ?: 0
                    this.height = mVideoInfoData.logoInfo?.height ?: 0F
                    this.width = mVideoInfoData.logoInfo?.width ?: 0F
                    this.logoSideMargin = mVideoInfoData.logoInfo?.side_margin ?: 0F
                    this.logoTopMargin  = mVideoInfoData.logoInfo?.top_margin ?: 0F
                    this.orientation  = mVideoInfoData.logoInfo?.orientation ?: 0
                },
                sortOrder = extend?.sortOrder ?: 0,
                videoOrder = videoOrder ?: 0,
                playlistId = mVideoInfoData.playlistId,
                tvStype = mVideoInfoData.tvStype,
                videoCount = maxVideoOrder1,
                isLastEpisode = mVideoInfoData.videoOrder == mVideoInfoData.latestVideoCount,
                latestVideoCount = mVideoInfoData.latestVideoCount,
                isisTrailer = isRecommend,
                tvOttIsFee = mVideoInfoData.tvOttIsFee,
                videoPlayResolutionInfo = resolutionInfos,
                resolutionInfos = filterPlayResolutions,
                tvStartTime = mVideoInfoData.tvStartTime,
                tvEndTime = mVideoInfoData.tvEndTime,
                lookHimSet = mVideoInfoData.lookHimSet,
                feeType = vip,
                isMemberPlay = mVideoInfoData.isMemberPlay,
                trySeeTime = mVideoInfoData.trySeeTime,
                isExtendNull = resolveInfoIsNull,
                trailerTVName = extend?.trailerTVName,
                albumTVName = extend?.albumTVName,
                tvVerPic = extend?.tvVerPic,
                videoExtendsPic = mVideoInfoData.videoExtendsPic_240_330,
                videoExtendsPic_640 = mVideoInfoData.videoExtendsPic_640_360,
                cateId = mVideoInfoData.categoryId,
                cateCode = mVideoInfoData.categoryCode,
                maxVideoOrder = extend?.maxVideoOrder,
                varietyPeriod = mVideoInfoData.varietyPeriod,
                tvInsertAdTime = mVideoInfoData.tvAdTimeDouble ?: 0.0
            )
            // The success path and each failure path emit exactly one PlayInfoState.
            intentChannel.emit(PlayCheckState.PlayInfoState(NetResult.NetSuccess(targetInfo)))
        } catch (e: Throwable) {
            // Both the message and the throwable are passed, so the consumer can inspect the
            // cause.
            intentChannel.emit(PlayCheckState.PlayInfoState(NetResult.NetFailure(e.message, throwable = e)))
        }
        return
    }
}

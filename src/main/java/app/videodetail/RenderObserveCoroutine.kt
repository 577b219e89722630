/*
 * Turns the recommend view model's state into updates on the video detail activity. invoke starts
 * three coroutines in the given scope. Each maps the state flow to one field (PGC album info, VRS
 * album info or the next-episode list) and reacts only when that field changes. The two album
 * collectors build a VideoInfoResponse from the album data, store it on the activity and call
 * bindDetailResult, or hand a failure message to showDetailError. The next-episode collector
 * stores the list on the activity and its menu component and refreshes the next-play prompt. Both
 * album collectors write videoType and albumDetail, so whichever succeeds last decides them.
 */
package app.videodetail

import android.text.TextUtils
import com.cybenia.tv.vod.videodetail.activity.VideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.styles.AppLog
import app.mavericks.subscription.ErrorResource
import app.mavericks.subscription.SuccessResource
import app.teenager.TeenagerMode
import app.video.response.VideoInfoResponse

/**
 * Observes the detail view state and renders album details and next-episode info.
 */
class RenderObserveCoroutine(private val activity: VideoActivity) {

    /**
     * Returns as soon as the three child coroutines are launched, because launch does not suspend.
     * The collectors keep running until scope is cancelled, so the caller controls how long
     * rendering lasts through that scope.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // PGC detail stream
        scope.launch {
            val flow = activity.recommendViewModel.stateFlow.map { it.pgcAlbumInfo }
            // distinctUntilChanged compares by equals, so a state emission that changes only other
            // fields does not rerun this block, and the same resource emitted twice renders once.
            // Resource types other than success and error fall through both branches and do
            // nothing.
            flow.distinctUntilChanged().collect { value ->
                if (value is SuccessResource) {
                    // Set before parsing, so a response whose status is not 0 still leaves
                    // videoType at 2.
                    activity.videoType = 2
                    val pgcAlbumInfo = value.value
                    // The converted album may be null, and a null result falls through to the
                    // generic failure branch below.
                    val albumInfo = pgcAlbumInfo.convertToAlbumInfo()

                    AppLog.logInfo("detailViewResult state isVrs:false albumInfoData")

                    // Parse PGC detail into result model
                    val parsed: app.video.response.Result =
                        if (albumInfo?.data != null && albumInfo.status == 0) {
                            val data = albumInfo.data
                            val tvIsFee = (data?.tvIsFee ?: 0)
                            // Missing fee or early flags count as 0. For example, tvIsFee 0 with
                            // tvIsEarly 1 gives true.
                            val isPay = (tvIsFee > 0) || ((data?.tvIsEarly ?: 0) > 0)
                            val name = data?.tvName

                            // Only a scoreSource of exactly "1" selects score. Any other value,
                            // including empty or null, selects doubanScore.
                            val score = if (!TextUtils.isEmpty(data.scoreSource) && data.scoreSource == "1") {
                                data.score
                            } else {
                                data.doubanScore
                            }
                            // A null score gives an empty text. Otherwise the suffix is appended
                            // to the score's string form.
                            val scoreText = if (score != null) score + "分" else ""

                            val genres: Array<String>
                            val genreName = data.genreName
                            // The semicolon is checked first, so "A;B,C" splits into "A" and
                            // "B,C". Split pieces are not trimmed; only the single-value case is.
                            // A whitespace-only genreName gives an empty array.
                            genres = if (genreName != null && genreName.isNotEmpty()) {
                                if (genreName.contains(";")) {
                                    Regex(";").split(genreName).toTypedArray()
                                } else if (genreName.contains(",")) {
                                    Regex(",").split(genreName).toTypedArray()
                                } else if (genreName.trim().length > 0) {
                                    arrayOf(genreName.trim())
                                } else {
                                    emptyArray()
                                }
                            } else {
                                emptyArray()
                            }

                            var year = ""
                            val tvYear = data.tvYear
                            // An empty tvYear or "0" is left out. The year text ends up holding
                            // the year and the genres: tvYear "Y" with genres A and B gives "Y | A
                            // | B", while "Y" with no genres leaves "Y | " with its trailing
                            // separator.
                            if (tvYear != null && tvYear.isNotEmpty() && !TextUtils.equals(tvYear, "0")) {
                                year += tvYear + " | "
                            }

                            for (i in genres.indices) {
                                if (i == genres.size - 1) {
                                    year += genres[i]
                                } else {
                                    year += genres[i] + " | "
                                }
                            }

                            // Read while this emission is parsed, so the stored flag reflects the
                            // mode at that moment, not later changes.
                            val isAdultHiding = TeenagerMode.isTeenager()

                            var actors = ""
                            if (data.actors != null) {
                                for (actor in data.actors) {
                                    // Each name is followed by two spaces, so actors A and B give
                                    // "A  B  ", and intro then becomes "A  B  | " followed by
                                    // tvDesc.
                                    actors += "${actor.name}  "
                                }
                            }
                            var intro = ""
                            if (actors.isNotEmpty()) {
                                intro += "$actors| "
                            }
                            intro += data.tvDesc ?: ""

                            var latestVideoCount = 0
                            if (!TextUtils.isEmpty(data.latestVideoCount)) {
                                // For example, latestVideoCount "12" with trailerAppendCount 3
                                // gives 15. An empty or null string keeps 0, and toInt expects a
                                // numeric string.
                                latestVideoCount = data.latestVideoCount.toInt() + data.trailerAppendCount
                            }
                            var isShowPayEpisodeSign = false
                            if (!TextUtils.isEmpty(data.latestVideoCount)) {
                                // Uses the raw count without trailers: "12" gives true and "0"
                                // gives false.
                                isShowPayEpisodeSign = data.latestVideoCount.toInt() > 0
                            }

                            val extend = albumInfo.extend
                            var relevantVideoList = extend?.recommendList
                            if (relevantVideoList == null) {
                                // A missing list is replaced by an empty one so the truncation
                                // below always has a list to cut. The ArrayList copy also detaches
                                // the result from the subList view.
                                relevantVideoList = ArrayList()
                            }
                            // relevantVideoList is cut to its first five entries, and the
                            // VideoInfoResponse receives only those.
                            relevantVideoList = ArrayList(relevantVideoList.subList(0, Math.min(5.0, relevantVideoList.size.toDouble()).toInt()))
                            // With extend missing, sortOrder falls back to 0, albumSeries and
                            // ottCopyrightTips are null and isExtendsNull is true.
                            val recommendListType = extend?.sortOrder ?: 0
                            val hasTrailer = data.hasTrailer ?: false
                            val albumSeries = extend?.albumSeries
                            val isExtendsNull = (extend == null)

                            val ottCopyrightTips = extend?.ott_copyright_tips

                            val logoData = data.logoInfo
                            // A missing logoInfo yields zero sizes, margins and ids, with
                            // dimension left null.
                            val logoInfo = LogoInfo()
                            logoInfo.dimension = logoData?.dimension
                            logoInfo.logo = logoData?.logo ?: 0
                            logoInfo.logoLeft = logoData?.logoleft ?: 0
                            logoInfo.height = logoData?.height ?: 0f
                            logoInfo.width = logoData?.width ?: 0f
                            logoInfo.logoSideMargin = logoData?.side_margin ?: 0f
                            logoInfo.logoTopMargin = logoData?.top_margin ?: 0f
                            logoInfo.orientation = logoData?.orientation ?: 0

                            // The arguments are positional, so their order must match the
                            // constructor. This collector passes 2 and 3 as the third and sixth
                            // arguments, the summed latestVideoCount as the 21st, and
                            // data.videoOrder twice, as the 12th and the 23rd.
                            val respons = VideoInfoResponse(
                                data.id, name, 2, data.tvLength, data.tvDesc, 3, isPay, scoreText, year, isAdultHiding, data.cateCode, data.videoOrder, data.tvVerId, data.tvAreaId, data.trailerId, recommendListType, data.tvIsEarly, data.episodeType, data.tvIsIntrest, data.isShowTitle, latestVideoCount, data.trailerCount, data.videoOrder, hasTrailer, data.updateNotification, data.tvSets, data.maxVideoOrder, albumSeries, relevantVideoList, isExtendsNull, data.latestVideoCount, isShowPayEpisodeSign, actors, intro, data.recordNumber, data.ottFee, data.useTicket, data.paySeparate, data.isAudit, data.cateCodeSecond, data.tvIsFee, data.cornerType, data.tvVerPic, data.albumExtendsPic_640_360, ottCopyrightTips, logoInfo
                            )

                            app.video.response.Result.Success(respons)
                        } else if (albumInfo != null && albumInfo.status == 50003) {
                            app.video.response.Result.Fail(errorMessage = "专辑已下线，请观看其他影片。")
                        } else {
                            AppLog.logInfo("数据返回异常，请稍候重试 status ${albumInfo?.status}")
                            app.video.response.Result.Fail(errorMessage = "数据返回异常，请稍候重试")
                        }

                    when (parsed) {
                        is app.video.response.Result.Success -> {
                            // Stored before bindDetailResult is called with the activity, so the
                            // activity already holds this response at that point.
                            activity.albumDetail = parsed.response
                            VideoActivity.bindDetailResult(activity)
                        }
                        is app.video.response.Result.Fail -> {
                            VideoActivity.showDetailError(activity, parsed.errorMessage)
                        }
                    }
                } else if (value is ErrorResource) {
                    AppLog.logInfo("detailViewResult state isVrs:false albumInfoData")
                    AppLog.logInfo("数据返回异常，请稍候重试 status null")
                    // An error resource shows the same generic message as a success that fails to
                    // parse. The Fail is built only to read its errorMessage.
                    VideoActivity.showDetailError(activity, app.video.response.Result.Fail(errorMessage = "数据返回异常，请稍候重试").errorMessage)
                }
            }
        }

        // VRS detail stream
        scope.launch {
            val flow = activity.recommendViewModel.stateFlow.map { it.vrsAlbumInfo }
            flow.distinctUntilChanged().collect { value ->
                if (value is SuccessResource) {
                    // Set to 0 before parsing, and it overwrites the 2 left by the PGC collector.
                    activity.videoType = 0
                    // The VRS payload is used as it arrives, without the conversion the PGC branch
                    // applies.
                    val albumInfo = value.value

                    AppLog.logInfo("detailViewResult state isVrs:true albumInfoData")

                    // Parse VRS detail into result model
                    val parsed: app.video.response.Result =
                        if (albumInfo?.data != null && albumInfo.status == 0) {
                            // Score, genres, year, actors, intro, the relevant list, extend
                            // fallbacks and logo are built the same way as in the PGC collector.
                            // Only the episode counts and the two constant arguments differ.
                            val data = albumInfo.data
                            val tvIsFee = (data?.tvIsFee ?: 0)
                            val isPay = (tvIsFee > 0) || ((data?.tvIsEarly ?: 0) > 0)
                            val name = data?.tvName

                            val score = if (!TextUtils.isEmpty(data.scoreSource) && data.scoreSource == "1") {
                                data.score
                            } else {
                                data.doubanScore
                            }
                            val scoreText = if (score != null) score + "分" else ""

                            val genres: Array<String>
                            val genreName = data.genreName
                            genres = if (genreName != null && genreName.isNotEmpty()) {
                                if (genreName.contains(";")) {
                                    Regex(";").split(genreName).toTypedArray()
                                } else if (genreName.contains(",")) {
                                    Regex(",").split(genreName).toTypedArray()
                                } else if (genreName.trim().length > 0) {
                                    arrayOf(genreName.trim())
                                } else {
                                    emptyArray()
                                }
                            } else {
                                emptyArray()
                            }

                            var year = ""
                            val tvYear = data.tvYear
                            if (tvYear != null && tvYear.isNotEmpty() && !TextUtils.equals(tvYear, "0")) {
                                year += tvYear + " | "
                            }

                            for (i in genres.indices) {
                                if (i == genres.size - 1) {
                                    year += genres[i]
                                } else {
                                    year += genres[i] + " | "
                                }
                            }

                            val isAdultHiding = TeenagerMode.isTeenager()

                            var actors = ""
                            if (data.actors != null) {
                                for (actor in data.actors) {
                                    actors += "${actor.name}  "
                                }
                            }
                            var intro = ""
                            if (actors.isNotEmpty()) {
                                intro += "$actors| "
                            }
                            intro += data.tvDesc ?: ""

                            // cateCode 100 adds the trailer count, others add appended trailers and extras
                            var videoCount = 0
                            // An empty maxVideoOrder uses trailerAppendCount alone, whatever the
                            // cateCode. With maxVideoOrder "20", cateCode 100 and trailerCount 2
                            // the result is 22. With another cateCode, trailerAppendCount 3 and
                            // fanwaiCount 1 it is 24, and a missing extend counts fanwaiCount as
                            // 0.
                            if (TextUtils.isEmpty(data.maxVideoOrder)) {
                                videoCount = data.trailerAppendCount
                            } else if (data.cateCode == 100) {
                                videoCount = data.maxVideoOrder.toInt() + data.trailerCount
                            } else {
                                videoCount = data.maxVideoOrder.toInt() + data.trailerAppendCount + (albumInfo.extend?.fanwaiCount ?: 0)
                            }
                            var latestCount = 0
                            if (data.cateCode == 106 && !TextUtils.isEmpty(data.latestVideoCount)) {
                                // Only cateCode 106 reads latestVideoCount; an empty or missing
                                // value leaves latestCount at 0.
                                latestCount = data.latestVideoCount.toInt()
                            }
                            var isShowPayEpisodeSign = false
                            // True when the maximum order plus the appended trailers is positive.
                            // For example, "0" with 0 gives false, and "0" with 1 gives true.
                            if (TextUtils.isEmpty(data.maxVideoOrder)) {
                                isShowPayEpisodeSign = data.trailerAppendCount > 0
                            } else {
                                isShowPayEpisodeSign = data.maxVideoOrder.toInt() + data.trailerAppendCount > 0
                            }

                            val extend = albumInfo.extend
                            var relevantVideoList = extend?.recommendList
                            if (relevantVideoList == null) {
                                relevantVideoList = ArrayList()
                            }
                            // relevantVideoList is cut to its first five entries before it is
                            // passed on.
                            relevantVideoList = ArrayList(relevantVideoList.subList(0, Math.min(5.0, relevantVideoList.size.toDouble()).toInt()))
                            val recommendListType = extend?.sortOrder ?: 0
                            val hasTrailer = data.hasTrailer ?: false
                            val albumSeries = extend?.albumSeries
                            val isExtendsNull = (extend == null)

                            val ottCopyrightTips = extend?.ott_copyright_tips

                            val logoData = data.logoInfo
                            val logoInfo = LogoInfo()
                            logoInfo.dimension = logoData?.dimension
                            logoInfo.logo = logoData?.logo ?: 0
                            logoInfo.logoLeft = logoData?.logoleft ?: 0
                            logoInfo.height = logoData?.height ?: 0f
                            logoInfo.width = logoData?.width ?: 0f
                            logoInfo.logoSideMargin = logoData?.side_margin ?: 0f
                            logoInfo.logoTopMargin = logoData?.top_margin ?: 0f
                            logoInfo.orientation = logoData?.orientation ?: 0

                            // Compared with the PGC call, this passes 1 and 2 as the constant
                            // arguments, videoCount as the 21st argument and latestCount as the
                            // 23rd, where the PGC call passes data.videoOrder.
                            val respons = VideoInfoResponse(
                                data.id, name, 1, data.tvLength, data.tvDesc, 2, isPay, scoreText, year, isAdultHiding, data.cateCode, data.videoOrder, data.tvVerId, data.tvAreaId, data.trailerId, recommendListType, data.tvIsEarly, data.episodeType, data.tvIsIntrest, data.isShowTitle, videoCount, data.trailerCount, latestCount, hasTrailer, data.updateNotification, data.tvSets, data.maxVideoOrder, albumSeries, relevantVideoList, isExtendsNull, data.latestVideoCount, isShowPayEpisodeSign, actors, intro, data.recordNumber, data.ottFee, data.useTicket, data.paySeparate, data.isAudit, data.cateCodeSecond, data.tvIsFee, data.cornerType, data.tvVerPic, data.albumExtendsPic_640_360, ottCopyrightTips, logoInfo
                            )

                            // A successful VRS parse replaces whatever albumDetail the PGC
                            // collector stored.
                            app.video.response.Result.Success(respons)
                        } else if (albumInfo != null && albumInfo.status == 50003) {
                            app.video.response.Result.Fail(errorMessage = "专辑已下线，请观看其他影片。")
                        } else {
                            AppLog.logInfo("数据返回异常，请稍候重试 status ${albumInfo?.status}")
                            app.video.response.Result.Fail(errorMessage = "数据返回异常，请稍候重试")
                        }

                    when (parsed) {
                        is app.video.response.Result.Success -> {
                            activity.albumDetail = parsed.response
                            VideoActivity.bindDetailResult(activity)
                        }
                        is app.video.response.Result.Fail -> {
                            VideoActivity.showDetailError(activity, parsed.errorMessage)
                        }
                    }
                } else if (value is ErrorResource) {
                    AppLog.logInfo("detailViewResult state isVrs:false albumInfoData")
                    AppLog.logInfo("数据返回异常，请稍候重试 status null")
                    // Uses the same generic message as an unparseable success response.
                    VideoActivity.showDetailError(activity, app.video.response.Result.Fail(errorMessage = "数据返回异常，请稍候重试").errorMessage)
                }
            }
        }

        // Next episode stream
        scope.launch {
            val flow = activity.recommendViewModel.stateFlow.map { it.nextEpisodeInfo }
            // A null or empty list is ignored, so the previous playArgs and prompt text stay in
            // place.
            flow.distinctUntilChanged().collect { list ->
                if (list != null && list.isNotEmpty()) {
                    // The same list is shared by the activity and the menu component, which may be
                    // absent.
                    activity.playArgs = list
                    activity.menuConfigComponent?.nextEpisodeInfo = list

                    var title = ""
                    // The title comes from the fifth element through a string template, so a null
                    // element becomes the text "null". A list shorter than five leaves the title
                    // empty, and the prompt falls back to its generic text.
                    if (activity.playArgs.size > 4) {
                        title = "${activity.playArgs[4]}"
                    }

                    activity.nextPlayPromptComponent?.let {
                        val promptText =
                            if (activity.playArgs.size > 4 && title.isNotEmpty()) "即将播放: $title" else "即将播放完成"
                        // Both flags are reset to false for each new list before the prompt text
                        // is replaced.
                        it.shown = false
                        it.dismissed = false
                        it.tipsView.setText(promptText)
                    }
                    // Logs the list just stored, under the activity's own tag.
                    AppLog.logInfo(activity.logTag, "nextEpisodeInfo Success :${activity.playArgs}")
                }
            }
        }
    }
}

package com.cybenia.tv.vod.videodetail.activity

import app.account2.LoginSession
import android.text.TextUtils
import android.view.View
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities
import app.video.response.VideoPayInfoResponse
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.styles.AppLog
import app.mavericks.subscription.SuccessResource
import app.view2.hide
import com.cybenia.tv.vod.videodetail.activity.VideoActivity.Companion.TAG

/**
 * Each launch returns at once, and its collector lives as long as the receiver scope. Calling this
 * twice on live scopes would run every collector twice against the same activity.
 */
internal fun CoroutineScope.observeRender(activity: VideoActivity) {
    with(activity) {
        launch {
            activity.recommendViewModel.stateFlow
                .map { it.trailerEpisodeVideos }
                .distinctUntilChanged()
                .collect { trailerEpisodeVideos ->
                    AppLog.logDebug(TAG, "trailerEpisodeVideos Success :$trailerEpisodeVideos")
                    // Only a non-empty trailer list switches to the trailer tab. A null or empty
                    // list leaves the tab, videoId and episodes untouched.
                    if (trailerEpisodeVideos != null && trailerEpisodeVideos.videos.isNotEmpty()) {
                        isTrailerTab = true
                        // videoId takes the first trailer video's tvVerId, falling back to 0, and
                        // is passed straight into the episode load below.
                        videoId = trailerEpisodeVideos?.videos.orEmpty().firstOrNull()?.tvVerId ?: 0
                        recommendViewModel.loadEpisodes(
                            0,
                            albumDetail?.trailerId ?: 0,
                            videoId,
                            true
                        )
                    }
                }
        }
        launch {
            // This collector reads uiState, while every other collector here reads stateFlow.
            activity.recommendViewModel.uiState
                .map { it.videoDetailRecommendModel }
                .distinctUntilChanged()
                .collect { videoDetailRecommendModel ->
                    AppLog.logDebug(TAG, "videoDetailRecommendModel Success :$videoDetailRecommendModel")
                    // A null model adds nothing. Otherwise the data is added with whatever
                    // videoType the activity holds at that moment.
                    videoDetailRecommendModel?.let { it ->
                        binding.detailRecommendList.addRecommend(
                            it.getData(),
                            videoType
                        )
                    }
                }
        }
        launch {
            activity.recommendViewModel.stateFlow
                .map { uiState ->
                    when (val resource = uiState.videoDetailFilmCommodities) {
                        is SuccessResource -> {
                            // A fresh VideoPayInfoResponse is built on each emission, and non-success
                            // resources map to null. distinctUntilChanged then compares these
                            // objects, so the collector reruns only when that comparison sees a
                            // change.
                            VideoPayInfoResponse().apply {
                                val videoCommodity = resource.data?.data
                                val commodities = videoCommodity?.buttons
                                // buttonsNull is true only for a present but empty list. A missing
                                // list gives false, which matters for the replay check near the
                                // end of the collector.
                                buttonsNull = commodities != null && commodities.isEmpty()
                                // The category check only counts when a button list exists, even
                                // an empty one.
                                isEduCate = commodities != null && resource.data?.getCateCode() == 119
                                var payButton: VideoDetailFilmCommodities.DataEntity.ButtonsEntity
                                commodities?.let {
                                    // Flags accumulate over all buttons, so a list holding "video"
                                    // and "member" sets both isSingle and isMember. "video" and
                                    // "album" both set isSingle, and unrecognised types are
                                    // ignored.
                                    for (button in it) {
                                        payButton = button
                                        val commoType = payButton.type
                                        if (payButton.type == "ticket") {
                                            isTicket = true
                                            if (payButton.data != null) {
                                                // If several ticket buttons carry data, the last
                                                // one's count wins.
                                                ticketCount = payButton.data.count
                                            }
                                        } else if (commoType == "video") {
                                            isSingle = true
                                        } else if (commoType == "member") {
                                            isMember = true
                                        } else if (commoType == "album") {
                                            isSingle = true
                                        }
                                    }
                                }
                                // feePayVid is 0 whenever the response or its data is missing.
                                // Zero suppresses the permission lookup further down.
                                feePayVid =
                                    if (resource.data != null && videoCommodity != null) videoCommodity.course_fee_vid else 0
                                playRequire = resource.data?.data?.play_require
                                // play_require mentioning "ticket" sets isTicket even without a
                                // ticket button, and in that case ticketCount keeps its default.
                                if (!isTicket && playRequire?.contains("ticket") == true) {
                                    isTicket = true
                                }
                                // payText is assigned only when some flag is set; otherwise it
                                // keeps the response's default. For example, a logged-in VIP with
                                // only isSingle gets the purchase text, while one with isMember or
                                // isTicket gets the ticket text.
                                if (isTicket || isSingle || isMember) {
                                    if (LoginSession.isLogin) {
                                        if (LoginSession.isVip()) {
                                            payText =
                                                if (isTicket || isMember) "用券看" else "购买"
                                        } else {
                                            payText = "购买"
                                        }
                                    } else {
                                        payText = "购买"
                                    }
                                }
                                val userInfo = resource.data?.data?.user_info
                                if (userInfo != null) {
                                    // A countdown is shown only when all three hold: expire_in is
                                    // non-zero, buy_status is 1, and buy_type is not 3.
                                    if (userInfo.expire_in != 0L && userInfo.buy_status == 1 && userInfo.buy_type != 3) {
                                        time = userInfo.expire_in
                                        isShowTime = true
                                    } else {
                                        isShowTime = false
                                    }
                                } else {
                                    isShowTime = false
                                }
                            }
                        }

                        else -> null
                    }
                }
                .distinctUntilChanged()
                .collect { videoPayInfo ->
                    AppLog.logDebug(TAG, "videoPayInfo Success :$videoPayInfo")
                    // A non-success resource arrives as null, which clears albumInfo and resets
                    // all four flags to false and the count to 0.
                    albumInfo = videoPayInfo
                    isFlagTwo = videoPayInfo?.isTicket ?: false
                    hasPendingPlay = videoPayInfo?.isMember ?: false
                    isFreeTrial = videoPayInfo?.isSingle ?: false
                    freePreviewCount = videoPayInfo?.ticketCount ?: 0
                    // Mapping into the trial component: flagK takes isSingle, flagM takes
                    // isTicket, flagL takes isMember, and valueN takes the ticket count.
                    trySeeComponent?.apply {
                        flagK = isFreeTrial
                        flagM = isFlagTwo
                        flagL = hasPendingPlay
                        valueN = freePreviewCount
                        // The when blocks are ordered from most to least specific, and the first
                        // match wins. If no flag is set, tv and btn keep their previous
                        // values.
                        if (LoginSession.isLogin.not()) {
                            // For logged-out users the text depends only on the three flags;
                            // valueN is ignored.
                            when {
                                flagK && flagL && flagM -> {
                                    tv = "正在试看，按OK键开通会员用券观看全片"
                                    btn = "立即开通"
                                }

                                (flagK || flagL) && flagM -> {
                                    tv = "正在试看，按OK键开通会员用券观看全片"
                                    btn = "立即开通"
                                }

                                flagL -> {
                                    tv = "正在试看，按OK键开通会员观看全片"
                                    btn = "立即开通"
                                }

                                flagK -> {
                                    tv = "正在试看，按OK键购买后观看全片"
                                    btn = "立即购买"
                                }

                                flagM -> {
                                    tv = "正在试看，按OK键开通会员用券观看全片"
                                    btn = "立即开通"
                                }
                            }
                        } else {
                            // For VIPs, the ticket count decides between watching with a ticket
                            // and renewing for tickets. For example, member plus ticket with
                            // valueN 0 selects the renewal text. flagL alone matches no branch
                            // here.
                            if (LoginSession.isVip()) {
                                when {
                                    flagK && flagL && flagM -> {
                                        tv = "正在试看，按OK键用券观看全片"
                                        btn = "用券观看"
                                    }

                                    (flagK || flagL) && flagM -> {
                                        if (valueN > 0) {
                                            tv = "正在试看，按OK键用券观看全片"
                                            btn = "用券观看"
                                        } else {
                                            tv = "正在试看，按0K键续费会员用卷观看全片"
                                            btn = "续费赠券"
                                        }
                                    }

                                    flagK -> {
                                        tv = "正在试看，按OK键购买后观看全片"
                                        btn = "立即购买"
                                    }

                                    flagM -> {
                                        if (valueN > 0) {
                                            tv = "正在试看，按OK键用券观看全片"
                                            btn = "用券观看"
                                        } else {
                                            tv = "正在试看，按0K键续费会员用卷观看全片"
                                            btn = "续费赠券"
                                        }
                                    }
                                }
                            } else {
                                // Logged-in users without VIP get renewal text when they hold
                                // tickets and opening text when they have none. Here flagK with
                                // flagL but without flagM falls to the second branch.
                                when {
                                    (flagK || flagL) && flagM -> {
                                        if (valueN > 0) {
                                            tv = "正在试看，按OK键续费激活观影券观看全片"
                                            btn = "立即续费"
                                        } else {
                                            tv = "正在试看，按OK键开通会员用券观看全片。"
                                            btn = "立即开通"
                                        }
                                    }

                                    flagK && flagL -> {
                                        tv = "正在试看，按OK键开通会员观看全片。"
                                        btn = "立即开通"
                                    }

                                    flagL -> {
                                        tv = "正在试看，按OK键开通会员观看全片。"
                                        btn = "立即开通"
                                    }

                                    flagK -> {
                                        tv = "正在试看，按OK键购买后观看全片。"
                                        btn = "立即购买"
                                    }

                                    flagM -> {
                                        if (valueN > 0) {
                                            tv = "正在试看，按OK键续费激活观影券观看全片。"
                                            btn = "立即续费"
                                        } else {
                                            tv = "正在试看，按OK键开通会员用券观看全片。"
                                            btn = "立即开通"
                                        }
                                    }
                                }
                            }
                        }
                        // Called after all fields and texts are set, so the tip reflects this
                        // emission.
                        updateTryTips()
                    }
                    // The same four values are copied again under the prompt component's own
                    // names.
                    promptCopyComponent?.apply {
                        isPurchased = isFreeTrial
                        hasCoupon = isFlagTwo
                        isVipOnly = hasPendingPlay
                        couponCount = freePreviewCount
                    }
                    // The hint text is recomputed only while the prompt is visible; a hidden
                    // prompt keeps its old text.
                    if (promptCopyComponent?.visibility == View.VISIBLE) {
                        promptCopyComponent?.let { it.setPayHintText(it.currentType) }
                    }
                    // With no pay summary, the header pay label becomes empty.
                    binding.tvVideoDetailHeaderPay.text = videoPayInfo?.payText.orEmpty()
                    if (videoPayInfo?.isShowTime == true) {
                        // Any previous timer is cancelled before the new one starts, so repeated
                        // emissions never leave two timers running.
                        startCountdown(videoPayInfo.time)
                        playTimer?.cancel()
                        playTimer = ExpireCountDownTimer(videoPayInfo.time).also { it.start() }
                        // Focus moves to the full-screen button before the pay button is hidden,
                        // so focus is not left on a hidden view.
                        if (binding.btnVideoDetailHeaderPay.hasFocus()) {
                            binding.btnVideoDetailHeaderFull.requestFocus()
                        }
                        binding.btnVideoDetailHeaderPay.hide()
                    }
                    // The lookup runs only for a positive feePayVid and a logged-in user. Its
                    // result comes back through the edVideoPermissionCheck collector below.
                    if ((videoPayInfo?.feePayVid ?: 0) > 0 && isLoggedIn()) {
                        recommendViewModel.viewModelScope.launch(Dispatchers.IO) {
                            recommendViewModel.loadEdUserPermission(albumId, videoPayInfo?.feePayVid)
                        }
                    }
                    if (needCheckUserStatus != 0) {
                        AppLog.logDebug(TAG, "addCommodityData replay")
                        if (needCheckUserStatus == 2 && videoPayInfo?.buttonsNull == true) {
                            //无付费按钮，如果是版权到期不刷新
                            if (!TextUtils.equals(
                                    binding.tvVideoDetailHeaderRemainingTime.text,
                                    "版权到期，无法购买"
                                )
                            ) {
                                replayPayAfterVideo()
                            }
                        } else {
                            AppLog.logDebug(TAG, "addCommodityData reset needCheckUserStatus = 0")
                        }
                    }

                    // Runs after albumInfo and the flag fields are updated, so the pay state is
                    // computed from this emission.
                    refreshPayState()

                    // 监听isShowTime，如果是横屏，并且显示tvVideoDetailHeaderRemainingTime显示
                    val isShowTime = videoPayInfo?.isShowTime ?: false
                    // Visibility is written only when it differs from the target. In portrait the
                    // view stays invisible regardless of isShowTime.
                    binding.tvVideoDetailHeaderRemainingTime.apply {
                        if (!isPortraitScreen()) {
                            // 横屏时，显示剩余时间
                            if (visibility != if (isShowTime) View.VISIBLE else View.INVISIBLE) {
                                visibility = if (isShowTime) View.VISIBLE else View.INVISIBLE
                            }
                        } else {
                            // 竖屏时，不显示tvVideoDetailHeaderRemainingTime
                            if (visibility != View.INVISIBLE) {
                                visibility = View.INVISIBLE
                            }
                        }
                    }
                }
        }

        launch {
            activity.recommendViewModel.stateFlow
                .map { it.enableCollect }
                .distinctUntilChanged()
                .collect { enableCollect ->
                    AppLog.logDebug(TAG, "enableCollect Success :$enableCollect")
                    // The collection button is redrawn from the new flag on every distinct value.
                    collected = enableCollect
                    updateCollectionButton()
                }
        }

        launch {
            activity.recommendViewModel.stateFlow
                .map { it.edVideoPermissionCheck }
                .distinctUntilChanged()
                .collect { edVideoPermissionCheck ->
                    AppLog.logDebug(TAG, "edVideoPermissionCheck Success")
                    // A null check result only clears vipPlaying; the header text is left as it
                    // was.
                    edVideoPermissionCheck?.let {
                        // A state of -1 or a non-positive expire time triggers a privilege load
                        // using albumInfo's feePayVid from the latest commodity emission.
                        // Execution still continues below, so vipPlaying becomes true and a date
                        // is shown either way.
                        if (edVideoPermissionCheck.data!!.state == -1 || edVideoPermissionCheck.data!!.expire_time <= 0) {
                            recommendViewModel.viewModelScope.launch(Dispatchers.IO) {
                                recommendViewModel.loadEducationPrivilege(
                                    albumId,
                                    albumInfo?.feePayVid
                                )
                            }
                        }
                        vipPlaying = true
                        // expire_time is treated as epoch milliseconds. The formatter uses the
                        // device's default locale and time zone.
                        val date = Date(edVideoPermissionCheck.data!!.expire_time)
                        val format = SimpleDateFormat("yyyy年MM月dd日")
                        val formattedDate = format.format(date)
                        // The label is prefixed with a space and joins the end-time resource
                        // string to the formatted date.
                        binding.tvVideoDetailHeaderRemainingTime.text = " " + resources.getString(R.string.video_detail_end_time) + "："+formattedDate
                        binding.tvVideoDetailHeaderRemainingTime.visibility = View.VISIBLE
                        refreshPayState()
                    } ?: run {
                        vipPlaying = false
                    }
                }
        }

        launch {
            activity.recommendViewModel.stateFlow
                .map { it.educationPrivilege }
                .distinctUntilChanged()
                .collect {
                    it?.let {
                        AppLog.logDebug(TAG, "educationPrivilege Success ")
                        binding.tvVideoDetailHeaderRemainingTime.visibility = View.VISIBLE
                        binding.tvVideoDetailHeaderRemainingTime.text = "版权到期，无法购买"
                        // Only clickability is turned off; the pay button stays visible unless the
                        // countdown path hides it.
                        binding.btnVideoDetailHeaderPay.isClickable = false
                        refreshPayState()
                    }
                }
        }
    }
}

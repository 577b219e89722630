/*
 * Starts playback on a ShVideoView by fetching play info for an aid/vid pair, choosing a
 * resolution and passing its URL to the player. startPlayVideo resets the player and fills the
 * shared ShDataSource with ids. It then loads play info for type 0 or for the other type, and both
 * paths end in conversionResolution. That method filters entries by login and VIP state and picks
 * one near the stored resolution id. applyResolution reports it to VvPushManger and setPlayInfo
 * prepares the URL, while player state changes are forwarded to VvPushManger as start and complete
 * events.
 */
package com.cybenia.tv.vod

import app.account2.LoginSession
import android.content.Context
import android.util.AttributeSet
import com.sh.ott.video.base.ResolutionServer
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.player.base.BaseOptionModel
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.view.ShVideoView
import com.sh.ott.video.vv.VvConfig
import com.sh.ott.video.vv.VvPushManger
import com.cybenia.tv.vod.videodetail.activity.control.VideoLogoComponent
import app.account.Logger
import app.styles.AppLog
import app.videodetail.PlayInfoUtils
import repository.VideoRepository
import app.config3.ResolutionInfo
import app.compress.MmkvUtils
import viewscope.launchInView

class CommonVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShVideoView(context, attrs, defStyleAttr),
    OnStateChangeListener {
    private val repository = VideoRepository()
    /**
     * One instance is reused for every play, so each startPlayVideo overwrites its fields instead
     * of building a new source.
     */
    private val dataSource = ShDataSource()

    private var baseOptionModel: BaseOptionModel = BaseOptionModel()
    /**
     * Only false has an effect: the logo component is removed and nulled, so later resolution
     * changes stop updating it, and setting true again does not recreate it.
     */
    var enableAddLogoComponent = true
        set(value) {
            field = value
            if (!field) {
                logoComponent?.let {
                    if (filmContainsControlComponents(it)) {
                        removeFilmVideoControlComponent(it)
                    }
                }
                logoComponent = null
            }
        }

    /**
     * logo 组件
     */
    private var logoComponent: VideoLogoComponent? = null

    init {
        //设置 logo 组件
        logoComponent = VideoLogoComponent(context)
        // Guards against adding the same component twice to the control layer.
        if (!filmContainsControlComponents(logoComponent!!)) {
            //设置控制层
            addFilmVideoControlComponent(logoComponent!!)
        }
        // Registers this view so onPlayerStateChanged receives events.
        addFilmOnStateChangeListener(this)
    }

    /**
     * Null until the first startPlayVideo; 0 selects loadVideoPlayInfo and enables logo updates in
     * applyResolution.
     */
    var dataType: Int? = null

    /**
     * 更新dataSource
     */
    private fun setDataSource() {
        dataSource.apply {
            adSkip = true
        }
        setDataSource(dataSource)
    }

    private suspend fun loadPgcPlayInfo(aid: Int, vid: Int) {
        // A missing data block makes length and category code fall back to 0 before the play list
        // is merged with the album info.
        val all = repository.requestPgcAlbumInfo(aid).await()
        dataSource.videoLength = all.data?.videoLength?.toLong() ?: 0L
        dataSource.videoCateCode = all.data?.cateCode ?: 0L

        val passport = LoginSession.getPassport()
        val list = repository.requestPgcPlayList(vid).await()

        val datas = PlayInfoUtils.buildPlayInfoList(list.playinfo, all)
        conversionResolution(datas)
    }

    private suspend fun loadVideoPlayInfo(aid: Int, vid: Int) {
        val passport = LoginSession.getPassport()

        val list = repository.requestVideoInfo(aid, vid, passport, false).await()
        dataSource.videoLength = list.data.tvLength.toLong()
        dataSource.videoCateCode = list.data.categoryCode.toLong()
        // When playInfo is null no resolution is applied, so nothing is prepared.
        list.data?.playInfo?.let {
            conversionResolution(PlayInfoUtils.filterResolutions(it))
        }
    }

    /**
     * 按登录和会员状态过滤清晰度，再按记录的清晰度 id 选出要播放的清晰度
     */
    private fun conversionResolution(datas: List<ResolutionInfo>) {
        // Falls back to id 1 when no resolution id has been stored.
        var resolutionId = MmkvUtils.getInt("config_info_player_resolution_id", 1)
        val isVip = LoginSession.isVip()
        val isLogin = LoginSession.isLogin

        var list = datas
        // Logged-in non-VIP users lose VIP-only entries, logged-out users lose login-only entries,
        // and VIP users keep all.
        if (isLogin) {
            if (!isVip) {
                list = list.filter { !it.isVip }.toMutableList()
            }
        } else {
            list = list.filter { !it.isLogin }.toMutableList()
        }
        AppLog.logDebug("conversionResolution \u8fc7\u6ee4vip\u548clogin\u6761\u4ef6\u4e4b\u540e\u6e05\u6670\u5ea6\u96c6\u5408 login:$isLogin isVip:$isVip  :$list")

        val e: ResolutionInfo? = list.firstOrNull { it.id == resolutionId }
        if (e != null) {
            AppLog.logDebug("conversionResolution \u67e5\u627e\u5230\u7684\u6e05\u6670\u5ea6\u4e3a:$e")
            applyResolution(e)
            return
        }

        // Id of the last entry, not necessarily the largest; an empty list gives 0.
        val maxIndex = list.lastOrNull()?.id ?: 0

        // 先向下查找可用的清晰度
        var index = resolutionId
        var target: ResolutionInfo? = null
        while (index > -1) {
            AppLog.logDebug("conversionResolution  inc:$index")
            target = list.firstOrNull { it.id == index }
            if (target != null) {
                AppLog.logDebug("conversionResolution action ResolutionInfo inc is :$target")
                break
            }
            index--
        }

        // 找不到时再向上查找，直到最大的清晰度
        if (target == null && resolutionId <= maxIndex) {
            while (true) {
                AppLog.logDebug("conversionResolution dec index:$resolutionId")
                val item = list.firstOrNull { it.id == resolutionId }
                if (item != null) {
                    AppLog.logDebug("conversionResolution action ResolutionInfo inc is :$item")
                    target = item
                    break
                }
                if (resolutionId == maxIndex) {
                    break
                }
                resolutionId++
            }
        }
        AppLog.logDebug("conversionResolution action ResolutionInfo is :$target")
        applyResolution(target)
    }

    private fun setPlayInfo(playUrl: String?) {
        // Ad segments are added to the URL before it is placed in the source. prepareAsync runs
        // after setDataSource, and the VV record is created from the same source.
        val videoInfos = PlayInfoUtils.appendAdTs(playUrl)
        dataSource.url = videoInfos
        setDataSource()
        prepareAsync()
        VvConfig.vvParamsItem?.enterPageid = "0"
        VvPushManger.getInstance().onVVCreate(dataSource)
    }

    /**
     * Public, so a caller can switch resolution directly; each call prepares the new URL again.
     */
    fun applyResolution(e: ResolutionInfo?) {
        //更新水印
        if (dataType == 0 && e != null) {
            e.selectedPlayInfo?.let {
                logoComponent?.setChangeResolutionEnableLogo(it.hasLogo())
            }
        }

        val e2 =
            if (e != null) {
                // versionId may match either the 264 or the 265 server value. An unmatched id, or
                // a null entry, ends up as MEDIA_HIGH.
                val e1 = ResolutionServer.entries.firstOrNull {
                    it.serverValue264 == e.selectedPlayInfo?.versionId || it.serverValue265 == e.selectedPlayInfo?.versionId
                } ?: ResolutionServer.MEDIA_HIGH
                Resolution.entries.firstOrNull {
                    it.mediaValue == e1.mediaValue
                } ?: Resolution.MEDIA_HIGH
            } else Resolution.MEDIA_HIGH
        VvPushManger.getInstance().setVVResolution(e2)

        setPlayInfo(e?.selectedPlayInfo?.url)
    }

    fun startPlayVideo(vid: Int, aid: Int, type: Int) {
        // Called before the shared source fields are overwritten for the new video.
        release(false, true)
        dataType = type
        dataSource.videoAid = aid.toLong()
        dataSource.videoVid = vid.toLong()
        dataSource.videoType = type
        // An absent gid is stored as an empty string.
        dataSource.gid = Logger.getGid() ?: ""
        launchInView {
            if (type == 0) {
                loadVideoPlayInfo(aid, vid)
            } else {
                loadPgcPlayInfo(aid, vid)
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // The VV session is closed after the player itself is destroyed.
        VvPushManger.getInstance().onClose()
    }

    override fun onPlayerStateChanged(playerState: Int, extras: HashMap<String, Any>) {
        // All other states are ignored.
        when (playerState) {
            // 开始播放
            2 -> {
                VvPushManger.getInstance().onStart()
            }
            // 播放完成
            5 -> {
                VvPushManger.getInstance().onComplete()
            }
        }
    }

    override fun onScreenModeChanged(screenMode: Int) {
        super.onScreenModeChanged(screenMode)
    }
}

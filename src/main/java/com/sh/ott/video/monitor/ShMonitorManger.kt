/*
 * Singleton that turns player lifecycle callbacks into monitor events and forwards them to
 * SohuMonitor. setVideoParams should run before setDataSource, because it fills the vid,
 * videoType, isDlna and user fields that the start event reads. Each other callback builds a
 * PlayerModel.VideoBaseInfoBuilder with its own event code, attaches one value and sends it keyed
 * by hashCode(), which is the same for every call on the single instance. Every callback except
 * setDataSource returns early while isAdVideo is true. The network callback also keeps the latest
 * SofaMediaPlayerMonitor in a shared SohuPlayerMonitor.
 */
package com.sh.ott.video.monitor

import android.content.Context
import android.text.TextUtils
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.monitor.api.SohuMonitor
import com.sh.ott.video.monitor.model.PlayerModel
import com.sh.ott.video.monitor.model.ShVideoInfo
import com.sh.ott.video.monitor.model.SohuPlayerMonitor
import com.sh.ott.video.monitor.utils.logutils.LogMonitor
import com.sohu.sofa.sofaplayer_java.IMediaPlayer
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayerMonitor
import app.log.Logger

class ShMonitorManger private constructor() {
    /**
     * Created on the first onDidNetwork and reused after that; later calls only swap in the newest
     * monitor.
     */
    private var sohuPlayerMonitor: SohuPlayerMonitor? = null
    private var isDlna = false
    private var vid: Long = 0
    private var isAdVideo = false
    /**
     * Starts at 2 and is rewritten only by setVideoParams; setDataSource sends it in the start
     * event.
     */
    private var videoType = 2
    /**
     * Kept apart from vid and videoType: setPlayVideoInfo updates it in place, and setVideoParams
     * never touches it.
     */
    private var videoInfo: ShVideoInfo = ShVideoInfo()

    fun getIsDlna(): Boolean = isDlna

    fun setIsDlna(isDlna: Boolean) {
        this.isDlna = isDlna
    }

    /** 获取当前播放视频信息  */
    fun getPlayVideoInfo(): ShVideoInfo = videoInfo

    /**
     * 清除用户登录信息
     */
    fun clearUserInfo() {
        SohuMonitor.clearUserLoginInfo()
    }

    /**
     * monitor初始化
     */
    fun initMonitor(mContext: Context, sohuKey: String?, secretKey: String?, appId: String) {
        // Registers the context first, then the keys and appId; debug stays on until
        // setDebug(false) is called.
        SohuMonitor.init(mContext)
        SohuMonitor.setBaseInfo(null, sohuKey, secretKey, null, appId)
        SohuMonitor.setDebug(true)
        // 权限回调
        SohuMonitor.setPermissionListener { _, _ -> false }
    }

    /**
     * 1. 设置用户信息 初始化时调用 不需要判断是否已经登录
     * 2. 在userId 改变时调用
     */
    fun initUserInfo(userId: String?, userSohuId: String?) {
        // Acts only on a change. Passing the id already stored does nothing, and TextUtils.equals
        // treats two nulls as equal, so null after null is skipped too.
        if (!TextUtils.equals(userId, SohuMonitor.getUserId())) {
            SohuMonitor.userId(userId)
            SohuMonitor.userLogined(userSohuId)
        }
    }

    /**
     * 开始调用 setDataSource
     */
    fun setDataSource(options: Map<String, Any>?) {
        LogMonitor.i("SohuMonitor", "setDataSource 开始调用")
        // Unlike the other callbacks, this one also runs for ad videos. It stamps the current
        // wall-clock time with vid and videoType, so a call before setVideoParams sends vid 0 and
        // type 2.
        val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(11.toByte())
        builder.setVideoStart(vid, 1, videoType, System.currentTimeMillis())
        val item = builder.build()
        SohuMonitor.sendMonitorData(hashCode(), item)
        Logger.print("SohuMonitor", " setDataSource 结束调用")
    }

    /**
     * 创建阶段 开始记录
     */
    fun onVideoCodecCreated(iMediaPlayer: IMediaPlayer?) {
        LogMonitor.i("SohuMonitor", " onVideoCodecCreated 开始调用 isAdVideo:$isAdVideo")
        if (isAdVideo) {
            return
        }
        val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(1.toByte())
        // A null player gives null codec info, which is still sent.
        val monitor = iMediaPlayer?.syncMonitor()
        val item = builder.setVideoInfoModel(monitor?.videoCodecInfo).build()
        SohuMonitor.sendMonitorData(hashCode(), item)
    }

    /**
     * 请求阶段 开始记录
     */
    fun onDidNetwork(monitor: SofaMediaPlayerMonitor?) {
        LogMonitor.i("SohuMonitor", " onDidNetwork 开始调用 isAdVideo:$isAdVideo")
        if (isAdVideo) {
            return
        }
        val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(2.toByte())
        val item = builder.setHttpInfoModel(monitor?.networkInfo).build()
        SohuMonitor.sendMonitorData(hashCode(), item)
        // One SohuPlayerMonitor is kept across plays; a null monitor is passed on unchanged.
        if (sohuPlayerMonitor == null) {
            sohuPlayerMonitor = SohuPlayerMonitor(monitor)
        } else {
            sohuPlayerMonitor?.setMonitor(monitor)
        }
    }

    /**
     * 请求阶段 开始记录
     */
    fun onDidCronetNetwork(cronetModel: String?) {
        LogMonitor.i("SohuMonitor", " onDidCronetNetwork 开始调用 isAdVideo:$isAdVideo")
        if (isAdVideo) {
            return
        }
        val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(5.toByte())
        val item = builder.setHttpCronetModel(cronetModel).build()
        SohuMonitor.sendMonitorData(hashCode(), item)
    }

    /**
     * 当播放开始时 调用本函数
     */
    fun onFirstVideoFrameRendered() {
        LogMonitor.i("SohuMonitor", "  onFirstVideoFrameRendered 开始调用 isAdVideo:$isAdVideo")
        if (isAdVideo) {
            return
        }
        val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(12.toByte())
        // The render time uses System.currentTimeMillis, the same clock as the setDataSource start
        // time.
        val item = builder.setVideoFrame(System.currentTimeMillis()).build()
        SohuMonitor.sendMonitorData(hashCode(), item)
    }

    /**
     * 上报播放统计
     *
     * @param report 统计数据
     */
    fun onPlaySummayReport(report: String?) {
        LogMonitor.i("SohuMonitor", " onPlaySummayReport 开始调用 isAdVideo:$isAdVideo")
        if (isAdVideo) {
            return
        }
        val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(14.toByte())
        builder.setPlaySummay(report)
        SohuMonitor.sendMonitorData(hashCode(), builder.build())
    }

    /**
     * 播放停止时调用本函数
     */
    fun onStopped() {
        LogMonitor.i("SohuMonitor", " onStopped 开始调用 isAdVideo:$isAdVideo")
        if (isAdVideo) {
            return
        }
        val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(13.toByte())
        val item = builder.build()
        SohuMonitor.sendMonitorData(hashCode(), item)
    }

    /**
     * SDK中的error事件中调用本函数
     */
    fun onError(what: Int, subCode: Int) {
        LogMonitor.i("SohuMonitor", "  onError 开始调用 isAdVideo:$isAdVideo")
        if (isAdVideo) {
            return
        }
        val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(4.toByte())
        // The codes are wrapped as "(what subCode)": what 3 and subCode -1 give "(3 -1)". onInfo
        // uses the same event code with a bracketed format.
        val item = builder.setExtraInfo("($what $subCode)").build()
        SohuMonitor.sendMonitorData(hashCode(), item)
    }

    /**
     * 当缓冲开始时 调用本函数
     */
    fun onBufferingStart(what: Int, bytesPerSec: Long) {
        LogMonitor.i("SohuMonitor", " onBufferingStart 开始调用 isAdVideo:$isAdVideo")
        if (isAdVideo) {
            return
        }
        // Only what == 1 is reported, together with the current byte rate; any other value is
        // dropped.
        if (what == 1) {
            val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(3.toByte())
            SohuMonitor.sendMonitorData(hashCode(), builder.setBytesPerSec(bytesPerSec).build())
        }
    }

    /**
     * 当视频播放过程中收到信息flag时 调用本函数
     */
    fun onInfo(what: Int, extra_what: Int, extra: String?) {
        LogMonitor.i("SohuMonitor", "  onInfo 开始调用 isAdVideo:$isAdVideo")
        if (isAdVideo) {
            return
        }
        val builder = PlayerModel.VideoBaseInfoBuilder.newBuilder(4.toByte())
        val stringBuilder = StringBuilder()
        // A null or empty extra takes the short form. For example, what 3, extra_what 0 and extra
        // "x" give "[3|0|x]", while no extra gives "[3|0]".
        if (!TextUtils.isEmpty(extra)) {
            stringBuilder.append("[").append(what).append("|").append(extra_what).append("|").append(extra)
                    .append("]")
        } else {
            stringBuilder.append("[").append(what).append("|").append(extra_what).append("]")
        }
        val item = builder.setExtraInfo(stringBuilder.toString()).build()
        SohuMonitor.sendMonitorData(hashCode(), item)
    }

    fun setDebug(debug: Boolean) {
        SohuMonitor.setDebug(debug)
    }

    /**
     * Writes only into videoInfo. getPlayVideoInfo returns that same object, so callers holding it
     * see the change.
     */
    fun setPlayVideoInfo(videoId: Long, videoType: Int) {
        videoInfo.videoId = videoId
        videoInfo.videoType = videoType
    }

    fun setVideoParams(dataSource: ShDataSource?) {
        // A null dataSource resets isDlna to false and vid to 0.
        isDlna = dataSource?.isDlna ?: false
        vid = dataSource?.videoVid ?: 0L
        // The source type is inverted into the sent type. A source videoType of 0 becomes 2, and
        // any other value becomes 0, so videoType 1 gives 0; a null source also gives 0.
        videoType = if (dataSource != null && dataSource.videoType == 0) {
            2
        } else {
            0
        }
        // gid serves as the user id and passport as the login id, so only a new gid re-registers
        // the user.
        initUserInfo(dataSource?.gid, dataSource?.passport)
    }

    companion object {

        @Volatile
        private var mManger: ShMonitorManger? = null

        @JvmStatic
        val instance: ShMonitorManger
            get() {
                // Double-checked locking; mManger is volatile, so a published instance is seen
                // fully constructed across threads.
                if (mManger == null) {
                    synchronized(ShMonitorManger::class.java) {
                        if (mManger == null) {
                            mManger = ShMonitorManger()
                        }
                    }
                }
                // Not null here, because the block above assigns it before this return.
                return mManger!!
            }
    }
}

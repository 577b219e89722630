/*
 * A single shared holder that forwards setup, user login and teardown to static SohuMonitor calls.
 * It also keeps a DLNA flag and the current video's details. initMonitor passes only the user id
 * and status as base info and turns debug on; destroy calls unInit.
 */
package com.sohu.monitor

import android.content.Context
import android.text.TextUtils
import com.sohu.monitor.api.SohuMonitor
import com.sohu.monitor.model.ValsaRoInfo

class SohuMonitorManger {
    private var isDlna: Boolean = false
    /**
     * One instance is kept; playVideoInfo returns it, so callers see later setPlayVideoInfo
     * changes.
     */
    private val videoInfo = ValsaRoInfo()

    val playVideoInfo: ValsaRoInfo get() = videoInfo

    fun getIsDlna(): Boolean {
        return isDlna
    }

    fun setIsDlna(isDlna: Boolean) {
        this.isDlna = isDlna
    }

    fun initMonitor(mContext: Context) {
        initMonitor(mContext, null, null)
    }

    fun initMonitor(mContext: Context, mUserId: String?, mUserStatus: String?) {
        SohuMonitor.init(mContext)
        SohuMonitor.setBaseInfo(null, mUserId, mUserStatus, null)
        SohuMonitor.setDebug(true)
        // Permission queries are always answered as not granted.
        SohuMonitor.setPermissionListener { _, _ ->
            false
        }
    }

    fun initUserInfo(userId: String?, loginInfo: String?) {
        // TextUtils.equals treats two nulls as equal. Repeating the current user id therefore
        // skips the login update even if loginInfo changed.
        if (TextUtils.equals(userId, SohuMonitor.getUserId())) return
        SohuMonitor.userId(userId)
        SohuMonitor.userLogined(loginInfo)
    }

    fun clearUserInfo() {
        SohuMonitor.clearUserLoginInfo()
    }

    fun destroy() {
        SohuMonitor.unInit()
    }

    fun setPlayVideoInfo(videoId: Long, videoType: Int) {
        // videoSite and preparePlay keep their current values.
        videoInfo.videoId = videoId
        videoInfo.videoType = videoType
    }

    companion object {
        private var mManger: SohuMonitorManger? = null

        @JvmStatic
        val instance: SohuMonitorManger
            get() {
                if (mManger == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each creating an instance.
                    synchronized(SohuMonitorManger::class.java) {
                        if (mManger == null) {
                            mManger = SohuMonitorManger()
                        }
                    }
                }
                return mManger!!
            }
    }
}

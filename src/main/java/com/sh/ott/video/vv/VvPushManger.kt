/*
 * Keeps one shared instance that writes playback details into VvConfig.vvParamsItem and then
 * forwards each lifecycle event to a flow object. Each event sets playtime before the flow is
 * told. When vvParamsItem is null, the field updates are skipped but the flow calls still run.
 */
package com.sh.ott.video.vv

import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource

class VvPushManger {

    private var mFlow: IFlow? = null

    init {
        initFLow()
    }

    private fun initFLow() {
        if (mFlow == null) {
            mFlow = VvRequestFlow()
        }
    }

    fun onClose() {
        // Reports the whole length in td as the time played, or an empty string when td is null.
        VvConfig.vvParamsItem?.playtime = VvConfig.vvParamsItem?.td ?: ""
        mFlow?.onClose()
    }

    fun onComplete() {
        VvConfig.vvParamsItem?.playtime = VvConfig.vvParamsItem?.td ?: ""
        mFlow?.onComplete()
    }

    fun onStart() {
        VvConfig.vvParamsItem?.playtime = "0"
        mFlow?.onStart()
    }

    fun onVVCreate(source: ShDataSource?) {
        VvConfig.vvParamsItem?.apply {
            playlistid = source?.videoAid?.toString() ?: ""
            vid = source?.videoVid?.toString() ?: ""
            // A videoType of 2 maps to "pgc"; any other value, or a null source, maps to "vrs".
            type = if (source?.videoType == 2) "pgc" else "vrs"
            feetype = source?.feeType?.toString() ?: ""
            td = source?.videoLength?.toString() ?: ""
            catecode = source?.videoCateCode?.toString() ?: ""
            cateid = source?.videoCateCodeId?.toString() ?: ""
            uid = source?.gid ?: ""
            pdna = source?.pdna ?: ""
            columnId = source?.columnId ?: ""
            lb = 0
            isDlna = if (source != null) source.isDlna else false
            playtime = "0"
            // uid was just set from gid, or "" when it is missing, so this never appends "null".
            // For example, time 12345 and gid "abc" give "12345abc".
            playid = System.currentTimeMillis().toString() + this.uid
        }

        mFlow?.onCreate()
    }

    fun setVVResolution(resolution: Resolution) {
        VvConfig.vvParamsItem?.apply {
            // Any resolution not listed here falls back to "1".
            version =
                when (resolution) {
                    Resolution.MEDIA_NORMAL -> "2"
                    Resolution.MEDIA_SUPER -> "21"
                    Resolution.MEDIA_ORIGINAL -> "31"
                    Resolution.MEDIA_ORIGINAL_HDR -> "33"
                    Resolution.MEDIA_BLUE -> "32"
                    Resolution.MEDIA_4K -> "51"
                    else -> "1"
                }
        }
    }

    companion object {

        @Volatile
        private var mVVPushManger: VvPushManger? = null

        fun getInstance(): VvPushManger {
            if (mVVPushManger == null) {
                synchronized(this) {
                    if (mVVPushManger == null) {
                        mVVPushManger = VvPushManger()
                    }
                }
            }
            return mVVPushManger!!
        }
    }
}

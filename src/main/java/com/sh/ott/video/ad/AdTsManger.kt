package com.sh.ott.video.ad

import android.content.Context
import com.sh.ott.video.ShPlayerConfig

/**
 * Relative positions of a seek target with respect to a ts video ad.
 */
const val DRM_ADTS_SEEK_NONE = -1
const val DRM_ADTS_SEEK_BEFORE = 0 //seek before the ts video ad
const val DRM_ADTS_SEEK_IN   = 1 //seek in the midst of ts video ad
const val DRM_ADTS_SEEK_AFTER = 2 //seek after the ts video ad

/**
 * Singleton holding ts ad mappings. The enable* checks read ShPlayerConfig live on every call.
 */
class AdTsManger {
    //广告挂件
    @Volatile
    private var adTsMap: LinkedHashMap<String, String> = LinkedHashMap()

    //广告挂件List
    private var adTsPidsL: List<AdTsBean?>? = ArrayList()

    @Volatile
    private var adTsPidString: HashMap<String, String> = HashMap()

    private var debug = false


    private constructor() {}

    fun enableAdIndividuation(): Boolean {
        return ShPlayerConfig.enableAdIndividuation
    }

    fun enableAdTs(): Boolean {
        return ShPlayerConfig.enableAdTs
    }

    fun enableAdLogo(): Boolean {
        return ShPlayerConfig.enableAdLogo
    }

    /**
     * 检测 管控 header 广告头贴
     */
    fun enableAdHeader(): Boolean {
        return ShPlayerConfig.enableAdHeader
    }

    fun enableAdPause(): Boolean {
        return ShPlayerConfig.enableAdPause
    }
    companion object {
        private var manger: AdTsManger? = null
        /**
         * Lazy, double-checked singleton.
         */
        fun getInstants(): AdTsManger {
            if (manger == null) {
                synchronized(AdTsManger::class.java) {
                    if (manger == null) {
                        manger = AdTsManger()
                    }
                }
            }
            return manger!!
        }
    }

    fun initContext(context: Context) {
        refreshAdTsPids()
    }

    /**
     * Resets debug to false, so getTsUrlByPid reads adTsMap.
     */
    fun refreshAdTsPids() {
        debug = false
    }

    fun getSpidsInfo(): List<AdTsBean?>? {
        return adTsPidsL
    }

    /**
     * Returns null when the pid has no entry in whichever map the debug flag selects.
     */
    fun getTsUrlByPid(pid: String): String? {
        return if (debug) {
            adTsPidString[pid]
        } else adTsMap[pid]
    }

    interface OnAdTsRequestListener {
        fun onSuccess(pidBean: AdTsPidBean)
        fun onError(msg: String?)
    }

}

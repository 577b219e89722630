/*
 * Controller for ad playback that passes ad events on to its attached components. Each method
 * walks the inherited controlComponents and keeps only components of the needed type. It forwards
 * the arguments to them unchanged. Components of other types are skipped, and an empty collection
 * makes the call a no-op.
 */
package com.sh.ott.video.contor

import android.content.Context
import android.util.AttributeSet

import com.sh.ott.video.component.AdOpenControlComponent
import com.sh.ott.video.component.BaseAdControlComponent

/**
 * Ad的控制器
 */
class ShAdVideoController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ShBaseVideoController(context, attrs, defStyleAttr){

    /**
     * 广告开机广告
     */
    fun onAdStartImage(url: String, extParams: Map<String, Any>){
        for ((control, _) in controlComponents){
            if (control is AdOpenControlComponent){
                control.onAdOpenImage(url, extParams)
            }
        }
    }

    /**
     * 广告开机视频
     */
    fun onAdStartVideo(url: String, extParams: Map<String, Any>){
        for ((control, _) in controlComponents){
            if (control is AdOpenControlComponent){
                control.onAdOpenVideo(url, extParams)
            }
        }
    }

    /**
     * 广告开机异常
     */
    fun onAdOpenError(){
        for ((control, _) in controlComponents){
            if (control is AdOpenControlComponent){
                control.onAdOpenError()
            }
        }
    }

    /**
     * 正片广告的视频播放剩余时间
     */
    fun onAdVideoTime(time: Int){
        // Filters on BaseAdControlComponent rather than AdOpenControlComponent, so the remaining
        // time may reach a different set of components than the opening-ad events.
        for ((control, _) in controlComponents){
            if (control is BaseAdControlComponent){
                control.onAdVideoTime(time)
            }
        }
    }

}

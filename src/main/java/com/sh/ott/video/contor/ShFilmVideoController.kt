/*
 * Controller for main-feature (film) playback that forwards player and ad events to its attached
 * components. Every method iterates the inherited controlComponents, tests each component's type,
 * and calls the matching callback with the arguments unchanged. One event therefore reaches all
 * components of that type in the collection's order, and none when no component matches.
 * Visibility and dropped-frame events go to any IShControlComponent, and logo events go to
 * AdLogoControlComponent. Pause-ad events go to AdPauseControlComponent and opening-ad events to
 * AdOpenControlComponent. In-film ad state and remaining time go to BaseAdControlComponent.
 */
package com.sh.ott.video.contor

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation

import com.sh.ott.video.component.AdLogoControlComponent
import com.sh.ott.video.component.AdOpenControlComponent
import com.sh.ott.video.component.AdPauseControlComponent
import com.sh.ott.video.component.BaseAdControlComponent

/**
 * Film的控制器
 */
class ShFilmVideoController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ShBaseVideoController(context, attrs, defStyleAttr) {

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // The parent's visibility handling completes before any component's onVisibilityChanged is
        // invoked.
        super.onVisibilityChanged(isVisible, anim)
        // 可见性变化时调用IShControlComponent的onVisibilityChanged
        for ((control, _) in controlComponents) {
            // The type check skips entries that do not implement IShControlComponent, and such
            // entries get no call here.
            if (control is IShControlComponent) {
                control.onVisibilityChanged(isVisible, anim)
            }
        }
    }

    /**
     *视频卡顿回调
     */
    fun onVideoDropFrame(dropFrameCount:String?){
        // The drop-frame count arrives as a nullable string and is passed through unparsed, so
        // each component must handle null itself.
        for ((control, _) in controlComponents) {
            if (control is IShControlComponent) {
                control.onVideoDropFrame(dropFrameCount)
            }
        }
    }

    /**
     * logo广告的的请求结果
     */
    fun onAdLogoSuccess(count: Int, logoUrl: String?){
        for ((control, _) in controlComponents){
            if (control is AdLogoControlComponent){
                control.onAdLogoSuccess(count, logoUrl)
            }
        }
    }

    /**
     * logo广告的的请求异常
     */
    fun onAdLogoError(error: String?){
        for ((control, _) in controlComponents){
            if (control is AdLogoControlComponent){
                control.onAdLogoError(error)
            }
        }
    }

    /**
     * 广告暂停图片
     */
    fun onAdPauseImage(url: List<String>){
        // The whole list of pause-image URLs goes to each pause component in one call, not one
        // call per URL; an empty list is still forwarded.
        for ((control, _) in controlComponents){
            if (control is AdPauseControlComponent){
                control.onAdPauseImage(url)
            }
        }
    }

    /**
     * 广告最大暂停图片
     */
    fun onAdPauseMaxImage(imgUrl: String?){
        for ((control, _) in controlComponents){
            if (control is AdPauseControlComponent){
                control.onAdPauseMaxImage(imgUrl)
            }
        }
    }

    /**
     * 广告暂停视频
     */
    fun onAdPauseVideo(videoUrl: String?){
        for ((control, _) in controlComponents){
            if (control is AdPauseControlComponent){
                control.onAdPauseVideo(videoUrl)
            }
        }
    }

    /**
     * 广告暂停异常
     */
    fun onAdPauseError(error: String?){
        for ((control, _) in controlComponents){
            if (control is AdPauseControlComponent){
                control.onAdPauseError(error)
            }
        }
    }


    /**
     * 广告开机图片
     */
    fun onAdStartImage(url: String, extParams: Map<String, Any>){
        // Same dispatch as ShAdVideoController's opening-ad methods, so opening-ad events can
        // reach components through either controller.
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
     * 正片广告的基本播放
     */
    fun onAdVideoState(state: Int){
        // The state integer is forwarded as is, and its meaning is left to BaseAdControlComponent.
        for ((control, _) in controlComponents){
            if (control is BaseAdControlComponent){
                control.onAdVideoState(state)
            }
        }
    }

    /**
     * 正片广告的视频播放剩余时间
     */
    fun onAdVideoTime(time: Int){
        for ((control, _) in controlComponents){
            if (control is BaseAdControlComponent){
                control.onAdVideoTime(time)
            }
        }
    }
}

/*
 * Holds a hidden player background image. setPlayerBackground chooses between a bundled drawable
 * and a remote image, but nothing here makes the component visible.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sh.ott.video.contor.ShControlComponent
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.widget.GlideImageView
import app.styles.AppLog
import app.compress.MmkvUtils
import app.view2.hide

class VideoHuaPingComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ShControlComponent(context, attrs, defStyle) {

    private val backgroundImage: GlideImageView?

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.video_component_hua_ping, this, true)
        // backgroundImage is nullable, so a layout without defalut_cover makes every
        // setPlayerBackground call do nothing.
        backgroundImage = v?.findViewById(R.id.defalut_cover)
        this.hide()
        AppLog.logInfo("花屏配置  gone")
    }

    fun setPlayerBackground(url: String?) {
        AppLog.logInfo("花屏配置  url：" + url)
        if (TextUtils.isEmpty(url)) {
            backgroundImage?.setImageRes(R.drawable.scale_player_bg)
        } else {
            // A URL is loaded only when the stored huaping_type is 1, defaulting to 0 if unset;
            // otherwise the previous image stays.
            if (MmkvUtils.getInt("huaping_type", 0) == 1) {
                backgroundImage?.setImageUrl(url, resources.getDrawable(R.drawable.scale_player_bg), resources.getDrawable(R.drawable.scale_player_bg))
            }
        }
    }
}

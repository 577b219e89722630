/*
 * Launcher player overlay that inflates its own layout and shows or hides a volume countdown
 * banner, muting the attached player while the banner is visible.
 */
package com.cybenia.tv.vod.activity.launcher

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sh.ott.video.player.controller.VideoViewControl
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.cybenia.tv.vod.R

class LauncherPlayerComponent(context: Context) : BaseControlComponent(context) {
    
    /**
     * Nullable because findViewById returns null when the layout lacks the id, so every use goes
     * through safe calls.
     */
    @JvmField
    val volumeRoot: LinearLayout?
    @JvmField
    val volumeCountdownText: TextView?
    
    init {
        layoutInflater.inflate(
            R.layout.video_component_launcher_payer,
            this,
            true
        )
        volumeRoot = findViewById(R.id.volume_root)
        volumeCountdownText = findViewById(R.id.volume_countdown_text)
    }
    
    /**
     * For example, seconds = 2 with showCountdown true shows "2" in the label and mutes the
     * player. Hiding the banner unmutes the player and resets the label to its 3-second text.
     */
    fun updateVolumeCountdown(seconds: Int, showCountdown: Boolean) {
        if (showCountdown) {
            val text = seconds.toString()
            volumeRoot?.visibility = View.VISIBLE
            volumeCountdownText?.text = "${text}秒后播放声音"
            player?.setMute(true)
        } else {
            volumeRoot?.visibility = View.GONE
            volumeCountdownText?.text = "3秒后播放声音"
            player?.setMute(false)
        }
    }
}

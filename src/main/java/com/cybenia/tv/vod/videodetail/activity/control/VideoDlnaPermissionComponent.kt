/*
 * Inflates the DLNA permission error layout into a player control component and adds no behavior
 * of its own.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.cybenia.tv.vod.R

class VideoDlnaPermissionComponent(context: Context) : BaseControlComponent(context) {
    init {
        layoutInflater.inflate(R.layout.layout_dlna_permission_error, this, true)
    }
}

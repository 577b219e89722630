package com.sh.ott.video.player.controller.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sh.ott.video.player.controller.VideoController
import com.sh.ott.video.player.controller.VideoViewControl

abstract class BaseControlComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseControlComponentView(context, attrs, defStyleAttr), ControlComponent {

    var controller: VideoController? = null

    /**
     * @return Get a video player object
     */
    val player: VideoViewControl?
        get() = if (controller == null) null else controller!!.playerControl

    override fun getView(): View {
        // The component is itself the view added to the player layout.
        return this
    }

    /**
     * Connect the controller instance, and you can call back internally to get some playback-related states. If this method is overridden, call back to this method
     *
     * @param controller controller
     */
    override fun attachController(controller: VideoController) {
        // Overrides must call this so controller and player become non-null.
        this.controller = controller
    }
}

// Stand-in for the player core's controller layer (the native player SDK is not on this machine).
// It keeps the attached control components, hands them the player's state, screen mode and
// progress, and polls the player's position once a second while updates are on. It draws nothing
// of its own: components add their views to it.
package com.sh.ott.video.player.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.FrameLayout
import com.sh.ott.video.player.controller.component.BaseControlComponentView
import com.sh.ott.video.player.controller.component.ControlComponent

open class VideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Each component with true when it is not added as a view (a "divider" component). */
    val controlComponents = LinkedHashMap<ControlComponent, Boolean>()

    var playerControl: VideoViewControl? = null
        private set

    var playerState: Int = 0
        private set

    var screenMode: Int = 10
        private set

    private var updating = false
    private val handler = Handler(Looper.getMainLooper())

    private val progressTask = object : Runnable {
        override fun run() {
            val control = playerControl ?: return
            onProgressChanged(control.duration, control.currentPosition)
            if (updating) handler.postDelayed(this, 1000L)
        }
    }

    fun setMediaPlayer(control: VideoViewControl?) {
        playerControl = control
    }

    @JvmOverloads
    fun addControlComponent(component: ControlComponent?, isDivider: Boolean = false) {
        component ?: return
        controlComponents[component] = isDivider
        component.attachController(this)
        val view = component.getView()
        if (!isDivider && view != null && view.parent == null) {
            addView(view, 0)
        }
    }

    fun removeControlComponent(component: ControlComponent?) {
        component ?: return
        component.getView()?.let { removeView(it) }
        controlComponents.remove(component)
    }

    fun removeAllControlComponent() {
        for ((component, _) in controlComponents) {
            component.getView()?.let { removeView(it) }
        }
        controlComponents.clear()
    }

    fun containsControlComponents(component: ControlComponent?): Boolean =
        component != null && controlComponents.containsKey(component)

    /** Pauses a playing player and starts or resumes any other. */
    fun togglePlay() {
        val control = playerControl ?: return
        if (control.isPlaying) control.pause() else control.start()
    }

    open fun setPlayerState(playState: Int, extras: HashMap<String, Any>) {
        playerState = playState
        for ((component, _) in controlComponents) {
            component.onPlayStateChanged(playState, extras)
        }
        when (playState) {
            3, 10 -> startUpdateProgress()
            -1, 0, 5, 9 -> stopUpdateProgress()
        }
    }

    open fun setScreenMode(mode: Int) {
        screenMode = mode
        for ((component, _) in controlComponents) {
            component.onScreenModeChanged(mode)
        }
    }

    open fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        for ((component, _) in controlComponents) {
            component.onVisibilityChanged(isVisible, anim)
        }
    }

    open fun onProgressChanged(duration: Long, position: Long) {
        for ((component, _) in controlComponents) {
            component.onProgressChanged(duration, position)
        }
    }

    fun startUpdateProgress() {
        if (updating) return
        updating = true
        handler.post(progressTask)
    }

    fun stopUpdateProgress() {
        updating = false
        handler.removeCallbacks(progressTask)
    }

    /** Whether the film's controls are up, as the control components report it. */
    private var showing = false

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    /** Keeps the components' controls up: cancels their pending auto-hide. */
    fun stopFadeOut() {
        for ((component, _) in controlComponents) {
            (component as? BaseControlComponentView)?.stopComponentFadeOut()
        }
    }
}

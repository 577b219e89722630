package com.sh.ott.video.player.controller.component

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sh.ott.video.player.util.PlayerUtils

/**
 * Basic Control Component
 */
abstract class BaseControlComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Automatically exit the callback
     */
    val fadeOut = Runnable { hideComponent() }

    /**
     * Default timeout
     */
    private var defaultTimeout = 4000L

    /**
     * @return whether the current component is showing
     */
    var isComponentShowing: Boolean = false

    /**
     * @return if available [Activity]
     */
    val activity: Activity
        get() = PlayerUtils.scanForActivity(getContext())

    /**
     * Show controls
     */
    fun showComponent() {
        // Rescheduling happens before the early return, so calling this while already showing
        // restarts the countdown instead of leaving the old deadline.
        startComponentFadeOut()
        if (isComponentShowing) {
            return
        }
        // The hook runs before the flag flips, so overrides still see the previous state in
        // isComponentShowing.
        handleComponentVisibilityChanged(true)
        isComponentShowing = true
    }

    /**
     * Set the current view to focus mode
     */
    fun setViewInFocusMode(view: View) {

        view.isFocusable = true
        view.isFocusableInTouchMode = true
    }

    /**
     * Hide controls
     */
    fun hideComponent() {
        // The pending fade-out is cancelled even when already hidden, so a stale runnable cannot
        // fire later.
        stopComponentFadeOut()
        if (!isComponentShowing) {
            return
        }
        handleComponentVisibilityChanged(false)
        isComponentShowing = false


    }

    /**
     * The status of the control component changes, for example if you want to implement an animation to hide/show
     * You can override this method
     *
     * @param isVisible component visibility
     */
    open fun handleComponentVisibilityChanged(isVisible: Boolean) {

    }

    /**
     * Set timeout, control will automatically exit after timeout
     *
     * @param timeout timeout
     */
    fun setComponentFadeOutTime(timeout: Int) {
        // Zero or negative values are ignored and the previous timeout (initially 4000 ms) stays.
        if (timeout > 0) {
            defaultTimeout = timeout.toLong()
        }
    }

    /**
     * Launch an exit task
     */
    fun startComponentFadeOut() {
        // Removing any pending fade-out first keeps one timer alive; without it, repeated calls
        // would stack runnables and hide early.
        stopComponentFadeOut()
        postDelayed(fadeOut, defaultTimeout)
    }

    /**
     * stop exit task
     */
    fun stopComponentFadeOut() {
        removeCallbacks(fadeOut)
    }

    /**
     * @return LayoutInflater
     */
    val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)
}

/*
 * Handles horizontal remote keys for two host views picked by action code: 0 treats the layout as
 * the banner and steps to the previous item on left, while other codes treat it as the hover-card
 * container and move focus one card left or right.
 */
package app.netflix.preview

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent
import com.cybenia.tv.vod.activity.launcher.netflix.hovercarder.NetflixHoverCardContainer

class NavigationKeyListener(private val action: Int, private val layout: FrameLayout) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (action) {
            0 -> {
                // A layout of the wrong type for the code throws ClassCastException at this cast.
                val progress = layout as TypeNetflixBannerComponent
                if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (!progress.transitioning && progress.items.size > 1) {
                        progress.showPrevious()
                    }
                    // Left is consumed even when the step is skipped mid-transition or with one
                    // item, so focus stays on the banner.
                    return true
                }
                return false
            }
            else -> {
                val progress = layout as NetflixHoverCardContainer
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // Presses during an animation are consumed without moving, so they are
                            // dropped rather than queued.
                            if (!progress.animating) {
                                progress.moveFocus(-1)
                            }
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            if (!progress.animating) {
                                progress.moveFocus(1)
                            }
                            return true
                        }
                        else -> return false
                    }
                }
                return false
            }
        }
    }
}

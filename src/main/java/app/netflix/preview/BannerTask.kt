/*
 * Runnable with two modes: 0 sends a Play event for the banner's current item to its preview
 * dispatcher, doing nothing when either is null; other codes move focus to the item root if the
 * all-tab check passes and it is not already focused.
 */
package app.netflix.preview

import app.ui.animation.AllTabFocusListener
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixCardEvent
import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent

class BannerTask(private val action: Int, private val banner: TypeNetflixBannerComponent) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val phase = banner.currentItem
                if (phase != null) {
                    val progress = banner.previewIntentDispatcher
                    if (progress != null) {
                        progress.invoke(NetflixCardEvent.Play(phase))
                    }
                }
            }
            else -> {
                if (AllTabFocusListener.isAllTabFocused(banner) && !banner.itemRoot.isFocused) {
                    banner.itemRoot.requestFocus()
                }
            }
        }
    }
}

/*
 * Runnable that, by action code, either refreshes the banner's focus state (0) or, when the
 * all-tab check passes and the buttons are visible, pulls focus to the play layout.
 */
package app.netflix.preview

import android.view.View
import app.ui.animation.AllTabFocusListener
import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent

class BannerRefreshTask(private val action: Int, private val banner: TypeNetflixBannerComponent) : Runnable {
    override fun run() {
        when (action) {
            0 -> TypeNetflixBannerComponent.refreshFocusState(banner)
            else -> {
                if (AllTabFocusListener.isAllTabFocused(banner) && banner.buttonsGroup.visibility == View.VISIBLE) {
                    val layLayout = banner.playLayout
                    // Skipping when it already has focus avoids a redundant focus request.
                    if (layLayout != null && !layLayout.hasFocus()) {
                        layLayout.requestFocus()
                    }
                }
            }
        }
    }
}

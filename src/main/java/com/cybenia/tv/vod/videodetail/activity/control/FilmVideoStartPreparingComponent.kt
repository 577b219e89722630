/*
 * Film variant of the loading overlay that replaces the base state handling without calling it. It
 * shows the overlay for states 0 and 1 and hides it for -1, 3, 4, 5 and 9, while state 10 hides it
 * only when no resolution change is flagged. Ad type 2 hides the component without touching the
 * spinner view.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.view.View

import java.util.HashMap

import app.view2.hide
import app.view2.show

class FilmVideoStartPreparingComponent(context: Context) :
    BaseVideoStartPreparingComponent(context) {

    // 是否更换了分辨率
    var changeResolutionApp: Boolean = false
    override fun onPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {

        when {
            adType == 2 -> {
                hide()
            }
            else -> {
                when (playState) {
                    -1 -> {
                        // The flag is a public var set to true outside these methods; it is
                        // cleared on -1, 3, 4, 5 and 9, so it protects only the state 10 reports
                        // that come before one of those.
                        changeResolutionApp = false
                        mPlayerLoadingView?.visibility = View.GONE
                        hide()
                    }

                    3,
                    4,
                    5,
                    9 -> {
                        changeResolutionApp = false
                        mPlayerLoadingView?.visibility = View.GONE
                        hide()
                    }

                    0,
                    1 -> {
                        show()

                        mPlayerLoadingView?.visibility = View.VISIBLE
                    }

                    10 -> {
                        // With the flag set, state 10 keeps the overlay and spinner up during the
                        // resolution switch.
                        if (!changeResolutionApp) {
                            mPlayerLoadingView?.visibility = View.GONE
                            hide()
                        }
                    }
                }
            }
        }
    }


    //置空
    fun setBuffered(isTvScreenAd: Boolean) {

    }
}

/*
 * Launcher variant of the loading overlay that ignores the ad type: it hides for -1, 3, 4, 5, 9
 * and 10 and shows the overlay with its spinner for every other state.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.view.View

import java.util.HashMap

import app.view2.show

class LauncherVideoStartPreparingComponent(context: Context) :
    BaseVideoStartPreparingComponent(context) {
    override fun onPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        when (playState) {
            -1,
            3,
            4,
            5,
            9,
            10 -> hideLoading()

            else -> {
                show()
                mPlayerLoadingView?.visibility = View.VISIBLE
            }
        }
    }






}

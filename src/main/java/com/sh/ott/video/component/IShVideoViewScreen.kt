/*
 * Screen contract that sets a tiny-screen size and reports the screen mode.
 */
package com.sh.ott.video.component

interface IShVideoViewScreen {
    fun setTinyScreenSize(width: Int, height: Int)
    fun getScreenMode() : Int
}

/*
 * Listener with two abstract callbacks, so implementers must define both.
 */
package com.sh.ott.video.base

interface OnSkipStartAndEndListener {
    fun onSkipStart()

    fun onSkipEnd()
}

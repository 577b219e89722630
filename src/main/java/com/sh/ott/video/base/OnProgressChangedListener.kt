/*
 * Progress callback whose empty default body lets implementers ignore it.
 */
package com.sh.ott.video.base

interface OnProgressChangedListener {
    fun onVideoProgressChanged(currentDuration: Long, duration: Long) {}
}

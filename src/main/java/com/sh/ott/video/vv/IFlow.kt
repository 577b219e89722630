/*
 * Playback lifecycle callbacks; each default only logs its stage, so implementers override what
 * they need.
 */
package com.sh.ott.video.vv

interface IFlow {
    fun onCreate() {
        VvLogger.i("VV onCreate ")
    }

    fun onStart() {
        VvLogger.i("VV onStart ")
    }

    fun onComplete() {
        VvLogger.i("VV onComplete ")
    }

    fun onClose() {
        VvLogger.i("VV onClose ")
    }
}

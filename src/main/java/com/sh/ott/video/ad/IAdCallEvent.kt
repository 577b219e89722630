/*
 * Callback pair for finished ads; `AdVideoView` calls only `onStartCompleted`, for type 0.
 */
package com.sh.ott.video.ad

interface IAdCallEvent {
    fun onHeaderCompleted()
    fun onStartCompleted()
}

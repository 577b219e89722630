/*
 * Reports header ad start, completion, video time and load errors.
 */
package com.sh.ott.video.ad

interface AdHeaderCallBack {

    fun onAdHeaderStarted()

    fun onAdHeaderCompleted()

    fun onAdHeaderVideoTime(time:Int)

    fun onAdHeaderLoadedError(error:String?)
}

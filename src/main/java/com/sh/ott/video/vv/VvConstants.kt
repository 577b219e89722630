package com.sh.ott.video.vv

object VvConstants {
    object VvPushType {
        const val OnCreate = "playCount" //开始
        const val OnStart = "videoStart" //开始播放
        const val OnTimer = "caltime" //20min push
        const val OnComplete = "videoends"  //完播
        const val OnClose = "vclose" //关闭

    }


    const val VvTimer = 20 * 60 * 1000 + 1000L //20min +1s

    const val NetGroupKey = "VV-Group"
}

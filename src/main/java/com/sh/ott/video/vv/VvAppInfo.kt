package com.sh.ott.video.vv

data class VvAppInfo(
    var platId: String = "",// 平台id
    var version: String = "",// app版本
    var channel: String = "",// 渠道
    var pid: String = "",// 用户在自己集团中的id
    var platCode: String = "0gMMz_u%" // 业务方id
)

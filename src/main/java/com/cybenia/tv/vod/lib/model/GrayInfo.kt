package com.cybenia.tv.vod.lib.model

//灰度信息
data class GrayInfo(val channel: Int)

package com.cybenia.tv.vod.lib.model

import com.google.gson.annotations.SerializedName

//底部开机简介
data class DataBean(@SerializedName("content") var content: String)

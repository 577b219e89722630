package com.cybenia.tv.vod.lib.model

//跳转到全屏播放的栏目id和专辑id
data class JumpFull(val catecodeList: List<CateCode>,
                    val playlistidList: List<PlayListId>)

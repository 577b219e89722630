/*
 * Holds the mutable values that the push manager fills in and resets around each playback.
 */
package com.sh.ott.video.vv

/**
 * Every field is a var with a default, so an instance can start empty and be filled step by step;
 * most strings start null, but enterid, enterPageid and playtime start as "0".
 */
data class VvParamsItem(
    var isTry: Boolean = false,
    var drmType: Int = 0,
    var uid: String? = null,
    var md: String? = null,
    var webtype: String? = null,
    var ts: String? = null,
    var startid: String? = null,
    var feetype: String? = null,
    var stype: String? = null,
    var tk: String? = null,
    var cateid: String? = null,
    var catecode: String? = null,
    var playlistid: String? = null,
    var vid: String? = null,
    var td: String? = null,
    var version: String? = null,
    var type: String? = null,
    var Isvr: String? = null,
    var playid: String? = null,
    var lb: Int = 0,
    var wtype: String? = null,
    var enterid: String? = "0",
    var enterPageid: String? = "0",
    var isDlna: Boolean = false,
    var columnId: String? = null,
    var pdna: String? = null,
    var playtime: String = "0"
)

/*
 * Mutable settings holder in which gid, platId, partnerNo, versionName, flavor and monitorKey must
 * be supplied, while the flags default to off and level defaults to 6.
 */
package com.sh.ott.video

data class ConfigBean(
    var debugLogger: Boolean = false,
    var debug: Boolean = false, //是否开启debug 日志
    var adDebug: Boolean = false, //是否开启广告debug日志
    var gid: String?,
    var platId: Int,
    var partnerNo: String?,
    var versionName: String, //当前版本名
    var flavor: String,
    var monitorKey: String, //布控项
    var level: Int = 6, //日志等级
    var marlinSwitch: Boolean = false
)

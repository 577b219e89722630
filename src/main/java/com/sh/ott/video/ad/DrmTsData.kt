/*
 * Holds an ad's full link and its length, defaulting to null and zero.
 */
package com.sh.ott.video.ad

data class DrmTsData(
    var url: String? = null,    //全链接
    var adDuration: Double = 0.0    //广告时长
)

/*
 * Helpers that turn an ShDataSource into ad request values and map between the resolution enums.
 * Each getter falls back to a default ("", "0", 0L or 1) when the source or its field is null. The
 * transform functions match entries by mediaValue. The value-based functions first look for an
 * entry whose 265 or 264 code matches and return MEDIA_UNKNOW when nothing matches.
 */
package com.sh.ott.video.util

import app.ads2.TsParams
import com.sh.ott.video.base.ResolutionPe
import com.sh.ott.video.base.ResolutionServer
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource

/**
 * 组装基础请求参数
 */
internal fun createBaseRequestComponent(component: ShDataSource?): TsParams {
    // getGidStringParams never returns null, so generateGUID always takes its StringBuilder
    // branch. The current time is part of the hash input, so calls made in different milliseconds
    // hash different input.
    TsParams().let {
        it.gid = getGidStringParams(component)
        it.vid = getVidStringParams(component)
        it.guid = AdUtil.generateGUID(getGidStringParams(component), getVidLongParams(component))
        it.pgc = getPgcParams(component)
        return it
    }
}

/**
 * 广告类型，默认 1
 */
internal fun getAdTypeParams(component: ShDataSource?) =
    component?.adType ?: 1

/**
 * 资源id
 */
internal fun getGidStringParams(component: ShDataSource?) =
    component?.gid ?: ""

/**
 * pgcId
 */
internal fun getPgcParams(component: ShDataSource?) =
    component?.videoType?.let { it.toString() } ?: "0"

/**
 * Numeric vid for the GUID; it is 0 when absent, matching the "0" from getVidStringParams.
 */
internal fun getVidLongParams(component: ShDataSource?): Long =
    component?.videoVid ?: 0L

/**
 * 载体id-vid
 */
internal fun getVidStringParams(component: ShDataSource?) =
    component?.videoVid?.let { it.toString() } ?: "0"

/**
 * 站点id/视频id
 */
internal fun getVideoAidParams(component: ShDataSource?) =
    component?.videoAid?.let { it.toString() } ?: ""

/**
 * 用户的地理位置id
 */
internal fun getVideoAreaIdParams(component: ShDataSource?) =
    component?.videoAreaId?.let { it.toString() } ?: ""

/**
 * 媒资的分类编码
 */
internal fun getVideoCateCodeParams(component: ShDataSource?) =
    component?.videoCateCode?.let { it.toString() } ?: ""

/**
 * 视频时长
 */
internal fun getVideoLengthParams(component: ShDataSource?) =
    component?.videoLength?.let { it.toString() } ?: ""

/**
 * 是否处于播放状态：状态值 -1、0、1、2、5、8 时不算
 */
internal fun isInPlaybackState(integer: Int) =
    !(integer == -1 || integer == 0 ||
            integer == 1 || integer == 2 ||
            integer == 8 || integer == 5)


internal fun transformMedia(pe: ResolutionPe?): Resolution {
    // Returns the first Resolution whose mediaValue equals the input's; null input or no match
    // gives MEDIA_UNKNOW.
    pe ?: return Resolution.MEDIA_UNKNOW
    Resolution.values().forEach {
        if (pe.mediaValue == it.mediaValue) {
            return it
        }
    }
    return Resolution.MEDIA_UNKNOW
}

/**
 * Same mediaValue lookup in the other direction; the two functions below do the same for
 * ResolutionServer.
 */
internal fun transformPe(media: Resolution?): ResolutionPe {
    media ?: return ResolutionPe.MEDIA_UNKNOW
    ResolutionPe.values().forEach {
        if (media.mediaValue == it.mediaValue) {
            return it
        }
    }
    return ResolutionPe.MEDIA_UNKNOW
}

internal fun transformServer(media: Resolution?): ResolutionServer {
    media ?: return ResolutionServer.MEDIA_UNKNOW
    ResolutionServer.values().forEach {
        if (media.mediaValue == it.mediaValue) {
            return it
        }
    }
    return ResolutionServer.MEDIA_UNKNOW
}

internal fun transformMedia(server: ResolutionServer?): Resolution {
    server ?: return Resolution.MEDIA_UNKNOW
    Resolution.values().forEach {
        if (server.mediaValue == it.mediaValue) {
            return it
        }
    }
    return Resolution.MEDIA_UNKNOW
}

internal fun peValueTransformMedia(peValue: Int): Resolution {
    // First step: take the first ResolutionPe whose peValue265 or peValue264 equals peValue. The
    // second loop then maps it to a Resolution by mediaValue.
    var peTemp: ResolutionPe? = null
    for (pe in ResolutionPe.values()) {
        if (pe.peValue265 == peValue || pe.peValue264 == peValue) {
            peTemp = pe
            break
        }
    }
    var checkMedia: Resolution? = null
    for (media in Resolution.values()) {
        if (peTemp?.mediaValue == media.mediaValue) {
            checkMedia = media
            break
        }
    }

    // Falls back to MEDIA_UNKNOW when the second loop finds no Resolution.
    return checkMedia ?: Resolution.MEDIA_UNKNOW
}

internal fun serverValueTransformMedia(serverValue: Int): Resolution {
    // Same two-step lookup as peValueTransformMedia, keyed on serverValue265 or serverValue264 of
    // ResolutionServer.
    var peTemp: ResolutionServer? = null
    for (server in ResolutionServer.values()) {
        if (server.serverValue265 == serverValue || server.serverValue264 == serverValue) {
            peTemp = server
            break
        }
    }
    var checkMedia: Resolution? = null
    for (media in Resolution.values()) {

        if (peTemp?.mediaValue == media.mediaValue) {
            checkMedia = media
            break
        }
    }
    return checkMedia ?: Resolution.MEDIA_UNKNOW

}

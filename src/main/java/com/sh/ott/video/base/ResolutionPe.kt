/*
 * Maps each Resolution constant's mediaValue to two codes, one for 264 and one for 265. A single
 * clarity can then be turned into the code for either setting by reading the matching column.
 */
package com.sh.ott.video.base

import com.sh.ott.video.base.component.Resolution

enum class ResolutionPe(val mediaValue:Int ,val peValue264:Int, val peValue265:Int){
    /**
     * The unknown entry maps to 0 in both columns.
     */
    MEDIA_UNKNOW(Resolution.MEDIA_UNKNOW.mediaValue,0,0),
    MEDIA_NORMAL(Resolution.MEDIA_NORMAL.mediaValue,1,33),
    MEDIA_HIGH(Resolution.MEDIA_HIGH.mediaValue,2,34),
    MEDIA_SUPER(Resolution.MEDIA_SUPER.mediaValue,4,35),
    MEDIA_ORIGINAL(Resolution.MEDIA_ORIGINAL.mediaValue,8,36),
    MEDIA_ORIGINAL_HDR(Resolution.MEDIA_ORIGINAL_HDR.mediaValue,39,41),
    MEDIA_BLUE(Resolution.MEDIA_BLUE.mediaValue,16,37),
    /**
     * MEDIA_2K is the only entry here with a negative value, -1 in the 265 column.
     */
    MEDIA_2K(Resolution.MEDIA_2K.mediaValue,40,-1),
    MEDIA_4K(Resolution.MEDIA_4K.mediaValue,32,38)
}

/*
 * Pairs each Resolution mediaValue with two server codes, one for 264 and one for 265. These codes
 * differ from the ResolutionPe values for the same resolution, so each table must be used for its
 * own side.
 */
package com.sh.ott.video.base

import com.sh.ott.video.base.component.Resolution

enum class ResolutionServer(val mediaValue:Int ,val serverValue264:Int, val serverValue265:Int){
    MEDIA_UNKNOW(Resolution.MEDIA_UNKNOW.mediaValue,0,0),
    MEDIA_NORMAL(Resolution.MEDIA_NORMAL.mediaValue,2,263),
    MEDIA_HIGH(Resolution.MEDIA_HIGH.mediaValue,1,261),
    MEDIA_SUPER(Resolution.MEDIA_SUPER.mediaValue,21,265),
    MEDIA_ORIGINAL(Resolution.MEDIA_ORIGINAL.mediaValue,31,267),
    MEDIA_ORIGINAL_HDR(Resolution.MEDIA_ORIGINAL_HDR.mediaValue,33,285),
    MEDIA_BLUE(Resolution.MEDIA_BLUE.mediaValue,32,269),
    /**
     * MEDIA_2K is the only entry with -1 in both columns.
     */
    MEDIA_2K(Resolution.MEDIA_2K.mediaValue,-1,-1),
    MEDIA_4K(Resolution.MEDIA_4K.mediaValue,51,53)
}

/*
 * Puts pageId 1041 into the map as an Int, not a String.
 */
package com.cybenia.tv.vod.videodetail.header

object PageIdIntMap : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("pageId", 1041)
    }
}

/*
 * Writes the string "1041" under "pageId", replacing any earlier value.
 */
package com.cybenia.tv.vod.videodetail.header

object PageIdMapOne : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("pageId", "1041")
    }
}

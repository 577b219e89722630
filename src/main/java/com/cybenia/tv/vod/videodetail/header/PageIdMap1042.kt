/*
 * Writes the string "1042" under "pageId", replacing any earlier value.
 */
package com.cybenia.tv.vod.videodetail.header

object PageIdMap1042 : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("pageId", "1042")
    }
}

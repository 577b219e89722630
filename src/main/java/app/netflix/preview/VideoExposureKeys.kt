/*
 * Builds exposure keys for video items and reports video impressions. Both public methods derive
 * the same four parts from the item, each with fallbacks: section, row, video and album. The parts
 * are joined with "|". If any part is missing, the key method returns null and the report method
 * returns an empty string without reporting.
 */
package app.netflix.preview

import app.close.StatisticsReporter
import app.launcher.VideoItem
import app.styles.AppLog

object VideoExposureKeys {
    fun buildVideoImpKey(item: VideoItem, columnNo: Int?): String? {
        AppLog.logInfo("NetflixVideoExposureReporter", "buildVideoImpKey")
        val sectionId = item.area.nullIfBlank() ?: return null
        // Row falls back to a positive columnNo, e.g. blank year and columnNo 3 give "3"; columnNo
        // 0 or null then yields no key.
        val rowId = item.year.nullIfBlank() ?: columnNo?.takeIf { it > 0 }?.toString() ?: return null
        val videoId = resolveVideoKey(item) ?: return null
        val albumId = resolveAlbumKey(item) ?: return null
        return "$sectionId|$rowId|$videoId|$albumId"
    }

    fun reportVideoImp(
        rowNo: Int,
        sectionRowNo: String,
        item: VideoItem,
        columnNo: Int?,
    ): String {
        val sectionId = item.area.nullIfBlank() ?: return ""
        val rowId = item.year.nullIfBlank() ?: columnNo?.takeIf { it > 0 }?.toString() ?: return ""
        val videoId = resolveVideoKey(item) ?: return ""
        val albumId = resolveAlbumKey(item) ?: return ""
        // Reports only once all four parts resolve. The page parameters carry the section and row,
        // and the item parameters carry the video and album ids.
        StatisticsReporter.report(
            rowNo,
            sectionRowNo,
            StatisticsReporter.toParams<Any> {
                it.put(
                    "pageId",
                    "1071"
                )
                it.put("columnId", sectionId)
                it.put("indexId", rowId)
            },
            StatisticsReporter.toParams<Any> {
                it.put("type", "video")
                it.put("vid", videoId)
                it.put("playlistId", albumId)
            },
            null
        )
        return "$sectionId|$rowId|$videoId|$albumId"
    }

    private fun resolveAlbumKey(item: VideoItem): String? {
        // First non-blank value wins: duration, then albumId, then playListId, then a positive
        // categoryId.
        return item.duration.nullIfBlank()
            ?: item.parameter?.albumId.nullIfBlank()
            ?: item.parameter?.playListId.nullIfBlank()
            ?: item.categoryId?.takeIf { it > 0 }?.toString()
    }

    private fun resolveVideoKey(item: VideoItem): String? {
        // Same fallback order for the video key: publishTime, tvVerId, videoId, then a positive
        // type.
        return item.publishTime.nullIfBlank()
            ?: item.parameter?.tvVerId.nullIfBlank()
            ?: item.parameter?.videoId.nullIfBlank()
            ?: item.type?.takeIf { it > 0 }?.toString()
    }

    private fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this
}

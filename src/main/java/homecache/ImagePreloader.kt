/*
 * Gathers image URLs from the first few first-page tabs and the first cards of the first
 * second-page groups. It removes duplicates, keeps first-seen order and caps the list at eight. No
 * image is actually fetched. An empty result logs reason=empty, and any other result logs
 * reason=disabled with the count, both through trace.FocusAnimator.
 */
package homecache

import android.content.Context
import com.cybenia.tv.vod.lib.model.ContentGroup
import com.cybenia.tv.vod.lib.model.launcher.HomeTab

private const val FIRST_FOCUS_TAB_COUNT = 3
/**
 * Used only to limit the albums read from each second-page card.
 */
private const val FIRST_FOCUS_VIDEO_PER_TAB = 4

private const val SECOND_PAGE_GROUP_COUNT = 2
private const val SECOND_PAGE_VIDEO_PER_GROUP = 4
/**
 * Applied after duplicates are removed, so at most eight distinct URLs remain.
 */
private const val MAX_PRELOAD_IMAGE_COUNT = 8

/**
 * Skips null, empty and whitespace-only values, and the set ignores repeats.
 */
private fun addIfNotBlank(out: LinkedHashSet<String>, value: String?) {
    if (value.isNullOrBlank()) return
    out.add(value)
}

object ImagePreloader {
@JvmStatic
fun preloadImages(
    context: Context,
    source: String,
    firstPage: HomeTab?,
    secondPage: ContentGroup?
) {
    // LinkedHashSet keeps insertion order, so the later take() favours first-page images over
    // second-page ones.
    val urls = LinkedHashSet<String>()

    // Use the leading tabs of the first page.
    firstPage?.data?.let { channels ->
        channels.toList()
            .take(FIRST_FOCUS_TAB_COUNT)
            .forEach { channel ->
                addIfNotBlank(urls, channel.picUrl)
                addIfNotBlank(urls, channel.picUrl2)
            }
    }

    // Use the leading second-page groups and their leading cards.
    secondPage?.data?.let { groups ->
        groups.take(SECOND_PAGE_GROUP_COUNT).forEach { group ->
            group.contents?.take(SECOND_PAGE_VIDEO_PER_GROUP)?.forEach { video ->
                addIfNotBlank(urls, video.picUrl)
                addIfNotBlank(urls, video.picUrl2)
                addIfNotBlank(urls, video.picUrl3)

                // One card can add three picUrl fields plus four albums with five fields each, so
                // up to 23 URLs.
                video.albumList?.take(FIRST_FOCUS_VIDEO_PER_TAB)?.forEach { album ->
                    addIfNotBlank(urls, album.tvBigPic)
                    addIfNotBlank(urls, album.tvHorBigPic)
                    addIfNotBlank(urls, album.tvPic)
                    addIfNotBlank(urls, album.tvVerPic)
                    addIfNotBlank(urls, album.albumExtendsPic_320_180)
                }
            }
        }
    }

    // For example, if three tabs give six distinct URLs and the first card gives five, take keeps
    // those six and the card's first two.
    val prefetchUrls = urls.take(MAX_PRELOAD_IMAGE_COUNT)
    if (prefetchUrls.isEmpty()) {
        trace.FocusAnimator.logEvent("home_image_preload_skip", "reason=empty source=${source}")
        return
    }

    // Preloading is disabled; only the skip is logged.
    trace.FocusAnimator.logEvent(
        "home_image_preload_skip",
        "reason=disabled source=$source count=${prefetchUrls.size}"
    )
}
}

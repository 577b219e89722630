/*
 * Trims a floating brief-introduction text view to a fixed number of lines once it has been laid
 * out, ends it with "..." and tints part of the result. The activity registers this listener on
 * the ViewTreeObserver held in observerRef. On the first global layout it removes itself and shows
 * or hides the expand tip and sets clickability from the measured line count. If the text then
 * runs past maxLines, it replaces the text with a shortened spannable.
 */
package app.videodetail

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewTreeObserver
import app.account.AppUtil
import app.listener.ColorCompat
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.videodetail.activity.VideoActivity
import kotlin.jvm.internal.Ref

class BriefIntroEllipsizer(
    private val observerRef: Ref.ObjectRef<ViewTreeObserver?>,
    private val activity: VideoActivity,
    private val maxLines: Int,
    private val textRef: Ref.ObjectRef<String>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val observer = observerRef.element
        // Removing the listener first makes the work run once. Setting the text at the end lays
        // the view out again and would otherwise call this listener again. Throws if observerRef
        // holds null.
        observer!!.removeOnGlobalLayoutListener(this)
        val textSize = activity.resources.getDimensionPixelSize(R.dimen.x80)
        // The tip views and the tap target appear only when the text has two or more lines and the
        // screen is not portrait.
        if (activity.binding.tvFloatingBriefIntroduction.lineCount >= 2 && !activity.isPortraitScreen()) {
            activity.binding.tvFloatingBriefIntroductionTip.show()
            activity.binding.ivFloatingBriefIntroductionTip.show()
            activity.binding.clScaleBriefIntroduction.isClickable = true
        } else {
            activity.binding.tvFloatingBriefIntroductionTip.hide()
            activity.binding.ivFloatingBriefIntroductionTip.hide()
            activity.binding.clScaleBriefIntroduction.isClickable = false
        }
        if (activity.binding.tvFloatingBriefIntroduction.lineCount > maxLines) {
            val firstLineEnd = activity.binding.tvFloatingBriefIntroduction.layout.getLineEnd(0)
            var nextLineEnd = activity.binding.tvFloatingBriefIntroduction.layout.getLineEnd(maxLines - 1)
            // Fallback cut point, kept only if the loop below never finds a tail that is wide
            // enough.
            var location: Int = nextLineEnd - 6
            val allTextStr: String = activity.binding.tvFloatingBriefIntroduction.text.toString()
            // 从末行向前查找能容纳 "..." 与额外留白的截断位置
            var i = nextLineEnd - 3
            // Walks i down from three characters before the end of line maxLines. The first i
            // whose tail, from i up to nextLineEnd, is at least as wide as the dimension plus
            // "..." becomes the cut point. Example: the line ends at 120 and the tail from 112 is
            // wide enough, so location is 112.
            while (-1 < i) {
                val lastLineStr: String = allTextStr.substring(i, nextLineEnd)
                val lastLetterWidth: Int = AppUtil.measureTextWidth(
                    activity.binding.tvFloatingBriefIntroduction.paint, lastLineStr
                )
                val lastClipWidth: Int =
                    textSize + AppUtil.measureTextWidth(activity.binding.tvFloatingBriefIntroduction.paint, "...")
                if (lastLetterWidth != -1 && textSize != -1 && lastLetterWidth >= lastClipWidth) {
                    location = i
                    break
                }
                --i
            }
            // A cut before the end of the first line is rejected, and then only the last character
            // before nextLineEnd is dropped.
            if (location >= firstLineEnd) {
                nextLineEnd = location
            } else {
                --nextLineEnd
            }
            val ssb = SpannableStringBuilder()
            var content: String = activity.binding.tvFloatingBriefIntroduction.text.subSequence(0, nextLineEnd)
                .toString()
            content = "$content..."
            ssb.append(content)
            // Tints from one index before textRef's length up to the end, which covers the "..."
            // and any text past that index. Skipped when content is shorter than textRef.
            if (textRef.element.length - 1 < content.length) {
                ssb.setSpan(
                    ForegroundColorSpan(
                        ColorCompat.getColor(
                            activity,
                            R.color.tv_color_99e8e8ff
                        )
                    ),
                    if (textRef.element.length > 0) textRef.element.length - 1 else 0,
                    content.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            activity.binding.tvFloatingBriefIntroduction.text = ssb
        }
    }
}

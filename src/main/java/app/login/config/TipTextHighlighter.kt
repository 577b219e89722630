/*
 * Colors the first occurrence of a target substring inside a tip text with a hex color. Whenever
 * the highlight cannot apply, it returns the plain text.
 */
package app.login.config

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object TipTextHighlighter {
    /**
     * Accepts only the #RRGGBB or #AARRGGBB forms, for example "#FF5722", and rejects shorthand
     * such as "#F00".
     */
    private val hexColorPattern = Regex("^#(?:[0-9a-fA-F]{6}|[0-9a-fA-F]{8})\$")

    fun highlightText(text: String?, target: String?, colorHex: String?): CharSequence {
        val safeText = text.orEmpty()
        if (safeText.isEmpty()) {
            return ""
        }
        val safeTarget = target.orEmpty()
        val safeColor = colorHex?.trim().orEmpty()
        // Goes ahead only with a non-empty target and a valid color. The range comes from the
        // first indexOf match, so in "Press OK now" the target "OK" colors indices 6 to 8.
        val highlight = TipHighlight(0, 0, "").takeIf {
            safeText.isNotEmpty() && safeTarget.isNotEmpty() && hexColorPattern.matches(safeColor)
        }?.let {
            val start = safeText.indexOf(safeTarget)
            if (start >= 0) {
                TipHighlight(
                    start = start,
                    end = start + safeTarget.length,
                    colorHex = safeColor,
                )
            } else {
                null
            }
        } ?: return safeText
        // If parseColor fails, the unstyled text is returned as well.
        val parsedColor = runCatching {
            android.graphics.Color.parseColor(highlight.colorHex)
        }.getOrElse {
            return safeText
        }
        return SpannableStringBuilder(safeText).apply {
            setSpan(
                ForegroundColorSpan(parsedColor),
                highlight.start,
                highlight.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    data class TipHighlight(
        val start: Int,
        val end: Int,
        val colorHex: String,
    )
}

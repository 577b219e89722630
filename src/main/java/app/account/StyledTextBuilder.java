/*
 * Builds styled text by appending pieces and attaching spans, often ForegroundColorSpan, to the
 * range just appended. Flag 33 makes spans exclusive at both ends, so text appended later does not
 * inherit them.
 */
package app.account;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public final class StyledTextBuilder extends SpannableStringBuilder {
    // 33 == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    public final int spanFlags;

    public StyledTextBuilder(String str) {
        super(str);
        this.spanFlags = 33;
    }

    public final void appendWithSpan(ForegroundColorSpan foregroundColorSpan, String str) {
        super.append((CharSequence) str);
        // The range is measured after the append. For example, "ab" followed by "cde" gives the
        // span 2..5.
        setSpan(foregroundColorSpan, length() - str.length(), length(), this.spanFlags);
    }

    public final void appendText(String str) {
        super.append((CharSequence) str);
    }

    @Override
    public final SpannableStringBuilder append(CharSequence charSequence) {
        super.append(charSequence);
        return this;
    }

    /**
     * Each given span covers the whole initial text, 0..length().
     */
    public StyledTextBuilder(String str, Object... spans) {
        super(str);
        this.spanFlags = 33;
        for (Object span : spans) {
            setSpan(span, 0, length(), this.spanFlags);
        }
    }

    public final void appendWithSpans(CharSequence charSequence, Object... spans) {
        super.append(charSequence);
        for (Object span : spans) {
            // With several spans, all of them share the same just-appended range.
            setSpan(span, length() - charSequence.length(), length(), this.spanFlags);
        }
    }
}

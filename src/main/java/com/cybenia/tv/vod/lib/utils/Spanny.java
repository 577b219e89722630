package com.cybenia.tv.vod.lib.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** Text built piece by piece, each piece carrying its own spans (size, colour ...). */
public class Spanny extends SpannableStringBuilder {

    public Spanny(CharSequence text, Object... spans) {
        append(text, spans);
    }

    /** Appends text with the given spans over exactly that text. */
    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}

/*
 * Builds styled text piece by piece: getBuilder makes a pending segment, the setters choose styles
 * for it, and append, create or into flush that segment into one SpannableStringBuilder with spans
 * covering only its own characters. Each flush resets the styles, so every segment starts unstyled
 * and its setters must be called again. create returns the accumulated builder, and into puts it
 * into a TextView.
 */
package com.cybenia.tv.vod.child.utils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class ChildTextUtil {
    public static Builder getBuilder(@NonNull CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private CharSequence text;
        private int flag;

        /**
         * Sentinel meaning no color was chosen; a caller color equal to this value counts as unset
         * and produces no span.
         */
        private int defaultValue = 0x12000000;
        @ColorInt private int foregroundColor;
        @ColorInt private int backgroundColor;
        private int cornerBackgroundRadius;
        @ColorInt private int cornerBackgroundColor;
        @ColorInt private int cornerBackgroundTextColor;

        /**
         * -1f means no size change; any other value becomes a RelativeSizeSpan multiplier.
         */
        private float proportion;

        private SpannableStringBuilder mBuilder;

        private Builder(@NonNull CharSequence text) {
            this.text = text;
            flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = defaultValue;
            backgroundColor = defaultValue;
            cornerBackgroundColor = defaultValue;
            mBuilder = new SpannableStringBuilder();
            proportion = -1f;
        }

        public Builder setForegroundColor(@ColorInt int foregroundColor) {
            this.foregroundColor = foregroundColor;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCornerBackground(int cornerBackgroundColor, int cornerBackgroundTextColor,
                                           int cornerBackgroundRadius) {
            this.cornerBackgroundColor = cornerBackgroundColor;
            this.cornerBackgroundRadius = cornerBackgroundRadius;
            this.cornerBackgroundTextColor = cornerBackgroundTextColor;
            return this;
        }

        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        /**
         * Flushes the current segment with its styles first and only then makes the new text
         * pending, so setters called afterwards style the new text, not the previous one.
         */
        public Builder append(@NonNull CharSequence text) {
            setSpan();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            setSpan();
            return mBuilder;
        }

        public void into(TextView textView) {
            setSpan();
            if (textView != null) {
                textView.setText(mBuilder);
            }
        }

        /**
         * Appends the pending text and covers start..end with one span for each style that differs
         * from its sentinel, then resets that style. Example:
         * getBuilder("Hi").setForegroundColor(c).append(" there").create() colors 0..2 and leaves
         * 2..8 plain.
         */
        private void setSpan() {
            int start = mBuilder.length();
            mBuilder.append(text);
            int end = mBuilder.length();

            // The radius and text color are read only here, and only while a corner background
            // color is set.
            if (cornerBackgroundColor != defaultValue) {
                mBuilder.setSpan(new CornerBackgroundSpan(cornerBackgroundColor,
                            cornerBackgroundTextColor, cornerBackgroundRadius),
                        start, end, flag);
                cornerBackgroundColor = defaultValue;
            }

            if (foregroundColor != defaultValue) {
                mBuilder.setSpan(new ForegroundColorSpan(foregroundColor),
                        start, end, flag);
                foregroundColor = defaultValue;
            }

            if (backgroundColor != defaultValue) {
                mBuilder.setSpan(new BackgroundColorSpan(backgroundColor),
                        start, end, flag);
                backgroundColor = defaultValue;
            }

            if (proportion != -1f) {
                mBuilder.setSpan(new RelativeSizeSpan(proportion),
                        start, end, flag);
                proportion = -1f;
            }

            flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}

package app.styles;

import com.cybenia.tv.vod.R;

/**
 * The attribute arrays that the custom views pass to obtainStyledAttributes, each in the order in
 * which its view reads the TypedArray by index.
 */
public final class CornerTagStyleable {
    private CornerTagStyleable() {
    }

    public static final int[] PriorityFocusLinearLayout = {R.attr.priorityFocusId};
    public static final int[] EpisodeLayoutNew = {R.attr.isMenuView};
    public static final int[] FocusTextView = {R.attr.focusBorderViewId, R.attr.focusAnimation, R.attr.ignoreFocus};
    public static final int[] DetailTextImageView = {R.attr.detailDrawable, R.attr.detailDrawableHeight, R.attr.detailDrawableWidth};
    public static final int[] GradientTextView = {R.attr.gradientEnabled, R.attr.gradientEndColor, R.attr.gradientStartColor};
    // The border views read only index 2; indices 0 and 1 are read by no view.
    public static final int[] FocusBorderView = {0, 0, R.attr.borderStyle};
    public static final int[] RippleDiffuse = {R.attr.rippleButtonImage, R.attr.rippleScale, R.attr.rippleImage};
    public static final int[] RoundedImageView = {R.attr.roundScaleType, R.attr.roundBorderColor, R.attr.roundBorderWidth,
            R.attr.roundCornerRadius, R.attr.roundMutateBackground, R.attr.roundOval};
    // Index 3 is read by child.view.RoundCornerImageView alone.
    public static final int[] CornerTagImageView = {R.attr.cornerLocation, R.attr.cornerPaddingX, R.attr.cornerPaddingY, R.attr.cornerBackground};
    public static final int[] InputShowTextView = {android.R.attr.text};
    public static final int[] PlayingView = {R.attr.playingBarColor};
}

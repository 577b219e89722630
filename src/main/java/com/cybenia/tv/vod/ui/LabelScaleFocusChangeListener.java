package com.cybenia.tv.vod.ui;

/**
 * Focus listener of the home pages with labels; labels and tiles scale and take the focus
 * border as ScaleFocusChangeListener does.
 */
public class LabelScaleFocusChangeListener extends ScaleFocusChangeListener {
}

package com.cybenia.vod.moudle.play;

/**
 * The trailer page's player: the legacy player, told by its activity that it plays a trailer.
 */
public class TrailePlayFragment extends PlayerFragment {
}

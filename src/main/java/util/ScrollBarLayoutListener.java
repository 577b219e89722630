package util;

import android.view.ViewTreeObserver;

import com.cybenia.tv.vod.widget.CustomScrollBarTextView;

/**
 * Once the text of a {@link CustomScrollBarTextView} is laid out, sets its scroll range to the
 * height of the scrolled content and its thumb height to the visible share of that content. Text
 * that fits leaves the thumb height at 0, so no thumb is drawn.
 */
public final class ScrollBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final CustomScrollBarTextView view;

    public ScrollBarLayoutListener(CustomScrollBarTextView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int visible = view.getHeight();
        int content = view.getChildCount() > 0 ? view.getChildAt(0).getHeight() : 0;
        if (visible > 0 && content > visible) {
            view.scrollRange = content;
            view.scrollBarHeight = visible * visible / content;
        } else {
            view.scrollRange = 0;
            view.scrollBarHeight = 0;
        }
        view.invalidate();
    }
}

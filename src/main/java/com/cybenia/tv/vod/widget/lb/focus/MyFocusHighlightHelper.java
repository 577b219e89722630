package com.cybenia.tv.vod.widget.lb.focus;

import android.view.View;

import app.ui.focus.FocusZoom;

/**
 * The leanback rows' focus zoom under the name their presenters use; the zoom itself is
 * FocusZoom's.
 */
public final class MyFocusHighlightHelper {
    private MyFocusHighlightHelper() {
    }

    public static class BrowseItemFocusHighlight {
        private final FocusZoom.FocusZoomScaler scaler;

        /** zoomIndex picks the zoom factor as FocusZoom.getZoomFactorRes does; no dimmer is drawn. */
        public BrowseItemFocusHighlight(int zoomIndex, boolean useDimmer) {
            scaler = new FocusZoom.FocusZoomScaler(zoomIndex);
        }

        public void onItemFocused(View view, boolean hasFocus) {
            scaler.setFocused(view, hasFocus);
        }
    }
}

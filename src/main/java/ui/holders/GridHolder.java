/*
 * View binding around a single VerticalGridView, which is also its root view; it only keeps the
 * reference passed in.
 */
package ui.holders;

import androidx.leanback.widget.VerticalGridView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class GridHolder implements ViewBinding {
    public final VerticalGridView gridView;

    public GridHolder(VerticalGridView gridView) {
        this.gridView = gridView;
    }

    /** The first view held is the binding's root. */
    @Override
    public View getRoot() {
        return gridView;
    }
}

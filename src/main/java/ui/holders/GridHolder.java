package ui.holders;

import androidx.leanback.widget.VerticalGridView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one vertical grid view, fixed at construction.
 */
public final class GridHolder implements ViewBinding {
    public final VerticalGridView gridView;

    public GridHolder(VerticalGridView gridView) {
        this.gridView = gridView;
    }
}

package ui.holders;

import androidx.leanback.widget.VerticalGridView;

import h2.a_2;

/**
 * Holds one vertical grid view, fixed at construction.
 */
public final class GridHolder implements a_2 {
    public final VerticalGridView gridView;

    public GridHolder(VerticalGridView gridView) {
        this.gridView = gridView;
    }
}

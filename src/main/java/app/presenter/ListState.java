/*
 * Paging state for one category and filter; the video observers recompute loadedCount and hasMore
 * from the server's total count.
 */
package app.presenter;

import app.ui2.LabelGridView;

public final class ListState {

    public final int cateCode;
    public final String filter;
    public int page;

    public LabelGridView view;

    public int loadedCount;
    public boolean hasMore = true;

    public ListState(int cate, String label) {
        this.cateCode = cate;
        this.filter = label;
    }

}

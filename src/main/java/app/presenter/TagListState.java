package app.presenter;

import android.content.Context;

import app.ui2.GridListTagView;

/**
 * Shared state for the tag list requests; subCategoryId -1 means no category filter.
 */
public final class TagListState {
    public GridListTagView view;
    public int subCategoryId;
    public int pageCount;
    public final Context context;

    public TagListState(Context context) {
        this.context = context;
    }
}
